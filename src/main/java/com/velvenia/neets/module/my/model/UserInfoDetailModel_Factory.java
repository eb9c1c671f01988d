/*
 * Dagger factory for UserInfoDetailModel. Every call to get asks the provider for a RetrofitHelper
 * and builds a new model from it. Whether that helper is shared depends on how the provider is
 * scoped.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoDetailModel_Factory implements Factory<UserInfoDetailModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserInfoDetailModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserInfoDetailModel get() {
    return new UserInfoDetailModel(retrofitHelperProvider.get());
  }

  public static Factory<UserInfoDetailModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserInfoDetailModel_Factory(retrofitHelperProvider);
  }
}
