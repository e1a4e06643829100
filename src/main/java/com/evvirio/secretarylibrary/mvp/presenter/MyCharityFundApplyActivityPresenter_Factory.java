/*
 * Dagger factory that supplies MyCharityFundApplyActivityPresenter: get() builds a new presenter
 * from the Activity the provider returns, runs the members injector on it and returns the result.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCharityFundApplyActivityPresenter_Factory implements Factory<MyCharityFundApplyActivityPresenter> {
  private final MembersInjector<MyCharityFundApplyActivityPresenter> myCharityFundApplyActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyCharityFundApplyActivityPresenter_Factory(
      MembersInjector<MyCharityFundApplyActivityPresenter>
          myCharityFundApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.myCharityFundApplyActivityPresenterMembersInjector =
        myCharityFundApplyActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyCharityFundApplyActivityPresenter get() {
    // Each call makes a fresh presenter, so any reuse must come from the component that holds this
    // factory. The constructor runs before member injection.
    return MembersInjectors.injectMembers(
        myCharityFundApplyActivityPresenterMembersInjector,
        new MyCharityFundApplyActivityPresenter(activityProvider.get()));
  }

  public static Factory<MyCharityFundApplyActivityPresenter> create(
      MembersInjector<MyCharityFundApplyActivityPresenter>
          myCharityFundApplyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    // Static entry point that just wraps the two arguments in a new factory.
    return new MyCharityFundApplyActivityPresenter_Factory(
        myCharityFundApplyActivityPresenterMembersInjector, activityProvider);
  }
}
