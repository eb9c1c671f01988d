/*
 * Fills the model field of an ArticleCategoryActivity from a Provider. It delegates to the
 * BaseMvpActivity injector, so the field is set where the base class declares it.
 */
package com.velvenia.neets.module.Discovery;

import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleCategoryActivity_MembersInjector implements MembersInjector<ArticleCategoryActivity> {
	  private final Provider<ArticleCategoryModel> modelProvider;

	  public ArticleCategoryActivity_MembersInjector(Provider<ArticleCategoryModel> modelProvider) {  
	    // This check only runs when JVM assertions are enabled.
	    assert modelProvider != null;
	    this.modelProvider = modelProvider;
	  }

	  public static MembersInjector<ArticleCategoryActivity> create(
	      Provider<ArticleCategoryModel> modelProvider) {
	    return new ArticleCategoryActivity_MembersInjector(modelProvider);
	  }

	  @Override
	  public void injectMembers(ArticleCategoryActivity instance) {  
	    // A null target fails at once with NullPointerException instead of being skipped.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
	  }
	}
