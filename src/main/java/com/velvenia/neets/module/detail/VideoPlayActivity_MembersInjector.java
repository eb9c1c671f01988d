/*
 * Injects a VideoPlayActivity by passing it and the stored VideoPlayModel provider to the base MVP
 * activity's injector; this class adds no bindings of its own.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.VideoPlayModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayActivity_MembersInjector
    implements MembersInjector<VideoPlayActivity> {
  private final Provider<VideoPlayModel> modelProvider;

  public VideoPlayActivity_MembersInjector(Provider<VideoPlayModel> modelProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<VideoPlayActivity> create(Provider<VideoPlayModel> modelProvider) {
    return new VideoPlayActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
