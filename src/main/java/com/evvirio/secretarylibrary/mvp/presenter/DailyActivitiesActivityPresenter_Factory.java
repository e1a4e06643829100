/*
 * Builds DailyActivitiesActivityPresenter objects for dependency injection. The factory keeps a
 * provider for the Activity and a members injector. Each get call makes a new presenter from the
 * Activity the provider supplies, then lets the injector fill the presenter's injectable members.
 * create is a static shorthand for the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DailyActivitiesActivityPresenter_Factory implements Factory<DailyActivitiesActivityPresenter> {
  private final MembersInjector<DailyActivitiesActivityPresenter>
      dailyActivitiesActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public DailyActivitiesActivityPresenter_Factory(
      MembersInjector<DailyActivitiesActivityPresenter>
          dailyActivitiesActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.dailyActivitiesActivityPresenterMembersInjector =
        dailyActivitiesActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public DailyActivitiesActivityPresenter get() {
    // Nothing is cached, so every call returns a separate presenter. Member injection runs only
    // after the constructor returns, so injected fields are still unset inside the constructor.
    return MembersInjectors.injectMembers(
        dailyActivitiesActivityPresenterMembersInjector,
        new DailyActivitiesActivityPresenter(activityProvider.get()));
  }

  public static Factory<DailyActivitiesActivityPresenter> create(
      MembersInjector<DailyActivitiesActivityPresenter>
          dailyActivitiesActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new DailyActivitiesActivityPresenter_Factory(
        dailyActivitiesActivityPresenterMembersInjector, activityProvider);
  }
}
