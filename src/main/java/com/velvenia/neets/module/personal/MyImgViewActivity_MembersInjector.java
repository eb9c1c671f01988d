/*
 * Injects an UploadImageModel into a MyImgViewActivity. It forwards the activity and the stored
 * provider to BaseMvpActivity_MembersInjector.injectMModel on each injectMembers call, and create
 * builds the injector around a provider. A null activity throws NullPointerException before any
 * injection.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.UploadImageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyImgViewActivity_MembersInjector implements MembersInjector<MyImgViewActivity> {
  private final Provider<UploadImageModel> modelProvider;

  public MyImgViewActivity_MembersInjector(Provider<UploadImageModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MyImgViewActivity> create(Provider<UploadImageModel> modelProvider) {
    return new MyImgViewActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MyImgViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
