package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MyZanNoteModel. Each get() asks the provider for a RetrofitHelper and
 * constructs a new model from it.
 */
public final class MyZanNoteModel_Factory implements Factory<MyZanNoteModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyZanNoteModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MyZanNoteModel get() {
    return new MyZanNoteModel(retrofitHelperProvider.get());
  }

  public static Factory<MyZanNoteModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    // This static helper only wraps the provider; construction is deferred to get().
    return new MyZanNoteModel_Factory(retrofitHelperProvider);
  }
}
