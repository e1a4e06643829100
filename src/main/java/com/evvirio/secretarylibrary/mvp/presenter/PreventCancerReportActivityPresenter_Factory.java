/*
 * Dagger factory for PreventCancerReportActivityPresenter. get() draws an Activity and a BaseIView
 * from their providers and passes both to the presenter's constructor. It then runs the members
 * injector on the new instance before returning it. create() is a static wrapper around the
 * constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreventCancerReportActivityPresenter_Factory
    implements Factory<PreventCancerReportActivityPresenter> {
  private final MembersInjector<PreventCancerReportActivityPresenter>
      preventCancerReportActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the view that the presenter casts to its contract's View type, so it must provide an
   * object of that type.
   */
  private final Provider<BaseIView> baseIViewProvider;

  public PreventCancerReportActivityPresenter_Factory(
      MembersInjector<PreventCancerReportActivityPresenter>
          preventCancerReportActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.preventCancerReportActivityPresenterMembersInjector =
        preventCancerReportActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public PreventCancerReportActivityPresenter get() {
    // Both providers are queried on each call, activity first, and no instance is cached, so two
    // get() calls give two presenters.
    return MembersInjectors.injectMembers(
        preventCancerReportActivityPresenterMembersInjector,
        new PreventCancerReportActivityPresenter(
            activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<PreventCancerReportActivityPresenter> create(
      MembersInjector<PreventCancerReportActivityPresenter>
          preventCancerReportActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new PreventCancerReportActivityPresenter_Factory(
        preventCancerReportActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
