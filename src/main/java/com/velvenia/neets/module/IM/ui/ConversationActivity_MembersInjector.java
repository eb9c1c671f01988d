/*
 * Dagger members injector for ConversationActivity. create builds one around a provider of
 * ConversationPresenter, and injectMembers sets the activity's public presenter field from that
 * provider.
 */
package com.velvenia.neets.module.IM.ui;

import com.velvenia.neets.module.IM.presenter.ConversationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ConversationActivity.presenter, calling presenterProvider.get() once per injection.
 */
public final class ConversationActivity_MembersInjector
    implements MembersInjector<ConversationActivity> {
  private final Provider<ConversationPresenter> presenterProvider;

  public ConversationActivity_MembersInjector(Provider<ConversationPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider passes here and
    // fails later at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationActivity> create(Provider<ConversationPresenter> presenterProvider) {
      return new ConversationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ConversationActivity instance, Provider<ConversationPresenter> presenterProvider) {
    // Unlike injectMembers, this static form does no null check on the activity.
    instance.presenter = presenterProvider.get();
  }
}
