/*
 * Supplies SearchThemeAllActivity with its search helper by taking a JddSearchUtil from the given
 * provider and writing it into the activity's field; each injection asks the provider again.
 * injectMembers rejects a null activity, while the static injectJddSearchUtil makes the same
 * assignment without that check.
 */
package com.velvenia.neets.module.search;

import com.velvenia.neets.module.search.presenter.JddSearchUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchThemeAllActivity_MembersInjector implements MembersInjector<SearchThemeAllActivity> {
  private final Provider<JddSearchUtil> jddSearchUtilProvider;

  public SearchThemeAllActivity_MembersInjector(Provider<JddSearchUtil> jddSearchUtilProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // on get.
    assert jddSearchUtilProvider != null;
    this.jddSearchUtilProvider = jddSearchUtilProvider;
  }

  public static MembersInjector<SearchThemeAllActivity> create(
      Provider<JddSearchUtil> jddSearchUtilProvider) {
    return new SearchThemeAllActivity_MembersInjector(jddSearchUtilProvider);
  }

  @Override
  public void injectMembers(SearchThemeAllActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jddSearchUtil = jddSearchUtilProvider.get();
  }

  public static void injectJddSearchUtil(
      SearchThemeAllActivity instance, Provider<JddSearchUtil> jddSearchUtilProvider) {
    instance.jddSearchUtil = jddSearchUtilProvider.get();
  }
}
