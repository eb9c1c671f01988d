/*
 * Supplies an AllSubscribeActivity with its model: the provider given to the constructor or to
 * create is kept, and injectMembers passes it, together with the activity, to
 * BaseMvpActivity_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.AllSubscribeModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSubscribeActivity_MembersInjector
    implements MembersInjector<AllSubscribeActivity> {
  private final Provider<AllSubscribeModel> modelProvider;

  public AllSubscribeActivity_MembersInjector(Provider<AllSubscribeModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AllSubscribeActivity> create(
      Provider<AllSubscribeModel> modelProvider) {
    return new AllSubscribeActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(AllSubscribeActivity instance) {
    // A null activity fails at once with NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
