/*
 * Supplies a CommunityMXRFragment with its TopicHomeModel. The constructor or create stores a
 * Provider, and injectMembers passes it to BaseMvpFragment_MembersInjector.injectMModel, which
 * sets the base fragment's model.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.TopicHomeModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityMXRFragment_MembersInjector
    implements MembersInjector<CommunityMXRFragment> {
  private final Provider<TopicHomeModel> modelProvider;

  public CommunityMXRFragment_MembersInjector(Provider<TopicHomeModel> modelProvider) {
    // The assert fires only when assertions are enabled; otherwise a null provider is stored.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<CommunityMXRFragment> create(
      Provider<TopicHomeModel> modelProvider) {
    return new CommunityMXRFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(CommunityMXRFragment instance) {
    // A null fragment fails here with an explicit message instead of failing later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
