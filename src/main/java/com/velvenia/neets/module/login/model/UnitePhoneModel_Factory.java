/*
 * Dagger factory that supplies UnitePhoneModel instances, built from a RetrofitHelper provider
 * given to create.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitePhoneModel_Factory implements Factory<UnitePhoneModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UnitePhoneModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UnitePhoneModel get() {
    // Each get creates a separate model and reads the provider again, so whether models share a
    // helper depends on the provider alone.
    return new UnitePhoneModel(retrofitHelperProvider.get());
  }

  public static Factory<UnitePhoneModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UnitePhoneModel_Factory(retrofitHelperProvider);
  }
}
