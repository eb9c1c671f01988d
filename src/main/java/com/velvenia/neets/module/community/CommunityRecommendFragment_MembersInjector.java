/*
 * Fills a CommunityRecommendFragment's dependencies through Dagger. It keeps a provider of
 * TopicHomeModel, and injectMembers passes that provider to the base fragment's injector, which
 * sets the model field. create is the factory entry point, and a null fragment is rejected with a
 * NullPointerException before anything is set.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.TopicHomeModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityRecommendFragment_MembersInjector implements MembersInjector<CommunityRecommendFragment> {
  private final Provider<TopicHomeModel> modelProvider;

  public CommunityRecommendFragment_MembersInjector(
      Provider<TopicHomeModel> modelProvider) {
    // This assert only runs when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<CommunityRecommendFragment> create(
      Provider<TopicHomeModel> modelProvider) {
    return new CommunityRecommendFragment_MembersInjector(modelProvider);
}

  @Override
  public void injectMembers(CommunityRecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }

}
