/*
 * Dagger injector for LookMoreTopicActivity. It keeps a model provider, and injectMembers passes
 * it to BaseMvpActivity_MembersInjector.injectMModel to fill the activity's model field. Injecting
 * into null throws NullPointerException.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.LookMoreTopicModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookMoreTopicActivity_MembersInjector
    implements MembersInjector<LookMoreTopicActivity> {
  private final Provider<LookMoreTopicModel> modelProvider;

  public LookMoreTopicActivity_MembersInjector(Provider<LookMoreTopicModel> modelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<LookMoreTopicActivity> create(
      Provider<LookMoreTopicModel> modelProvider) {
    return new LookMoreTopicActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(LookMoreTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
