/*
 * Builds MyPensionAllowanceApplyActivityPresenter for Dagger injection: get() takes the Activity
 * from activityProvider, constructs the presenter with it, and passes the new instance through the
 * members injector before returning it. create returns a new factory holding the same two
 * dependencies, with no caching, so each get() produces a separate presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPensionAllowanceApplyActivityPresenter_Factory
    implements Factory<MyPensionAllowanceApplyActivityPresenter> {
  private final MembersInjector<MyPensionAllowanceApplyActivityPresenter>
      myPensionAllowanceApplyActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyPensionAllowanceApplyActivityPresenter_Factory(
      MembersInjector<MyPensionAllowanceApplyActivityPresenter>
          myPensionAllowanceApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myPensionAllowanceApplyActivityPresenterMembersInjector =
        myPensionAllowanceApplyActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyPensionAllowanceApplyActivityPresenter get() {
    // The constructor casts the Activity only when its type matches, so the provider must supply a
    // MyPensionAllowanceApplyActivity for the presenter's callbacks to have a target.
    return MembersInjectors.injectMembers(
        myPensionAllowanceApplyActivityPresenterMembersInjector,
        new MyPensionAllowanceApplyActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyPensionAllowanceApplyActivityPresenter> create(
      MembersInjector<MyPensionAllowanceApplyActivityPresenter>
          myPensionAllowanceApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyPensionAllowanceApplyActivityPresenter_Factory(
        myPensionAllowanceApplyActivityPresenterMembersInjector, activityProvider);
  }
}
