/*
 * Dagger Factory for EditInventoryModel. get() takes a RetrofitHelper from the stored provider and
 * constructs a new model every time, so no instance is kept here. create() wraps the constructor
 * for callers holding only a provider.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditInventoryModel_Factory implements Factory<EditInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public EditInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public EditInventoryModel get() {
    return new EditInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<EditInventoryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new EditInventoryModel_Factory(retrofitHelperProvider);
  }
}
