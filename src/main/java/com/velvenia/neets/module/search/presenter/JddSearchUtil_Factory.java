/*
 * Dagger factory that makes a JddSearchUtil with the provider's RetrofitHelper. Each get() makes a
 * new object, separate from the shared instance that getInstance returns.
 */
package com.velvenia.neets.module.search.presenter;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JddSearchUtil_Factory implements Factory<JddSearchUtil> {

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public JddSearchUtil_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public JddSearchUtil get() {
    // This uses the public constructor, not the private one that reads the application component.
    return new JddSearchUtil(retrofitHelperProvider.get());
  }

  public static Factory<JddSearchUtil> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new JddSearchUtil_Factory(retrofitHelperProvider);
  }
}
