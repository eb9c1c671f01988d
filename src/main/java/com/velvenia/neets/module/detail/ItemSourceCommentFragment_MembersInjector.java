/*
 * Fills the model field of an ItemSourceCommentFragment from a Provider of ItemCommentModel.
 * create wraps the provider in a new injector. injectMembers rejects a null fragment and hands the
 * fragment and provider to BaseMvpFragment_MembersInjector.injectMModel, so only the model is set
 * here.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.ItemCommentModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemSourceCommentFragment_MembersInjector
    implements MembersInjector<ItemSourceCommentFragment> {
  private final Provider<ItemCommentModel> modelProvider;

  public ItemSourceCommentFragment_MembersInjector(Provider<ItemCommentModel> modelProvider) {
    // Java assertions are off unless enabled, so a null provider normally passes this check.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ItemSourceCommentFragment> create(
      Provider<ItemCommentModel> modelProvider) {
    return new ItemSourceCommentFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ItemSourceCommentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
