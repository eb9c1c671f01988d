/*
 * Dagger Factory that builds an AllInventoryModel from a Provider of RetrofitHelper. get() asks
 * the provider for a helper and constructs a new model on each call, since nothing is cached here.
 * create() is a static shortcut for the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllInventoryModel_Factory implements Factory<AllInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AllInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AllInventoryModel get() {
    return new AllInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<AllInventoryModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AllInventoryModel_Factory(retrofitHelperProvider);
  }
}
