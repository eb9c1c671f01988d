/*
 * Supplies an Activity to Dagger by delegating each get() to DialogFragmentModule.provideActivity.
 * Any FragmentScope caching of that Activity happens outside this class, because this factory
 * calls the module on every request.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final DialogFragmentModule dialogFragmentModule;

  public DialogFragmentModule_ProvideActivityFactory(DialogFragmentModule dialogFragmentModule) {
    if (!$assertionsOff && dialogFragmentModule == null) {
      throw new AssertionError();
    }
    this.dialogFragmentModule = dialogFragmentModule;
  }

  @Override
  public Activity get() {
    // Rejects a null Activity, such as one read from a fragment that is not yet attached, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        dialogFragmentModule.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(DialogFragmentModule dialogFragmentModule) {
    return new DialogFragmentModule_ProvideActivityFactory(dialogFragmentModule);
  }
}
