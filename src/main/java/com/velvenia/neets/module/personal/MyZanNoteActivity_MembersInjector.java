/*
 * Injects a MyZanNoteModel into a MyZanNoteActivity. It passes the activity and the stored
 * provider to BaseMvpActivity_MembersInjector.injectMModel, and create wraps a provider for
 * repeated use.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.MyZanNoteModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyZanNoteActivity_MembersInjector implements MembersInjector<MyZanNoteActivity> {
  private final Provider<MyZanNoteModel> modelProvider;

  public MyZanNoteActivity_MembersInjector(Provider<MyZanNoteModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MyZanNoteActivity> create(Provider<MyZanNoteModel> modelProvider) {
    return new MyZanNoteActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MyZanNoteActivity instance) {
    // A null activity fails here, before any model is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
