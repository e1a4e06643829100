/*
 * Builds ActivityRiZhaoMainPresenter instances for Dagger from an Activity provider and a members
 * injector. get() constructs a new presenter with the provided activity and then lets the injector
 * fill its injected members. create() is a static shortcut. Because rzLogin is static on the
 * presenter class, every instance built here shares it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityRiZhaoMainPresenter_Factory implements Factory<ActivityRiZhaoMainPresenter> {
  private final MembersInjector<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ActivityRiZhaoMainPresenter_Factory(
      MembersInjector<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.activityRiZhaoMainPresenterMembersInjector = activityRiZhaoMainPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityRiZhaoMainPresenter get() {
    // A fresh presenter on each call; the injector runs after construction, so the constructor's
    // cast of the activity happens first.
    return MembersInjectors.injectMembers(
        activityRiZhaoMainPresenterMembersInjector,
        new ActivityRiZhaoMainPresenter(activityProvider.get()));
  }

  public static Factory<ActivityRiZhaoMainPresenter> create(
      MembersInjector<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ActivityRiZhaoMainPresenter_Factory(
        activityRiZhaoMainPresenterMembersInjector, activityProvider);
  }
}
