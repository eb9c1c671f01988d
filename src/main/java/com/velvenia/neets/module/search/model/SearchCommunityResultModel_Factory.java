/*
 * Dagger factory for SearchCommunityResultModel that passes the provider's RetrofitHelper to the
 * constructor. It does no caching, so each get() returns a new model.
 */
package com.velvenia.neets.module.search.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCommunityResultModel_Factory implements Factory<SearchCommunityResultModel> {

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * This assert only runs with Java assertions enabled, so it may not catch a null provider.
   */
  public SearchCommunityResultModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SearchCommunityResultModel get() {
    return new SearchCommunityResultModel(retrofitHelperProvider.get());
  }

  public static Factory<SearchCommunityResultModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SearchCommunityResultModel_Factory(retrofitHelperProvider);
  }
}
