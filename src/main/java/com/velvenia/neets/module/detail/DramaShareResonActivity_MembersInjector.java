/*
 * Fills in the activity's model field from the provider when injectMembers is called, handing the
 * assignment to the base activity's injector.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.ShareInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DramaShareResonActivity_MembersInjector
    implements MembersInjector<DramaShareResonActivity> {
  private final Provider<ShareInventoryModel> modelProvider;

  public DramaShareResonActivity_MembersInjector(Provider<ShareInventoryModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<DramaShareResonActivity> create(
      Provider<ShareInventoryModel> modelProvider) {
    return new DramaShareResonActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(DramaShareResonActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class sets only the model field; the presenter comes from elsewhere and must be present
    // before initPresenter uses it.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
