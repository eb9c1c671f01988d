/*
 * Fills BaseMvpActivity's @Inject mModel with the Provider's get() result, fetched fresh on each
 * call: injectMembers uses the provider fixed at construction, injectMModel one passed in.
 */
package com.velvenia.neets.module.mvp.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the model field declared in BaseMvpActivity. The screens' own injectors call injectMModel.
 */
public final class BaseMvpActivity_MembersInjector<T extends BasePresenter, E extends BaseModel> implements MembersInjector<BaseMvpActivity<T, E>> {
  private final Provider<E> mModelProvider;

  public BaseMvpActivity_MembersInjector(Provider<E> mModelProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored as is.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  public static <T extends BasePresenter, E extends BaseModel> MembersInjector<BaseMvpActivity<T, E>> create(Provider<E> mModelProvider) {
      return new BaseMvpActivity_MembersInjector<T, E>(mModelProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T, E> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static <T extends BasePresenter, E extends BaseModel> void injectMModel(BaseMvpActivity<T, E> instance, Provider<E> mModelProvider) {
    // No null check here: for a null instance, get() still runs first and the field write then
    // throws NullPointerException.
    instance.mModel = mModelProvider.get();
  }
}
