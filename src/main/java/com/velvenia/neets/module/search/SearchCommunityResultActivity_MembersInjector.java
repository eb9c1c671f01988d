/*
 * Dagger members injector for SearchCommunityResultActivity. create wraps a model provider, and
 * injectMembers hands that provider to the base activity's injector, which sets the activity's
 * model field.
 */
package com.velvenia.neets.module.search;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCommunityResultActivity_MembersInjector
    implements MembersInjector<SearchCommunityResultActivity> {
  private final Provider<SearchCommunityResultModel> modelProvider;

  public SearchCommunityResultActivity_MembersInjector(
      Provider<SearchCommunityResultModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SearchCommunityResultActivity> create(
      Provider<SearchCommunityResultModel> modelProvider) {
    return new SearchCommunityResultActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SearchCommunityResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the model is injected here; initPresenter passes this model to the presenter.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
