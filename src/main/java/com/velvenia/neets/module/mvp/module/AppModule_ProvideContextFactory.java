/*
 * Adapts an AppModule to Factory<Context>: each get() asks the module for its context again and
 * turns a null result into a NullPointerException with the given message.
 */
package com.velvenia.neets.module.mvp.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application context held by the AppModule.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    // The flag is always true, so this branch never throws; a null module only shows up as an
    // exception inside get().
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }
}
