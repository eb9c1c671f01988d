/*
 * Injects a MyFollowModel into a MyFollowActivity. It passes the activity and the stored provider
 * to BaseMvpActivity_MembersInjector.injectMModel, and create builds one around a provider for
 * repeated use.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.MyFollowModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFollowActivity_MembersInjector implements MembersInjector<MyFollowActivity> {
  private final Provider<MyFollowModel> modelProvider;

  public MyFollowActivity_MembersInjector(Provider<MyFollowModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MyFollowActivity> create(Provider<MyFollowModel> modelProvider) {
    return new MyFollowActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MyFollowActivity instance) {
    // A null activity fails here, before the model provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
