/*
 * Sets the model field that ArticleFragment inherits from BaseMvpFragment when Dagger injects its
 * members. The provider is kept at construction, and each injectMembers call hands it to
 * BaseMvpFragment_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.Discovery;

import com.velvenia.neets.module.Discovery.model.ArticleFragmentModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector
    implements MembersInjector<ArticleFragment> {
  private final Provider<ArticleFragmentModel> modelProvider;

  public ArticleFragment_MembersInjector(Provider<ArticleFragmentModel> modelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored as it
    // is.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<ArticleFragmentModel> modelProvider) {
    return new ArticleFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // A null fragment is rejected before the model provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
