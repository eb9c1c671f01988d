/*
 * Dagger factory for MergeAccountModel: create stores the RetrofitHelper provider, and each get
 * builds a fresh model around the helper that provider returns at that moment.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MergeAccountModel_Factory implements Factory<MergeAccountModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MergeAccountModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MergeAccountModel get() {
    // A new model on every call; any reuse has to come from the provider.
    return new MergeAccountModel(retrofitHelperProvider.get());
  }

  public static Factory<MergeAccountModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MergeAccountModel_Factory(retrofitHelperProvider);
  }
}
