/*
 * Supplies the activity's model. create wraps a model provider, and injectMembers rejects a null
 * activity and then hands the provider to BaseMvpActivity_MembersInjector.injectMModel; only the
 * model field is set here.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.OtherSubscribeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOthersSubscribeActivity_MembersInjector
    implements MembersInjector<AllOthersSubscribeActivity> {
  private final Provider<OtherSubscribeModel> modelProvider;

  public AllOthersSubscribeActivity_MembersInjector(Provider<OtherSubscribeModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AllOthersSubscribeActivity> create(Provider<OtherSubscribeModel> modelProvider) {
    return new AllOthersSubscribeActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(AllOthersSubscribeActivity instance) {
    // A null target fails at once with NullPointerException instead of being silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
