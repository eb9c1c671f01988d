/*
 * Sets up an AllWatchedActivity by handing the model provider to the base activity's injector,
 * which assigns the activity's mModel; nothing else on the activity is set here.
 */
package com.velvenia.neets.module.inventory;

import com.velvenia.neets.module.inventory.model.AllWatchedModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllWatchedActivity_MembersInjector implements MembersInjector<AllWatchedActivity> {
  private final Provider<AllWatchedModel> modelProvider;

  public AllWatchedActivity_MembersInjector(Provider<AllWatchedModel> modelProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<AllWatchedActivity> create(
      Provider<AllWatchedModel> modelProvider) {
    return new AllWatchedActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(AllWatchedActivity instance) {
    // A null activity fails at once with a NullPointerException and a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
