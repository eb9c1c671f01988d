/*
 * Supplies ConversationPresenter instances for Dagger. get creates a fresh presenter on every call
 * from the provider's current RetrofitHelper, so nothing is cached here, and create wraps the
 * constructor. The assert on the provider only runs with assertions enabled.
 */
package com.velvenia.neets.module.IM.presenter;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationPresenter_Factory implements Factory<ConversationPresenter> {

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ConversationPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ConversationPresenter get() {
    return new ConversationPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ConversationPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ConversationPresenter_Factory(retrofitHelperProvider);
  }
}
