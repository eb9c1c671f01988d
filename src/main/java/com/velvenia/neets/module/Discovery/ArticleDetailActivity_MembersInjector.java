/*
 * Injects the model field that BaseMvpActivity declares into an ArticleDetailActivity, using a
 * provider supplied at creation. It works by delegating to the base class's injector, which is
 * reached when the activity calls inject on its component.
 */
package com.velvenia.neets.module.Discovery;

import com.velvenia.neets.module.Discovery.model.ArticleDetailModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector implements MembersInjector<ArticleDetailActivity> {
  private final Provider<ArticleDetailModel> modelProvider;

  public ArticleDetailActivity_MembersInjector(Provider<ArticleDetailModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(
      Provider<ArticleDetailModel> modelProvider) {
    return new ArticleDetailActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    // A null instance fails at once instead of being skipped silently.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only mModel is set here, so the presenter has to come from BaseMvpActivity's own setup.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
