/*
 * Fills the activity's injected members: create wraps a provider of EditUserModel, and
 * injectMembers hands that provider to the base activity's injector, which sets mModel. A null
 * instance is rejected with a NullPointerException before anything is set.
 */
package com.velvenia.neets.module.my;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.my.model.EditUserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoEditActivity_MembersInjector implements MembersInjector<UserInfoEditActivity> {
  private final Provider<EditUserModel> modelProvider;

  public UserInfoEditActivity_MembersInjector(Provider<EditUserModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UserInfoEditActivity> create(Provider<EditUserModel> modelProvider) {
    return new UserInfoEditActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UserInfoEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
