/*
 * Dagger Factory for RecommendInventoryModel that stores a Provider of RetrofitHelper. Every get()
 * takes a helper from it and constructs a new model, so instances are never shared by this class.
 * create() is the static shortcut for the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendInventoryModel_Factory implements Factory<RecommendInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public RecommendInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public RecommendInventoryModel get() {
    return new RecommendInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<RecommendInventoryModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new RecommendInventoryModel_Factory(retrofitHelperProvider);
  }
}
