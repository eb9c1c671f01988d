/*
 * Dagger factory for ReleaseVideoModel that holds a RetrofitHelper provider and builds a new model
 * from it on each get().
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseVideoModel_Factory implements Factory<ReleaseVideoModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ReleaseVideoModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ReleaseVideoModel get() {
    // Asks the provider on every call, so whether models share one helper depends on the
    // provider's scope.
    return new ReleaseVideoModel(retrofitHelperProvider.get());
  }

  public static Factory<ReleaseVideoModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ReleaseVideoModel_Factory(retrofitHelperProvider);
  }
}
