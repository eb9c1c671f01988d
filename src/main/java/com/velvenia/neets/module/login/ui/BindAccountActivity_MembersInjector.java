/*
 * Fills the model field that BindAccountActivity inherits, using the provider given at
 * construction.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.BindAccountModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the model field inherited from BaseMvpActivity, taking it from the given
 * BindAccountModel provider.
 */
public final class BindAccountActivity_MembersInjector implements MembersInjector<BindAccountActivity> {
  private final Provider<BindAccountModel> bindAccountModelProvider;

  public BindAccountActivity_MembersInjector(Provider<BindAccountModel> bindAccountModelProvider) {
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // accepted here.
    assert bindAccountModelProvider != null;
    this.bindAccountModelProvider = bindAccountModelProvider;
  }

  public static MembersInjector<BindAccountActivity> create(
      Provider<BindAccountModel> bindAccountModelProvider) {
    return new BindAccountActivity_MembersInjector(bindAccountModelProvider);
  }

  @Override
  public void injectMembers(BindAccountActivity instance) {
    // A null activity is refused with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, bindAccountModelProvider);
  }
}
