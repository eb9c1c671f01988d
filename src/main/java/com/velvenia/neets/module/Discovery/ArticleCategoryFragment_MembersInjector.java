/*
 * Fills the model field of an ArticleCategoryFragment from a Provider. It delegates to the
 * BaseMvpFragment injector, so the field is set where the base class declares it.
 */
package com.velvenia.neets.module.Discovery;

import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleCategoryFragment_MembersInjector implements MembersInjector<ArticleCategoryFragment> {
	  private final Provider<ArticleCategoryModel> modelProvider;

	  public ArticleCategoryFragment_MembersInjector(Provider<ArticleCategoryModel> modelProvider) {  
	    // This null check only runs when JVM assertions are enabled.
	    assert modelProvider != null;
	    this.modelProvider = modelProvider;
	  }

	  public static MembersInjector<ArticleCategoryFragment> create(
	      Provider<ArticleCategoryModel> modelProvider) {
	    return new ArticleCategoryFragment_MembersInjector(modelProvider);
	  }

	  @Override
	  public void injectMembers(ArticleCategoryFragment instance) {  
	    // A null target fails at once with NullPointerException instead of being silently skipped.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
	  }
	}
