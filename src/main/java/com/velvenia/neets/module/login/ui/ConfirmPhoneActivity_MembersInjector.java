/*
 * Fills the model field that ConfirmPhoneActivity inherits, using the given UnitePhoneModel
 * provider.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.UnitePhoneModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the model field inherited from BaseMvpActivity, taking it from the given
 * UnitePhoneModel provider.
 */
public final class ConfirmPhoneActivity_MembersInjector implements MembersInjector<ConfirmPhoneActivity> {
  private final Provider<UnitePhoneModel> unitePhoneModelProvider;

  public ConfirmPhoneActivity_MembersInjector(Provider<UnitePhoneModel> unitePhoneModelProvider) {
    // Checked only when Java assertions are enabled; with them off a null provider is stored as
    // is.
    assert unitePhoneModelProvider != null;
    this.unitePhoneModelProvider = unitePhoneModelProvider;
  }

  public static MembersInjector<ConfirmPhoneActivity> create(
      Provider<UnitePhoneModel> unitePhoneModelProvider) {
    return new ConfirmPhoneActivity_MembersInjector(unitePhoneModelProvider);
  }

  @Override
  public void injectMembers(ConfirmPhoneActivity instance) {
    // A null activity is refused with a NullPointerException before the model is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, unitePhoneModelProvider);
  }
}
