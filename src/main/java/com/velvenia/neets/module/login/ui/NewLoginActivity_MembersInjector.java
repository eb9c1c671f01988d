/*
 * Fills a NewLoginActivity's injected fields through Dagger's MembersInjector contract: create
 * wraps a NewLoginModel provider, and injectMembers passes it to the base activity's injector,
 * which sets the inherited model field.
 */
package com.velvenia.neets.module.login.ui;

import com.velvenia.neets.module.login.model.NewLoginModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the model field inherited from BaseMvpActivity, taking it from the given
 * NewLoginModel provider.
 */
public final class NewLoginActivity_MembersInjector implements MembersInjector<NewLoginActivity> {
  private final Provider<NewLoginModel> newLoginModelProvider;

  public NewLoginActivity_MembersInjector(Provider<NewLoginModel> newLoginModelProvider) {
    // A Java assert only runs when assertions are enabled, so without them a null provider is
    // stored here without complaint.
    assert newLoginModelProvider != null;
    this.newLoginModelProvider = newLoginModelProvider;
  }

  public static MembersInjector<NewLoginActivity> create(
      Provider<NewLoginModel> newLoginModelProvider) {
    return new NewLoginActivity_MembersInjector(newLoginModelProvider);
  }

  @Override
  public void injectMembers(NewLoginActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, newLoginModelProvider);
  }
}
