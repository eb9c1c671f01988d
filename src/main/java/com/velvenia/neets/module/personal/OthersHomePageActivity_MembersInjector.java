/*
 * Supplies OthersHomePageActivity with its PersonalHomePageModel: create wraps a provider, and
 * injectMembers passes the activity and provider to BaseMvpActivity_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OthersHomePageActivity_MembersInjector
    implements MembersInjector<OthersHomePageActivity> {
  private static final boolean assertionsDisabled;
  private final Provider<PersonalHomePageModel> modelProvider;

  static {
    assertionsDisabled = true;
  }

  public OthersHomePageActivity_MembersInjector(
      Provider<PersonalHomePageModel> modelProvider) {
    // assertionsDisabled is set true in the static block, so this null check never throws.
    if (!assertionsDisabled && modelProvider == null) {
      throw new AssertionError();
    }
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<OthersHomePageActivity> create(
      Provider<PersonalHomePageModel> modelProvider) {
    return new OthersHomePageActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(OthersHomePageActivity instance) {
    // A null activity fails with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
