/*
 * Supplies a MoreTopicActivity with its MoreTopicModel. The static create factory wraps a model
 * provider, and injectMembers rejects a null activity before handing the activity and provider to
 * the base MVP activity injector, which assigns the model.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.MoreTopicModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreTopicActivity_MembersInjector implements MembersInjector<MoreTopicActivity> {
  private final Provider<MoreTopicModel> modelProvider;

  public MoreTopicActivity_MembersInjector(Provider<MoreTopicModel> modelProvider) {
    // This check only fires when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MoreTopicActivity> create(Provider<MoreTopicModel> modelProvider) {
    return new MoreTopicActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MoreTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
