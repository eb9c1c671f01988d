/*
 * Injects the search-result model into a TopicFragment. create wraps the model provider;
 * injectMembers rejects a null fragment and then passes the fragment and provider to the base
 * fragment's injectMModel.
 */
package com.velvenia.neets.module.search;

import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicFragment_MembersInjector implements MembersInjector<TopicFragment> {
  private final Provider<SearchCommunityResultModel> modelProvider;

  public TopicFragment_MembersInjector(Provider<SearchCommunityResultModel> modelProvider) {  
    // This check runs only when assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<TopicFragment> create(Provider<SearchCommunityResultModel> modelProvider) {  
      return new TopicFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(TopicFragment instance) {  
    // A null target fails with a message instead of a bare NullPointerException from inside
    // injectMModel.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }

}
