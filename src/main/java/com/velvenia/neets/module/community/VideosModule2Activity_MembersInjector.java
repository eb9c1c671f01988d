/*
 * Dagger MembersInjector for VideosModule2Activity. create wraps a model provider, and
 * injectMembers rejects a null activity and then delegates to the BaseMvpActivity injector, which
 * sets mModel from that provider.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.VideosModuleModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosModule2Activity_MembersInjector
        implements MembersInjector<VideosModule2Activity> {
    private final Provider<VideosModuleModel> modelProvider;

    public VideosModule2Activity_MembersInjector(Provider<VideosModuleModel> modelProvider) {
        // The assert checks only when Java assertions are enabled; otherwise a null provider is
        // stored as given.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<VideosModule2Activity> create(Provider<VideosModuleModel> modelProvider) {
        return new VideosModule2Activity_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(VideosModule2Activity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
    }
}
