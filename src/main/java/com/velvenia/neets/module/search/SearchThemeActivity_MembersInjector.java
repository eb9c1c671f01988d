/*
 * Dagger members injector that fills SearchThemeActivity's jddSearchUtil field from the provider
 * given to create or the constructor. injectMembers serves the graph and rejects a null activity,
 * while the static injectJddSearchUtil does the same field write with a provider passed in per
 * call.
 */
package com.velvenia.neets.module.search;

import com.velvenia.neets.module.search.presenter.JddSearchUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets jddSearchUtil on SearchThemeActivity, taking a new get() from the provider on every
 * injection.
 */
public final class SearchThemeActivity_MembersInjector implements MembersInjector<SearchThemeActivity> {
  private final Provider<JddSearchUtil> jddSearchUtilProvider;

  public SearchThemeActivity_MembersInjector(Provider<JddSearchUtil> jddSearchUtilProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get().
    assert jddSearchUtilProvider != null;
    this.jddSearchUtilProvider = jddSearchUtilProvider;
  }

  public static MembersInjector<SearchThemeActivity> create(
      Provider<JddSearchUtil> jddSearchUtilProvider) {
    return new SearchThemeActivity_MembersInjector(jddSearchUtilProvider);
  }

  @Override
  public void injectMembers(SearchThemeActivity instance) {
    // A null activity gets this explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jddSearchUtil = jddSearchUtilProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance fails on the field write.
   */
  public static void injectJddSearchUtil(
      SearchThemeActivity instance, Provider<JddSearchUtil> jddSearchUtilProvider) {
    instance.jddSearchUtil = jddSearchUtilProvider.get();
  }
}
