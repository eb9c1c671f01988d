/*
 * Supplies ChatPresenter instances for Dagger. Each get builds a new presenter from whatever
 * RetrofitHelper the provider returns at that moment, and create is a static shortcut to the
 * constructor. The null check on the provider runs only when Java assertions are enabled.
 */
package com.velvenia.neets.module.IM.presenter;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ChatPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ChatPresenter get() {
    return new ChatPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ChatPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ChatPresenter_Factory(retrofitHelperProvider);
  }
}
