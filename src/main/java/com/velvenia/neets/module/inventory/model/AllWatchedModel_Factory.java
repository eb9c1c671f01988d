/*
 * Dagger Factory for AllWatchedModel. get() pulls a RetrofitHelper from the stored provider and
 * constructs a new model each time, so this class shares no instance between calls. create() wraps
 * the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllWatchedModel_Factory implements Factory<AllWatchedModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AllWatchedModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AllWatchedModel get() {
    return new AllWatchedModel(retrofitHelperProvider.get());
  }

  public static Factory<AllWatchedModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AllWatchedModel_Factory(retrofitHelperProvider);
  }
}
