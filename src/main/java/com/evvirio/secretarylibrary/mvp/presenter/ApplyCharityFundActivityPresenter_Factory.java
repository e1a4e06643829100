/*
 * Builds an ApplyCharityFundActivityPresenter for Dagger from an Activity provider and a BaseIView
 * provider, then runs the members injector on the new instance before returning it. get() creates
 * a new presenter on every call, and create() wraps the three dependencies into a factory.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplyCharityFundActivityPresenter_Factory
    implements Factory<ApplyCharityFundActivityPresenter> {
  private final MembersInjector<ApplyCharityFundActivityPresenter>
      applyCharityFundActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public ApplyCharityFundActivityPresenter_Factory(
      MembersInjector<ApplyCharityFundActivityPresenter>
          applyCharityFundActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.applyCharityFundActivityPresenterMembersInjector =
        applyCharityFundActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public ApplyCharityFundActivityPresenter get() {
    // The BaseIView from the provider must also implement ApplyCharityFundActivityContract.View,
    // because the presenter's constructor casts it; a mismatch surfaces here as a
    // ClassCastException.
    return MembersInjectors.injectMembers(
        applyCharityFundActivityPresenterMembersInjector,
        new ApplyCharityFundActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<ApplyCharityFundActivityPresenter> create(
      MembersInjector<ApplyCharityFundActivityPresenter>
          applyCharityFundActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new ApplyCharityFundActivityPresenter_Factory(
        applyCharityFundActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
