/*
 * Supplies an ItemWebSourceFragment's model dependency through Dagger. The injector keeps a
 * Provider of SourceModel, and injectMembers passes it together with the fragment to the base
 * fragment's injectMModel. create builds the same injector as the constructor does.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.SourceModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemWebSourceFragment_MembersInjector implements MembersInjector<ItemWebSourceFragment> {
  private final Provider<SourceModel> modelProvider;

  public ItemWebSourceFragment_MembersInjector(Provider<SourceModel> modelProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ItemWebSourceFragment> create(Provider<SourceModel> modelProvider) {
    return new ItemWebSourceFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ItemWebSourceFragment instance) {
    // A null fragment is rejected before anything is handed to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
