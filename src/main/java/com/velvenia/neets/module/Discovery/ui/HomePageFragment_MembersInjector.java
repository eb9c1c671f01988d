/*
 * Injects HomePageFragment's dependencies through Dagger. It keeps a Provider of NewDiscoveryModel
 * and passes it to the base fragment's injector, which sets the model field.
 */
package com.velvenia.neets.module.Discovery.ui;

import com.velvenia.neets.module.Discovery.model.NewDiscoveryModel;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<NewDiscoveryModel> modelProvider;

  public HomePageFragment_MembersInjector(Provider<NewDiscoveryModel> modelProvider) {
    // Plain Java assert, checked only when the JVM runs with assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<HomePageFragment> create(Provider<NewDiscoveryModel> modelProvider) {
    return new HomePageFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // A null fragment fails here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
