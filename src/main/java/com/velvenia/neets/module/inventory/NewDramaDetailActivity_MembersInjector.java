/*
 * Dagger members injector for NewDramaDetailActivity: it keeps an InventoryModel provider and, on
 * each injection, hands the instance and provider to the base-activity injector, which sets the
 * activity's mModel. create is the factory used to build it.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.InventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDramaDetailActivity_MembersInjector implements MembersInjector<NewDramaDetailActivity> {
  private final Provider<InventoryModel> modelProvider;

  public NewDramaDetailActivity_MembersInjector(Provider<InventoryModel> modelProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // without a check.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NewDramaDetailActivity> create(Provider<InventoryModel> modelProvider) {
    return new NewDramaDetailActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(NewDramaDetailActivity instance) {
    // A null instance fails at once with a named message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
