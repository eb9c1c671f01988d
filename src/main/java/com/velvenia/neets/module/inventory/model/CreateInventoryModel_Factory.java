/*
 * Dagger Factory for CreateInventoryModel that keeps a Provider of RetrofitHelper. Every get()
 * asks that provider for a helper and returns a new model, caching nothing. create() is the static
 * shortcut for the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateInventoryModel_Factory implements Factory<CreateInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CreateInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CreateInventoryModel get() {
    return new CreateInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<CreateInventoryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CreateInventoryModel_Factory(retrofitHelperProvider);
  }
}
