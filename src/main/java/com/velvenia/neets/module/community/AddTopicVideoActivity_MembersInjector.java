/*
 * Fills the model dependency of AddTopicVideoActivity by passing the stored provider to the base
 * activity's injector for its mModel field. A null activity is rejected with a
 * NullPointerException.
 */
package com.velvenia.neets.module.community;

import com.velvenia.neets.module.community.model.ReleaseVideoModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTopicVideoActivity_MembersInjector
        implements MembersInjector<AddTopicVideoActivity> {
    private final Provider<ReleaseVideoModel> modelProvider;

    public AddTopicVideoActivity_MembersInjector(Provider<ReleaseVideoModel> modelProvider) {
        // This assert runs only when assertions are enabled.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<AddTopicVideoActivity> create(Provider<ReleaseVideoModel> modelProvider) {
        return new AddTopicVideoActivity_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(AddTopicVideoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivity_MembersInjector.injectMModel(instance, modelProvider);
    }
}
