/*
 * Dagger factory that builds a SearchCommunityModel from the RetrofitHelper its provider supplies.
 * It keeps no instance, so each get() call makes a new model.
 */
package com.velvenia.neets.module.search.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCommunityModel_Factory implements Factory<SearchCommunityModel> {

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SearchCommunityModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SearchCommunityModel get() {
    return new SearchCommunityModel(retrofitHelperProvider.get());
  }

  public static Factory<SearchCommunityModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SearchCommunityModel_Factory(retrofitHelperProvider);
  }
}
