/*
 * Fills the activity's activityPresenter field from a Dagger Provider. The activity's component
 * inject call reaches injectMembers, which rejects a null activity and otherwise assigns the
 * provider's current value. The static injectActivityPresenter makes the same assignment without
 * the null check. It writes the field directly, which works because the field is package-private
 * and this class sits in the same package.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthPreventCancerReportActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiZhaoHealthPreventCancerReportActivity_MembersInjector implements MembersInjector<RiZhaoHealthPreventCancerReportActivity> {
  private final Provider<RiZhaoHealthPreventCancerReportActivityPresenter> activityPresenterProvider;

  public RiZhaoHealthPreventCancerReportActivity_MembersInjector(Provider<RiZhaoHealthPreventCancerReportActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<RiZhaoHealthPreventCancerReportActivity> create(Provider<RiZhaoHealthPreventCancerReportActivityPresenter> activityPresenterProvider) {
    return new RiZhaoHealthPreventCancerReportActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(RiZhaoHealthPreventCancerReportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  public static void injectActivityPresenter(RiZhaoHealthPreventCancerReportActivity instance, Provider<RiZhaoHealthPreventCancerReportActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
