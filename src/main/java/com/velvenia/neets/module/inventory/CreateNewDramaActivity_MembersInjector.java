/*
 * Sets up a CreateNewDramaActivity by passing its model provider to the base activity's injector,
 * which assigns the activity's mModel; no other member of the activity is set here.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.CreateInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewDramaActivity_MembersInjector implements MembersInjector<CreateNewDramaActivity> {
  private final Provider<CreateInventoryModel> modelProvider;

  public CreateNewDramaActivity_MembersInjector(Provider<CreateInventoryModel> modelProvider) {
    // Only checked when Java assertions are on; a null provider otherwise goes through unchanged.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<CreateNewDramaActivity> create(
      Provider<CreateInventoryModel> modelProvider) {
    return new CreateNewDramaActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(CreateNewDramaActivity instance) {
    // A null activity is rejected at once with a NullPointerException instead of failing later
    // inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
