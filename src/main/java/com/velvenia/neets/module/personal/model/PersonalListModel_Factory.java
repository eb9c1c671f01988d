package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PersonalListModel to Dagger by constructing a new instance around the provider's
 * RetrofitHelper each time get() is called.
 */
public final class PersonalListModel_Factory implements Factory<PersonalListModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PersonalListModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PersonalListModel get() {
    return new PersonalListModel(retrofitHelperProvider.get());
  }

  public static Factory<PersonalListModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Wrapping the provider here builds nothing; get() does the construction.
    return new PersonalListModel_Factory(retrofitHelperProvider);
  }
}
