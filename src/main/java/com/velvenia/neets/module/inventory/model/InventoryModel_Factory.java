/*
 * Dagger Factory for InventoryModel. Each get() fetches a RetrofitHelper from the stored provider
 * and builds a new model, sharing nothing between calls. create() is a static wrapper around the
 * constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InventoryModel_Factory implements Factory<InventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public InventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public InventoryModel get() {
    return new InventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<InventoryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new InventoryModel_Factory(retrofitHelperProvider);
  }
}
