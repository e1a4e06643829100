/*
 * Builds a PensionAllowanceDetailActivityPresenter from the Activity its provider supplies, then
 * applies the members injector to the new instance and returns it, so field injection always runs
 * after the constructor. Every get call creates a separate presenter rather than reusing one. The
 * static create method only wraps the constructor with the same injector and provider.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PensionAllowanceDetailActivityPresenter_Factory
    implements Factory<PensionAllowanceDetailActivityPresenter> {
  private final MembersInjector<PensionAllowanceDetailActivityPresenter>
      pensionAllowanceDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public PensionAllowanceDetailActivityPresenter_Factory(
      MembersInjector<PensionAllowanceDetailActivityPresenter>
          pensionAllowanceDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.pensionAllowanceDetailActivityPresenterMembersInjector =
        pensionAllowanceDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public PensionAllowanceDetailActivityPresenter get() {
    // The constructor runs first with the freshly provided Activity, and the injector then fills
    // members on that instance.
    return MembersInjectors.injectMembers(
        pensionAllowanceDetailActivityPresenterMembersInjector,
        new PensionAllowanceDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<PensionAllowanceDetailActivityPresenter> create(
      MembersInjector<PensionAllowanceDetailActivityPresenter>
          pensionAllowanceDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new PensionAllowanceDetailActivityPresenter_Factory(
        pensionAllowanceDetailActivityPresenterMembersInjector, activityProvider);
  }
}
