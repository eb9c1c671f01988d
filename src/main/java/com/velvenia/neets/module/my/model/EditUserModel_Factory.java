/*
 * Dagger factory for EditUserModel. Each call to get builds a new model, asking the provider for a
 * RetrofitHelper at that time, so the provider's scoping decides whether helpers are shared.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserModel_Factory implements Factory<EditUserModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public EditUserModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public EditUserModel get() {
    return new EditUserModel(retrofitHelperProvider.get());
  }

  public static Factory<EditUserModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new EditUserModel_Factory(retrofitHelperProvider);
  }
}
