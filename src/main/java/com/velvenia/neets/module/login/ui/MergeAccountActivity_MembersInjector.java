/*
 * Supplies a MergeAccountActivity with its MergeAccountModel by handing the held provider to the
 * base MVP activity's injector. The activity itself does no model lookup.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.MergeAccountModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeAccountActivity_MembersInjector
    implements MembersInjector<MergeAccountActivity> {
  private final Provider<MergeAccountModel> modelProvider;

  public MergeAccountActivity_MembersInjector(Provider<MergeAccountModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MergeAccountActivity> create(
      Provider<MergeAccountModel> modelProvider) {
    return new MergeAccountActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MergeAccountActivity instance) {
    // A null activity is rejected with a NullPointerException before any delegation to the base
    // injector happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
