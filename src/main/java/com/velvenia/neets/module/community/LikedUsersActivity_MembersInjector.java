/*
 * Dagger injector for LikedUsersActivity. It keeps a model provider, and injectMembers passes it
 * to BaseMvpActivity_MembersInjector.injectMModel to fill the activity's model field. Injecting
 * into null throws NullPointerException.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.LikedUsersModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikedUsersActivity_MembersInjector
        implements MembersInjector<LikedUsersActivity> {
    private final Provider<LikedUsersModel> modelProvider;

    public LikedUsersActivity_MembersInjector(Provider<LikedUsersModel> modelProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is accepted
        // here.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<LikedUsersActivity> create(Provider<LikedUsersModel> modelProvider) {
        return new LikedUsersActivity_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(LikedUsersActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
    }
}
