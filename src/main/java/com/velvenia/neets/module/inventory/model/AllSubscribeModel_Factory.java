/*
 * Dagger Factory for AllSubscribeModel that holds a Provider of RetrofitHelper. Each get() fetches
 * a helper from that provider and returns a newly constructed model, with no caching in this
 * class. create() simply wraps the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllSubscribeModel_Factory implements Factory<AllSubscribeModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AllSubscribeModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AllSubscribeModel get() {
    return new AllSubscribeModel(retrofitHelperProvider.get());
  }

  public static Factory<AllSubscribeModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AllSubscribeModel_Factory(retrofitHelperProvider);
  }
}
