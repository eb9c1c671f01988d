/*
 * Dagger factory for LookMoreTopicModel that holds a RetrofitHelper provider and builds a new
 * model from it on each get() call.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookMoreTopicModel_Factory implements Factory<LookMoreTopicModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LookMoreTopicModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LookMoreTopicModel get() {
    // Asks the provider on every call, so whether models share one helper depends on the
    // provider's scope.
    return new LookMoreTopicModel(retrofitHelperProvider.get());
  }

  public static Factory<LookMoreTopicModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LookMoreTopicModel_Factory(retrofitHelperProvider);
  }
}
