/*
 * Fills SearchCommunityActivity's dependencies: it holds a provider of SearchCommunityModel and,
 * on injectMembers, passes it to the base activity's injector, which sets the model field.
 */
package com.velvenia.neets.module.search;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.search.model.SearchCommunityModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCommunityActivity_MembersInjector
    implements MembersInjector<SearchCommunityActivity> {
  private final Provider<SearchCommunityModel> modelProvider;

  public SearchCommunityActivity_MembersInjector(Provider<SearchCommunityModel> modelProvider) {
    // The assert only runs when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SearchCommunityActivity> create(
      Provider<SearchCommunityModel> modelProvider) {
    return new SearchCommunityActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SearchCommunityActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
