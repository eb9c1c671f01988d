/*
 * Dagger factory that builds a fresh ArticleDetailModel on every get call, using the
 * RetrofitHelper its provider returns at that moment; create just wraps a provider in a new
 * factory.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleDetailModel_Factory implements Factory<ArticleDetailModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ArticleDetailModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ArticleDetailModel get() {
    return new ArticleDetailModel(retrofitHelperProvider.get());
  }

  public static Factory<ArticleDetailModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ArticleDetailModel_Factory(retrofitHelperProvider);
  }
}
