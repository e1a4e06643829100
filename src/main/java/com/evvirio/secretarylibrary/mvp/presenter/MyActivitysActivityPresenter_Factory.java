/*
 * Supplies MyActivitysActivityPresenter instances to Dagger. get() takes an Activity from
 * activityProvider, builds the presenter with it, then lets the members injector fill the
 * presenter's members and returns it. create() is a static shortcut for the constructor. Nothing
 * is cached, so each get() returns a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyActivitysActivityPresenter_Factory
    implements Factory<MyActivitysActivityPresenter> {
  private final MembersInjector<MyActivitysActivityPresenter> myActivitysActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyActivitysActivityPresenter_Factory(
      MembersInjector<MyActivitysActivityPresenter> myActivitysActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myActivitysActivityPresenterMembersInjector = myActivitysActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyActivitysActivityPresenter get() {
    // Construction comes before member injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        myActivitysActivityPresenterMembersInjector,
        new MyActivitysActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyActivitysActivityPresenter> create(
      MembersInjector<MyActivitysActivityPresenter> myActivitysActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyActivitysActivityPresenter_Factory(
        myActivitysActivityPresenterMembersInjector, activityProvider);
  }
}
