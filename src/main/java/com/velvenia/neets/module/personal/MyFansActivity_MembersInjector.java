/*
 * Supplies MyFansActivity's model. create wraps a model provider, and injectMembers rejects a null
 * activity and then passes the provider to BaseMvpActivity_MembersInjector.injectMModel; only the
 * model field is set here.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.MyFansModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFansActivity_MembersInjector
    implements MembersInjector<MyFansActivity> {
  private final Provider<MyFansModel> modelProvider;

  public MyFansActivity_MembersInjector(Provider<MyFansModel> modelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MyFansActivity> create(Provider<MyFansModel> modelProvider) {
    return new MyFansActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MyFansActivity instance) {
    // A null activity fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
