/*
 * Fills a PersonalHomePageActivity's model field by passing the stored model provider to
 * BaseMvpActivity_MembersInjector.injectMModel. create is a static factory that returns the same
 * kind of injector.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalHomePageActivity_MembersInjector
    implements MembersInjector<PersonalHomePageActivity> {
  private final Provider<PersonalHomePageModel> modelProvider;

  public PersonalHomePageActivity_MembersInjector(
      Provider<PersonalHomePageModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<PersonalHomePageActivity> create(
      Provider<PersonalHomePageModel> modelProvider) {
    return new PersonalHomePageActivity_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(PersonalHomePageActivity instance) {
    // A null activity is rejected with NullPointerException before any field is touched. The
    // constructor's assert runs only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
  }
}
