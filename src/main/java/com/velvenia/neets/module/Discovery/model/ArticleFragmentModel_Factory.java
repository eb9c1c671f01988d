/*
 * Dagger factory that creates a new ArticleFragmentModel on every get call with the RetrofitHelper
 * its provider hands back; create wraps a given provider.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleFragmentModel_Factory implements Factory<ArticleFragmentModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ArticleFragmentModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ArticleFragmentModel get() {
    // The provider is asked again on each call, so its scope decides whether models share a
    // helper.
    return new ArticleFragmentModel(retrofitHelperProvider.get());
  }

  public static Factory<ArticleFragmentModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ArticleFragmentModel_Factory(retrofitHelperProvider);
  }
}
