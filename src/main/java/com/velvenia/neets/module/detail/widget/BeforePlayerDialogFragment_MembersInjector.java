/*
 * Dagger members injector for the before-player dialog: it keeps an AdvertisementModel provider
 * and, on injectMembers, hands it to the base dialog fragment's injector, which sets the model
 * field.
 */
package com.velvenia.neets.module.detail.widget;

import com.velvenia.neets.module.mvp.base.dialog.BaseMvpDialogFragment_MembersInjector;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeforePlayerDialogFragment_MembersInjector implements MembersInjector<BeforePlayerDialogFragment> {
  private final Provider<AdvertisementModel> modelProvider;

  public BeforePlayerDialogFragment_MembersInjector(Provider<AdvertisementModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<BeforePlayerDialogFragment> create(
      Provider<AdvertisementModel> modelProvider) {
    return new BeforePlayerDialogFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(BeforePlayerDialogFragment instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the model field is injected here, and the base injector receives the provider itself.
    BaseMvpDialogFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
