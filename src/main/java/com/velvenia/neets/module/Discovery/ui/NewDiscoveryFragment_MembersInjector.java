/*
 * Supplies the fragment's model dependency. create wraps a Provider, and injectMembers rejects a
 * null fragment, then hands the provider to BaseMvpFragment_MembersInjector, which sets the base
 * class's mModel.
 */
package com.velvenia.neets.module.Discovery.ui;

import com.velvenia.neets.module.Discovery.model.NewDiscoveryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDiscoveryFragment_MembersInjector
    implements MembersInjector<NewDiscoveryFragment> {
  private final Provider<NewDiscoveryModel> modelProvider;

  public NewDiscoveryFragment_MembersInjector(Provider<NewDiscoveryModel> modelProvider) {
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored without complaint.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NewDiscoveryFragment> create(
      Provider<NewDiscoveryModel> modelProvider) {
    return new NewDiscoveryFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(NewDiscoveryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
