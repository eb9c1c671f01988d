/*
 * Fills the activity's model field from a Dagger provider. injectMembers rejects a null activity
 * and then calls the base activity injector to set mModel, which initPresenter later hands to the
 * presenter.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.EditInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDramaSheetActivity_MembersInjector implements MembersInjector<EditDramaSheetActivity> {
  private final Provider<EditInventoryModel> modelProvider;

  public EditDramaSheetActivity_MembersInjector(Provider<EditInventoryModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<EditDramaSheetActivity> create(Provider<EditInventoryModel> modelProvider) {
    return new EditDramaSheetActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(EditDramaSheetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
