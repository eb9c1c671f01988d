/*
 * Adapts a FragmentModule to Factory<Activity>: each get() asks the module for the fragment's
 * activity again and rejects a null result with a NullPointerException carrying the given message.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity of the fragment held by the FragmentModule.
 */
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    // Because the flag is set to true, this check is skipped and a null module only fails when
    // get() first calls it.
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
