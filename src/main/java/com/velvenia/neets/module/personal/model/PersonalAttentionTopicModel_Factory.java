package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PersonalAttentionTopicModel, the model that the fragment's members injector
 * receives through a provider. Each get() builds a new model from the provider's RetrofitHelper.
 */
public final class PersonalAttentionTopicModel_Factory implements Factory<PersonalAttentionTopicModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PersonalAttentionTopicModel_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PersonalAttentionTopicModel get() {
    return new PersonalAttentionTopicModel(retrofitHelperProvider.get());
  }

  public static Factory<PersonalAttentionTopicModel> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The factory only stores the provider; building waits for get().
    return new PersonalAttentionTopicModel_Factory(retrofitHelperProvider);
  }
}
