/*
 * Dagger factory for PhoneModel: create records the RetrofitHelper provider, and get constructs a
 * model from it.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneModel_Factory implements Factory<PhoneModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PhoneModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PhoneModel get() {
    // Each call yields a distinct model and asks the provider for its helper anew.
    return new PhoneModel(retrofitHelperProvider.get());
  }

  public static Factory<PhoneModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PhoneModel_Factory(retrofitHelperProvider);
  }
}
