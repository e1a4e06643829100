/*
 * Builds MyOrgApplyActivityPresenter for Dagger injection: get() constructs the presenter from the
 * Activity supplied by activityProvider and then applies the members injector to it. The static
 * create method returns a new factory around the two dependencies.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOrgApplyActivityPresenter_Factory
    implements Factory<MyOrgApplyActivityPresenter> {
  private final MembersInjector<MyOrgApplyActivityPresenter>
      myOrgApplyActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyOrgApplyActivityPresenter_Factory(
      MembersInjector<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myOrgApplyActivityPresenterMembersInjector = myOrgApplyActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyOrgApplyActivityPresenter get() {
    // The provider is asked for a fresh Activity on each get(), and member injection runs only
    // after the constructor completes.
    return MembersInjectors.injectMembers(
        myOrgApplyActivityPresenterMembersInjector,
        new MyOrgApplyActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyOrgApplyActivityPresenter> create(
      MembersInjector<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyOrgApplyActivityPresenter_Factory(
        myOrgApplyActivityPresenterMembersInjector, activityProvider);
  }
}
