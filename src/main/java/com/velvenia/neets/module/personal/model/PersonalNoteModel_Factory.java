/*
 * Builds PersonalNoteModel instances for Dagger. create wraps a RetrofitHelper provider. Each get
 * call constructs a new model from whatever that provider returns at that moment, so nothing is
 * cached here.
 */
package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalNoteModel_Factory implements Factory<PersonalNoteModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PersonalNoteModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // The null check runs only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later in get.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PersonalNoteModel get() {
    return new PersonalNoteModel(retrofitHelperProvider.get());
  }

  public static Factory<PersonalNoteModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PersonalNoteModel_Factory(retrofitHelperProvider);
  }
}
