/*
 * Fills an InputPhoneActivity's injected fields through Dagger's MembersInjector contract: the
 * static create factory wraps a PhoneModel provider, and injectMembers passes that provider to the
 * base activity's injector, which sets the inherited model field.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.PhoneModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the model field inherited from BaseMvpActivity, taking it from the given
 * PhoneModel provider.
 */
public final class InputPhoneActivity_MembersInjector implements MembersInjector<InputPhoneActivity> {
  private final Provider<PhoneModel> phoneModelProvider;

  public InputPhoneActivity_MembersInjector(Provider<PhoneModel> phoneModelProvider) {
    // A Java assert only runs when assertions are enabled, so without them a null provider is
    // stored here without complaint.
    assert phoneModelProvider != null;
    this.phoneModelProvider = phoneModelProvider;
  }

  public static MembersInjector<InputPhoneActivity> create(
      Provider<PhoneModel> phoneModelProvider) {
    return new InputPhoneActivity_MembersInjector(phoneModelProvider);
  }

  @Override
  public void injectMembers(InputPhoneActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, phoneModelProvider);
  }
}
