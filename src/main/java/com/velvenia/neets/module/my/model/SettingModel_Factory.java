/*
 * Dagger factory for SettingModel. get asks the provider for a RetrofitHelper on every call and
 * returns a new SettingModel each time, so this factory keeps no instance.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModel_Factory implements Factory<SettingModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SettingModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SettingModel get() {
    return new SettingModel(retrofitHelperProvider.get());
  }

  public static Factory<SettingModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SettingModel_Factory(retrofitHelperProvider);
  }
}
