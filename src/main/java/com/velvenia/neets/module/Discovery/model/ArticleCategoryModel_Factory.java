/*
 * Dagger factory that makes a new ArticleCategoryModel on each get call, taking the RetrofitHelper
 * from its provider at that moment; create only wraps the provider.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCategoryModel_Factory implements Factory<ArticleCategoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ArticleCategoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ArticleCategoryModel get() {
    // Whether successive models share one helper depends on how the provider is scoped.
    return new ArticleCategoryModel(retrofitHelperProvider.get());
  }

  public static Factory<ArticleCategoryModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ArticleCategoryModel_Factory(retrofitHelperProvider);
  }
}
