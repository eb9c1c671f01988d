/*
 * Dagger factory for VideoNoteModel that holds a RetrofitHelper provider and builds a new model
 * from it on each get().
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoNoteModel_Factory implements Factory<VideoNoteModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoNoteModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoNoteModel get() {
    // Asks the provider on every call, so whether models share one helper depends on the
    // provider's scope.
    return new VideoNoteModel(retrofitHelperProvider.get());
  }

  public static Factory<VideoNoteModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoNoteModel_Factory(retrofitHelperProvider);
  }
}
