/*
 * Supplies a VideoNoteActivity's model by handing the stored provider to the base activity's
 * injector, which is the only injection this class performs.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.VideoNoteModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoNoteActivity_MembersInjector
    implements MembersInjector<VideoNoteActivity> {
  private final Provider<VideoNoteModel> modelProvider;

  public VideoNoteActivity_MembersInjector(Provider<VideoNoteModel> modelProvider) {
    // This check runs only when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<VideoNoteActivity> create(Provider<VideoNoteModel> modelProvider) {
    return new VideoNoteActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(VideoNoteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected first, then the base injector's injectMModel receives
    // modelProvider.
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
