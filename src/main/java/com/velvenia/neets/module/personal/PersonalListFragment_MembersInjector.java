/*
 * Injects a PersonalListFragment by handing its model provider to BaseMvpFragment_MembersInjector,
 * which sets the model field declared in the base fragment. The static create method builds the
 * same injector as the constructor. injectMembers throws NullPointerException for a null fragment
 * and sets nothing else.
 */
package com.velvenia.neets.module.personal;

import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;
import com.velvenia.neets.module.personal.model.PersonalListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalListFragment_MembersInjector implements MembersInjector<PersonalListFragment> {
  private final Provider<PersonalListModel> modelProvider;

  public PersonalListFragment_MembersInjector(Provider<PersonalListModel> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<PersonalListFragment> create(Provider<PersonalListModel> modelProvider) {  
      return new PersonalListFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(PersonalListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The model field belongs to the base fragment, so the base injector fills it from this
    // provider.
    BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
  }
}
