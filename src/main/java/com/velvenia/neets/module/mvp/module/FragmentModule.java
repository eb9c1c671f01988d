/*
 * Dagger module that wraps a support-library Fragment and provides its host Activity under
 * FragmentScope.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velvenia.neets.module.mvp.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A support DialogFragment is a Fragment, so this overload stores it in the same field and
     * behaves like the other constructor.
     */
    public FragmentModule(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
