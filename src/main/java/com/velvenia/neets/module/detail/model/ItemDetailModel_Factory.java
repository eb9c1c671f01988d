/*
 * Injector factory for ItemDetailModel. It holds a RetrofitHelper provider and, on each get(),
 * builds a new model around whatever helper that provider returns.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailModel_Factory implements Factory<ItemDetailModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ItemDetailModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Active only with assertions enabled. Without them, a null provider surfaces as a
    // NullPointerException in get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ItemDetailModel get() {
    return new ItemDetailModel(retrofitHelperProvider.get());
  }

  public static Factory<ItemDetailModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ItemDetailModel_Factory(retrofitHelperProvider);
  }
}
