/*
 * Fills the model field that InputPasswordActivity inherits, using the given PasswordModel
 * provider.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.PasswordModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the model field inherited from BaseMvpActivity, taking it from the given
 * PasswordModel provider.
 */
public final class InputPasswordActivity_MembersInjector implements MembersInjector<InputPasswordActivity> {
  private final Provider<PasswordModel> passwordModelProvider;

  public InputPasswordActivity_MembersInjector(Provider<PasswordModel> passwordModelProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept.
    assert passwordModelProvider != null;
    this.passwordModelProvider = passwordModelProvider;
  }

  public static MembersInjector<InputPasswordActivity> create(
      Provider<PasswordModel> passwordModelProvider) {
    return new InputPasswordActivity_MembersInjector(passwordModelProvider);
  }

  @Override
  public void injectMembers(InputPasswordActivity instance) {
    // A null activity is refused with a NullPointerException before the model is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, passwordModelProvider);
  }
}
