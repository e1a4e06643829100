/*
 * Supplies PreventCancerReportActivity with its presenter. injectMembers rejects a null activity,
 * then takes a value from the provider and writes it to activityPresenter. The constructor and
 * create only store the provider. injectActivityPresenter does the same assignment without the
 * null check.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import com.evvirio.secretarylibrary.mvp.presenter.PreventCancerReportActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreventCancerReportActivity_MembersInjector implements MembersInjector<PreventCancerReportActivity> {
  private final Provider<PreventCancerReportActivityPresenter> activityPresenterProvider;

  public PreventCancerReportActivity_MembersInjector(Provider<PreventCancerReportActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<PreventCancerReportActivity> create(Provider<PreventCancerReportActivityPresenter> activityPresenterProvider) {
    return new PreventCancerReportActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(PreventCancerReportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each injection receives whatever instance the
    // provider returns at that moment.
    instance.activityPresenter = activityPresenterProvider.get();
  }

  public static void injectActivityPresenter(PreventCancerReportActivity instance, Provider<PreventCancerReportActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
