/*
 * Supplies MyAccountActivityPresenter instances to Dagger. get() takes an Activity from
 * activityProvider, passes it to the presenter's constructor, then runs the members injector over
 * the new object and returns it. create() only wraps the constructor. The factory keeps no
 * instance, so each get() call builds a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAccountActivityPresenter_Factory
    implements Factory<MyAccountActivityPresenter> {
  private final MembersInjector<MyAccountActivityPresenter>
      myAccountActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyAccountActivityPresenter_Factory(
      MembersInjector<MyAccountActivityPresenter> myAccountActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myAccountActivityPresenterMembersInjector = myAccountActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyAccountActivityPresenter get() {
    // The constructor runs before member injection, so anything the members injector sets is not
    // yet available inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        myAccountActivityPresenterMembersInjector,
        new MyAccountActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyAccountActivityPresenter> create(
      MembersInjector<MyAccountActivityPresenter> myAccountActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyAccountActivityPresenter_Factory(
        myAccountActivityPresenterMembersInjector, activityProvider);
  }
}
