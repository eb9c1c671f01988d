/*
 * Fills a ReportActivity's model dependency from the provider given at construction by delegating
 * to the base activity's injector for mModel; nothing else on the activity is injected here.
 */
package com.velvenia.neets.module.detail;

import com.velvenia.neets.module.detail.model.ReportModel;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<ReportModel> reportModelProvider;

  public ReportActivity_MembersInjector(Provider<ReportModel> reportModelProvider) {
    assert reportModelProvider != null;
    this.reportModelProvider = reportModelProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<ReportModel> reportModelProvider) {
    return new ReportActivity_MembersInjector(reportModelProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // A null activity fails at once with a NullPointerException; the assert in the constructor
    // only runs when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMModel(instance, reportModelProvider);
  }
}
