package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new MyFansModel on each get(), taking the RetrofitHelper from its
 * provider at that call. create is the static way to wrap a provider.
 */
public final class MyFansModel_Factory implements Factory<MyFansModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyFansModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MyFansModel get() {
    // Nothing is cached, so every call yields a separate model.
    return new MyFansModel(retrofitHelperProvider.get());
  }

  public static Factory<MyFansModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MyFansModel_Factory(retrofitHelperProvider);
  }
}
