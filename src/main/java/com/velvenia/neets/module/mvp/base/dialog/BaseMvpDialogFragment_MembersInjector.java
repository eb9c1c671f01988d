/*
 * Sets the mModel field of a BaseMvpDialogFragment from a Provider of the model type E; T appears
 * only in the generic signature, and no presenter is touched here.
 */
package com.velvenia.neets.module.mvp.base.dialog;

import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpDialogFragment_MembersInjector<T extends BasePresenter, E extends BaseModel> implements MembersInjector<BaseMvpDialogFragment<T, E>> {
  private final Provider<E> mModelProvider;

  public BaseMvpDialogFragment_MembersInjector(Provider<E> mModelProvider) {  
    // Checked only when assertions are enabled; with them off, a null provider is stored and fails
    // at the first injectMembers call.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  public static <T extends BasePresenter, E extends BaseModel> MembersInjector<BaseMvpDialogFragment<T, E>> create(Provider<E> mModelProvider) {
      return new BaseMvpDialogFragment_MembersInjector<T, E>(mModelProvider);
  }

  @Override
  public void injectMembers(BaseMvpDialogFragment<T, E> instance) {
    // Rejecting null up front gives an explicit message instead of a bare NullPointerException
    // from the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  /**
   * Static form usable without building an injector instance; it has no null check and calls get()
   * once per call.
   */
  public static <T extends BasePresenter, E extends BaseModel> void injectMModel(BaseMvpDialogFragment<T, E> instance, Provider<E> mModelProvider) {
    instance.mModel = mModelProvider.get();
  }
}
