/*
 * Supplies an AllInventoryActivity with its model: the provider given to the constructor or to
 * create is kept, and injectMembers passes it, together with the activity, to
 * BaseMvpActivity_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.AllInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllInventoryActivity_MembersInjector
    implements MembersInjector<AllInventoryActivity> {
  private final Provider<AllInventoryModel> modelProvider;

  public AllInventoryActivity_MembersInjector(Provider<AllInventoryModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AllInventoryActivity> create(
      Provider<AllInventoryModel> modelProvider) {
    return new AllInventoryActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(AllInventoryActivity instance) {
    // A null activity fails at once with NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
