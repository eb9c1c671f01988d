/*
 * Dagger injector for AdvertisementCenterActivity. Its one job is to set the base activity's
 * mModel from the given AdvertisementModel provider.
 */
package com.velvenia.neets.module.my;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementCenterActivity_MembersInjector implements MembersInjector<AdvertisementCenterActivity> {
  private final Provider<AdvertisementModel> modelProvider;

  public AdvertisementCenterActivity_MembersInjector(Provider<AdvertisementModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AdvertisementCenterActivity> create(Provider<AdvertisementModel> modelProvider) {
    return new AdvertisementCenterActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(AdvertisementCenterActivity instance) {
    // Injecting into null fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base-class injector, which takes the model from the provider and stores it
    // in mModel.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
