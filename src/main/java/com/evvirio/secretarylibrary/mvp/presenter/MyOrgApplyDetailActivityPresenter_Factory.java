/*
 * Builds MyOrgApplyDetailActivityPresenter for Dagger injection by constructing it with the
 * Activity from activityProvider and then running the members injector on the result. create is
 * the static way to obtain a factory from the same two dependencies.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOrgApplyDetailActivityPresenter_Factory
    implements Factory<MyOrgApplyDetailActivityPresenter> {
  private final MembersInjector<MyOrgApplyDetailActivityPresenter>
      myOrgApplyDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyOrgApplyDetailActivityPresenter_Factory(
      MembersInjector<MyOrgApplyDetailActivityPresenter>
          myOrgApplyDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myOrgApplyDetailActivityPresenterMembersInjector =
        myOrgApplyDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyOrgApplyDetailActivityPresenter get() {
    // Each call to get() yields a new presenter, constructed first and then member-injected. Any
    // injected fields are therefore not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        myOrgApplyDetailActivityPresenterMembersInjector,
        new MyOrgApplyDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyOrgApplyDetailActivityPresenter> create(
      MembersInjector<MyOrgApplyDetailActivityPresenter>
          myOrgApplyDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyOrgApplyDetailActivityPresenter_Factory(
        myOrgApplyDetailActivityPresenterMembersInjector, activityProvider);
  }
}
