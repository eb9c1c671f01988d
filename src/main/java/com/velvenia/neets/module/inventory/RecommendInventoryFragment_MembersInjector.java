/*
 * Dagger members injector for the recommend fragment. injectMembers hands the fragment and the
 * model provider to the base fragment's injector, which sets mModel. Nothing else is injected
 * here.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.RecommendInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendInventoryFragment_MembersInjector implements MembersInjector<RecommendInventoryFragment> {
  private final Provider<RecommendInventoryModel> modelProvider;

  public RecommendInventoryFragment_MembersInjector(Provider<RecommendInventoryModel> modelProvider) {  
    // assert only checks when assertions are enabled; otherwise a null provider gets stored and
    // fails later.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<RecommendInventoryFragment> create(Provider<RecommendInventoryModel> modelProvider) {  
      return new RecommendInventoryFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(RecommendInventoryFragment instance) {  
    // A null fragment is rejected before the provider is ever used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
