/*
 * Dagger factory that constructs a new NewDiscoveryModel on every get call, using the
 * RetrofitHelper its provider returns at that moment; create wraps a provider in a new factory.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewDiscoveryModel_Factory implements Factory<NewDiscoveryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NewDiscoveryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NewDiscoveryModel get() {
    return new NewDiscoveryModel(retrofitHelperProvider.get());
  }

  public static Factory<NewDiscoveryModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NewDiscoveryModel_Factory(retrofitHelperProvider);
  }
}
