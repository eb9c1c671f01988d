/*
 * Fills the injected model field of a UserInfoDetailActivity. It holds a Provider for
 * UserInfoDetailModel, and injectMembers hands the activity and that provider to the base
 * activity's injector, rejecting a null activity with a NullPointerException.
 */
package com.velvenia.neets.module.my;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.my.model.UserInfoDetailModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoDetailActivity_MembersInjector implements MembersInjector<UserInfoDetailActivity> {
  private final Provider<UserInfoDetailModel> modelProvider;

  public UserInfoDetailActivity_MembersInjector(Provider<UserInfoDetailModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UserInfoDetailActivity> create(
      Provider<UserInfoDetailModel> modelProvider) {
    return new UserInfoDetailActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UserInfoDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the model field is handled here, and the provider is passed on unchanged rather than
    // resolved in this class.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
