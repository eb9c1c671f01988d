/*
 * Dagger module around a platform android.app.DialogFragment that provides the fragment's host
 * Activity under FragmentScope.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;
import android.app.DialogFragment;

import com.velvenia.neets.module.mvp.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Description： DialogFragmentModule
 */
@Module
public class DialogFragmentModule {
    private DialogFragment dialogFragment;

    public DialogFragmentModule(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Calls getActivity() at provision time; before the fragment is attached that returns null,
     * which the matching factory's checkNotNull turns into a NullPointerException.
     */
    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return dialogFragment.getActivity();
    }
}
