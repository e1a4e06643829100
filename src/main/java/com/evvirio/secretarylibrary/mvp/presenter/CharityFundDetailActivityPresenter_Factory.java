/*
 * Dagger factory that builds CharityFundDetailActivityPresenter from an Activity provider. Each
 * get call constructs a new presenter with the activity supplied at that moment, runs the members
 * injector on it and returns that result. create is a static shorthand for the constructor and
 * holds the same two dependencies.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CharityFundDetailActivityPresenter_Factory
  implements Factory<CharityFundDetailActivityPresenter> {
  private final MembersInjector<CharityFundDetailActivityPresenter>
      charityFundDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public CharityFundDetailActivityPresenter_Factory(
      MembersInjector<CharityFundDetailActivityPresenter>
          charityFundDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.charityFundDetailActivityPresenterMembersInjector =
        charityFundDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public CharityFundDetailActivityPresenter get() {
    // The presenter is fully constructed before injectMembers receives it. The provider is queried
    // on every get, not once at creation.
    return MembersInjectors.injectMembers(
        charityFundDetailActivityPresenterMembersInjector,
        new CharityFundDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<CharityFundDetailActivityPresenter> create(
      MembersInjector<CharityFundDetailActivityPresenter>
          charityFundDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new CharityFundDetailActivityPresenter_Factory(
        charityFundDetailActivityPresenterMembersInjector, activityProvider);
  }
}
