/*
 * Dagger factory that makes PwdLoginModel instances from a RetrofitHelper provider captured by
 * create.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PwdLoginModel_Factory implements Factory<PwdLoginModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PwdLoginModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PwdLoginModel get() {
    // No instance is reused: each get builds a new model and fetches a helper from the provider
    // for it.
    return new PwdLoginModel(retrofitHelperProvider.get());
  }

  public static Factory<PwdLoginModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PwdLoginModel_Factory(retrofitHelperProvider);
  }
}
