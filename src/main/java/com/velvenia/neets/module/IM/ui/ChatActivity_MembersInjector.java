/*
 * Sets ChatActivity's injected presenter field from a Provider. The constructor and create keep
 * the provider, and each injectMembers call takes a ChatPresenter from it, so whether instances
 * are shared depends on the provider's scope. Passing a null activity throws NullPointerException.
 */
package com.velvenia.neets.module.IM.ui;

import com.velvenia.neets.module.IM.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector
    implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> presenterProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    // The assert is only checked when JVM assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<ChatPresenter> presenterProvider) {
      return new ChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
