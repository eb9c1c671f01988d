/*
 * Dagger members injector for VideosModuleActivity: create builds it from a VideosModuleModel
 * provider, and injectMembers, given a non-null activity, sets the activity's model through the
 * base activity's injector.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.VideosModuleModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosModuleActivity_MembersInjector
        implements MembersInjector<VideosModuleActivity> {
    private final Provider<VideosModuleModel> modelProvider;

    public VideosModuleActivity_MembersInjector(Provider<VideosModuleModel> modelProvider) {
        // This check runs only when JVM assertions are enabled.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<VideosModuleActivity> create(Provider<VideosModuleModel> modelProvider) {
        return new VideosModuleActivity_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(VideosModuleActivity instance) {
        // A null activity is rejected with a NullPointerException before anything is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
    }
}
