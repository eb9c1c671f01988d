/*
 * Dagger factory producing PasswordModel instances; create captures a RetrofitHelper provider for
 * later get calls.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordModel_Factory implements Factory<PasswordModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PasswordModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PasswordModel get() {
    // Builds a new model on each call and pulls a helper from the provider each time rather than
    // holding one.
    return new PasswordModel(retrofitHelperProvider.get());
  }

  public static Factory<PasswordModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PasswordModel_Factory(retrofitHelperProvider);
  }
}
