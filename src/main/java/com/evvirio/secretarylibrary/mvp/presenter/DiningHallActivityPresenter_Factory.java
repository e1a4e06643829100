/*
 * Builds DiningHallActivityPresenter objects for dependency injection. It holds an Activity
 * provider and a members injector. get creates a new presenter from the provided Activity and then
 * injects its members. The static create wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiningHallActivityPresenter_Factory implements Factory<DiningHallActivityPresenter> {
  private final MembersInjector<DiningHallActivityPresenter> diningHallActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public DiningHallActivityPresenter_Factory(
      MembersInjector<DiningHallActivityPresenter> diningHallActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.diningHallActivityPresenterMembersInjector = diningHallActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public DiningHallActivityPresenter get() {
    // The Activity must be a DiningHallActivity, because the presenter's constructor casts it. A
    // new instance is returned on every call.
    return MembersInjectors.injectMembers(
        diningHallActivityPresenterMembersInjector, new DiningHallActivityPresenter(activityProvider.get()));
  }

  public static Factory<DiningHallActivityPresenter> create(
      MembersInjector<DiningHallActivityPresenter> diningHallActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new DiningHallActivityPresenter_Factory(diningHallActivityPresenterMembersInjector, activityProvider);
  }
}
