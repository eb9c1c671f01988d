/*
 * Adapts an ActivityModule to Factory<Activity>: create() and the constructor keep the module, and
 * each get() asks it again for the activity and throws NullPointerException with the given message
 * if it returns null.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity held by the ActivityModule.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // The flag is fixed to true, so this check never runs and a null module only fails later, when
    // get() calls it.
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

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
