/*
 * Dagger member injector for NewVideoDetailActivity: it holds a provider of ItemDetailModel, and
 * on injectMembers it hands that provider to the base activity's injector, which fills the model
 * member the activity inherits.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.ItemDetailModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewVideoDetailActivity_MembersInjector implements MembersInjector<NewVideoDetailActivity> {
  private final Provider<ItemDetailModel> modelProvider;

  public NewVideoDetailActivity_MembersInjector(Provider<ItemDetailModel> modelProvider) {  
    // This check runs only when the JVM has assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NewVideoDetailActivity> create(Provider<ItemDetailModel> modelProvider) {  
      return new NewVideoDetailActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(NewVideoDetailActivity instance) {  
    // A null instance fails fast, before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
