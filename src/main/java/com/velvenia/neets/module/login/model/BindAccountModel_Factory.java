/*
 * Dagger factory that builds BindAccountModel on demand: create wraps a RetrofitHelper provider,
 * and each get passes a helper from that provider to a new model.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindAccountModel_Factory implements Factory<BindAccountModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BindAccountModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BindAccountModel get() {
    // Nothing is cached here, so two get calls yield two separate models.
    return new BindAccountModel(retrofitHelperProvider.get());
  }

  public static Factory<BindAccountModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BindAccountModel_Factory(retrofitHelperProvider);
  }
}
