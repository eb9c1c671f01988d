/*
 * Dagger Factory for MyInventoryModel. get() asks the stored provider for a RetrofitHelper and
 * returns a newly built model each time, with nothing cached. create() wraps the constructor.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInventoryModel_Factory implements Factory<MyInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MyInventoryModel get() {
    return new MyInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<MyInventoryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MyInventoryModel_Factory(retrofitHelperProvider);
  }
}
