/*
 * Lets the injector construct ItemCommentModel. The factory keeps a RetrofitHelper provider, and
 * each get() pulls a helper from it and returns a new model, so nothing is cached here.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemCommentModel_Factory implements Factory<ItemCommentModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ItemCommentModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Only effective with assertions enabled, so a null provider normally goes unnoticed until
    // get() is called.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ItemCommentModel get() {
    return new ItemCommentModel(retrofitHelperProvider.get());
  }

  public static Factory<ItemCommentModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ItemCommentModel_Factory(retrofitHelperProvider);
  }
}
