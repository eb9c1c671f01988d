/*
 * Dagger factory that makes a new HomePageModel2 on every get call from the RetrofitHelper its
 * provider gives at that moment; create wraps a provider in a new factory.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageModel2_Factory implements Factory<HomePageModel2> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public HomePageModel2_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HomePageModel2 get() {
    return new HomePageModel2(retrofitHelperProvider.get());
  }

  public static Factory<HomePageModel2> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new HomePageModel2_Factory(retrofitHelperProvider);
  }
}
