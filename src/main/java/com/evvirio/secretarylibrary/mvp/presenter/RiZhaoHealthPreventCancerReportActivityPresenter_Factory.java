/*
 * Dagger factory for RiZhaoHealthPreventCancerReportActivityPresenter. get() obtains an Activity
 * and a BaseIView from their providers and constructs the presenter with both. It then runs the
 * members injector on the new object before returning it. create() is a static entry point that
 * returns the factory typed as Factory.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RiZhaoHealthPreventCancerReportActivityPresenter_Factory
    implements Factory<RiZhaoHealthPreventCancerReportActivityPresenter> {
  private final MembersInjector<RiZhaoHealthPreventCancerReportActivityPresenter>
      riZhaoHealthPreventCancerReportActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  /**
   * Must supply an object implementing the presenter contract's View, since the presenter casts
   * it.
   */
  private final Provider<BaseIView> baseIViewProvider;

  public RiZhaoHealthPreventCancerReportActivityPresenter_Factory(
      MembersInjector<RiZhaoHealthPreventCancerReportActivityPresenter>
          riZhaoHealthPreventCancerReportActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.riZhaoHealthPreventCancerReportActivityPresenterMembersInjector =
        riZhaoHealthPreventCancerReportActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public RiZhaoHealthPreventCancerReportActivityPresenter get() {
    // The providers are asked in order on every call, activity then view, and nothing is cached,
    // so each get() returns a separate presenter.
    return MembersInjectors.injectMembers(
        riZhaoHealthPreventCancerReportActivityPresenterMembersInjector,
        new RiZhaoHealthPreventCancerReportActivityPresenter(
            activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<RiZhaoHealthPreventCancerReportActivityPresenter> create(
      MembersInjector<RiZhaoHealthPreventCancerReportActivityPresenter>
          riZhaoHealthPreventCancerReportActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    // Returns the factory typed as the Factory interface, holding the three arguments unchanged.
    return new RiZhaoHealthPreventCancerReportActivityPresenter_Factory(
        riZhaoHealthPreventCancerReportActivityPresenterMembersInjector,
        activityProvider,
        baseIViewProvider);
  }
}
