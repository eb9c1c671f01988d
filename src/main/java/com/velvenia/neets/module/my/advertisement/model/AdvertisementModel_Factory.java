/*
 * Dagger factory for AdvertisementModel. Each get() call takes a RetrofitHelper from the provider
 * and constructs a new model, so no instance is cached here and any scoping is left to the
 * component that holds this factory.
 */
package com.velvenia.neets.module.my.advertisement.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementModel_Factory implements Factory<AdvertisementModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AdvertisementModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AdvertisementModel get() {
    return new AdvertisementModel(retrofitHelperProvider.get());
  }

  public static Factory<AdvertisementModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AdvertisementModel_Factory(retrofitHelperProvider);
  }
}
