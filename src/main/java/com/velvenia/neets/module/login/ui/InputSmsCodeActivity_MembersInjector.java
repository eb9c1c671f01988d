/*
 * Supplies an InputSmsCodeActivity with its PwdLoginModel by handing the held provider to the base
 * MVP activity's injector, so the activity's model comes from the dependency graph rather than
 * being built by the activity itself.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.PwdLoginModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputSmsCodeActivity_MembersInjector
    implements MembersInjector<InputSmsCodeActivity> {
  private final Provider<PwdLoginModel> modelProvider;

  public InputSmsCodeActivity_MembersInjector(Provider<PwdLoginModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<InputSmsCodeActivity> create(
      Provider<PwdLoginModel> modelProvider) {
    return new InputSmsCodeActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(InputSmsCodeActivity instance) {
    // A null activity is rejected up front with a NullPointerException, before anything is
    // delegated to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
