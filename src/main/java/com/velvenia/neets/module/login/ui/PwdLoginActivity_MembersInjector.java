/*
 * Injects the model dependency into a PwdLoginActivity: it keeps a provider of PwdLoginModel, and
 * injectMembers passes the activity together with that provider to
 * BaseMvpActivity_MembersInjector.injectMModel.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.PwdLoginModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdLoginActivity_MembersInjector implements MembersInjector<PwdLoginActivity> {
  private final Provider<PwdLoginModel> pwdLoginModelProvider;

  public PwdLoginActivity_MembersInjector(Provider<PwdLoginModel> pwdLoginModelProvider) {
    assert pwdLoginModelProvider != null;
    this.pwdLoginModelProvider = pwdLoginModelProvider;
  }

  public static MembersInjector<PwdLoginActivity> create(
      Provider<PwdLoginModel> pwdLoginModelProvider) {
    return new PwdLoginActivity_MembersInjector(pwdLoginModelProvider);
  }

  @Override
  public void injectMembers(PwdLoginActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, pwdLoginModelProvider);
  }
}
