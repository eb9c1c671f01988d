/*
 * Sets the model field that DiscoveryFragment inherits from BaseMvpFragment when Dagger injects
 * its members. The provider is stored at construction, and each injectMembers call passes it to
 * BaseMvpFragment_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.Discovery;

import com.velvenia.neets.module.Discovery.model.DiscoveryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector
    implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryModel> modelProvider;

  public DiscoveryFragment_MembersInjector(Provider<DiscoveryModel> modelProvider) {
    // The check only runs with assertions enabled; otherwise a null provider is kept as it is.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(Provider<DiscoveryModel> modelProvider) {
    return new DiscoveryFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    // A null fragment is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
