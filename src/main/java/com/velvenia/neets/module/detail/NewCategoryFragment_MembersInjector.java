/*
 * Supplies a NewCategoryFragment's model dependency through Dagger. The injector keeps a Provider
 * of CategorySearchModel, and injectMembers first rejects a null fragment, then passes the
 * fragment with the provider to the base fragment's injectMModel. create builds the same injector
 * as the constructor does.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.CategorySearchModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCategoryFragment_MembersInjector implements MembersInjector<NewCategoryFragment> {
  private final Provider<CategorySearchModel> modelProvider;

  public NewCategoryFragment_MembersInjector(Provider<CategorySearchModel> modelProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NewCategoryFragment> create(Provider<CategorySearchModel> modelProvider) {
    return new NewCategoryFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(NewCategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
