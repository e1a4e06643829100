/*
 * Dagger factory for MyCharityFundApplyDetailActivityPresenter: it keeps a members injector and an
 * Activity provider, and get() joins them into a ready presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCharityFundApplyDetailActivityPresenter_Factory
    implements Factory<MyCharityFundApplyDetailActivityPresenter> {
  private final MembersInjector<MyCharityFundApplyDetailActivityPresenter>
      myCharityFundApplyDetailActivityPresenterMembersInjector;

  /**
   * Queried once per get(), so each presenter receives the Activity the provider gives at that
   * moment.
   */
  private final Provider<Activity> activityProvider;

  public MyCharityFundApplyDetailActivityPresenter_Factory(
      MembersInjector<MyCharityFundApplyDetailActivityPresenter>
          myCharityFundApplyDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myCharityFundApplyDetailActivityPresenterMembersInjector =
        myCharityFundApplyDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyCharityFundApplyDetailActivityPresenter get() {
    // A new presenter is built on every get(). It is first created through the constructor with
    // the provider's current Activity, then passed through member injection before it is returned.
    return MembersInjectors.injectMembers(
        myCharityFundApplyDetailActivityPresenterMembersInjector,
        new MyCharityFundApplyDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyCharityFundApplyDetailActivityPresenter> create(
      MembersInjector<MyCharityFundApplyDetailActivityPresenter>
          myCharityFundApplyDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    // Static helper equivalent to calling the constructor with the same two arguments.
    return new MyCharityFundApplyDetailActivityPresenter_Factory(
        myCharityFundApplyDetailActivityPresenterMembersInjector, activityProvider);
  }
}
