/*
 * Dagger factory that constructs a new DiscoveryModel on every get call from the RetrofitHelper
 * its provider returns then; create wraps a provider in a new factory.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryModel_Factory implements Factory<DiscoveryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public DiscoveryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryModel get() {
    return new DiscoveryModel(retrofitHelperProvider.get());
  }

  public static Factory<DiscoveryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryModel_Factory(retrofitHelperProvider);
  }
}
