/*
 * Dagger factory for AdModel. Each call to get builds a new AdModel and takes a RetrofitHelper
 * from the provider at that moment, not when the factory is created.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdModel_Factory implements Factory<AdModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AdModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AdModel get() {
    return new AdModel(retrofitHelperProvider.get());
  }

  public static Factory<AdModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AdModel_Factory(retrofitHelperProvider);
  }
}
