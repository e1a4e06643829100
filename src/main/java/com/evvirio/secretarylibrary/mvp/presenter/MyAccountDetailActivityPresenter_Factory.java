/*
 * Supplies MyAccountDetailActivityPresenter instances to Dagger. get() asks activityProvider for
 * an Activity, builds the presenter with it, then applies the members injector and returns that
 * same object. create() is a static shortcut for the constructor. No instance is cached, so every
 * get() call yields a fresh presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAccountDetailActivityPresenter_Factory
    implements Factory<MyAccountDetailActivityPresenter> {
  private final MembersInjector<MyAccountDetailActivityPresenter>
      myAccountDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyAccountDetailActivityPresenter_Factory(
      MembersInjector<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myAccountDetailActivityPresenterMembersInjector = myAccountDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyAccountDetailActivityPresenter get() {
    // The new presenter is constructed first, and only then are its injectable members filled in.
    return MembersInjectors.injectMembers(
        myAccountDetailActivityPresenterMembersInjector,
        new MyAccountDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyAccountDetailActivityPresenter> create(
      MembersInjector<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyAccountDetailActivityPresenter_Factory(
        myAccountDetailActivityPresenterMembersInjector, activityProvider);
  }
}
