/*
 * Dagger injector for Personal_AttentionTopicFragment. It keeps a provider of
 * PersonalAttentionTopicModel, and injectMembers hands that provider to
 * BaseMvpFragment_MembersInjector, which fills the fragment's mModel that initPresenter later
 * gives to the presenter.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;
import com.velvenia.neets.module.personal.model.PersonalAttentionTopicModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Personal_AttentionTopicFragment_MembersInjector
    implements MembersInjector<Personal_AttentionTopicFragment> {
  private final Provider<PersonalAttentionTopicModel> modelProvider;

  public Personal_AttentionTopicFragment_MembersInjector(
      Provider<PersonalAttentionTopicModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<Personal_AttentionTopicFragment> create(
      Provider<PersonalAttentionTopicModel> modelProvider) {
    return new Personal_AttentionTopicFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(Personal_AttentionTopicFragment instance) {
    // A null fragment fails here with an explicit message instead of failing later on a
    // dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
