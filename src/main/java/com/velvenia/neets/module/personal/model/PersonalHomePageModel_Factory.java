package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PersonalHomePageModel. Each get() pulls a RetrofitHelper from the provider
 * and constructs a fresh model, without caching.
 */
public final class PersonalHomePageModel_Factory implements Factory<PersonalHomePageModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PersonalHomePageModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PersonalHomePageModel get() {
    return new PersonalHomePageModel(retrofitHelperProvider.get());
  }

  public static Factory<PersonalHomePageModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The static create only stores the provider for later get() calls.
    return new PersonalHomePageModel_Factory(retrofitHelperProvider);
  }
}
