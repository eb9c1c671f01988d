/*
 * Dagger members injector for MyInventoryFragment: it keeps a model provider and, on each
 * injection, hands the instance and provider to the base-fragment injector, which sets mModel.
 * create is the factory used to build it.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.MyInventoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInventoryFragment_MembersInjector implements MembersInjector<MyInventoryFragment> {
  private final Provider<MyInventoryModel> modelProvider;

  public MyInventoryFragment_MembersInjector(Provider<MyInventoryModel> modelProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // without a check.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MyInventoryFragment> create(Provider<MyInventoryModel> modelProvider) {
    return new MyInventoryFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MyInventoryFragment instance) {
    // A null instance fails at once with a named message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
