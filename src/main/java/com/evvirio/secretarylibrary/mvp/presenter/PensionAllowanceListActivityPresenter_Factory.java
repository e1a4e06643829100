package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a PensionAllowanceListActivityPresenter from the Activity its provider supplies, then
 * runs the members injector on that instance before returning it, so field injection always
 * follows construction. Each get call creates a new presenter, which means each one starts with
 * its own pageNum at 0. The static create method only wraps the constructor with the same injector
 * and provider.
 */
public final class PensionAllowanceListActivityPresenter_Factory
    implements Factory<PensionAllowanceListActivityPresenter> {
  private final MembersInjector<PensionAllowanceListActivityPresenter>
      pensionAllowanceListActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public PensionAllowanceListActivityPresenter_Factory(
      MembersInjector<PensionAllowanceListActivityPresenter>
          pensionAllowanceListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.pensionAllowanceListActivityPresenterMembersInjector =
        pensionAllowanceListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public PensionAllowanceListActivityPresenter get() {
    // The provider is read on every call rather than cached in this factory.
    return MembersInjectors.injectMembers(
        pensionAllowanceListActivityPresenterMembersInjector,
        new PensionAllowanceListActivityPresenter(activityProvider.get()));
  }

  public static Factory<PensionAllowanceListActivityPresenter> create(
      MembersInjector<PensionAllowanceListActivityPresenter>
          pensionAllowanceListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new PensionAllowanceListActivityPresenter_Factory(
        pensionAllowanceListActivityPresenterMembersInjector, activityProvider);
  }
}
