/*
 * Dagger factory for CharityFundListActivityPresenter. It holds a members injector and an Activity
 * provider. get builds a fresh presenter per call from the activity the provider returns, passes
 * it through the members injector and returns the result. create wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CharityFundListActivityPresenter_Factory
  implements Factory<CharityFundListActivityPresenter> {
  private final MembersInjector<CharityFundListActivityPresenter>
      charityFundListActivityPresenterMembersInjector;

  /**
   * Queried on each get rather than at construction.
   */
  private final Provider<Activity> activityProvider;

  public CharityFundListActivityPresenter_Factory(
      MembersInjector<CharityFundListActivityPresenter>
          charityFundListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.charityFundListActivityPresenterMembersInjector =
        charityFundListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public CharityFundListActivityPresenter get() {
    // No instance is kept here, so two get calls yield two presenters, each with its own pageNum
    // starting at 0.
    return MembersInjectors.injectMembers(
        charityFundListActivityPresenterMembersInjector,
        new CharityFundListActivityPresenter(activityProvider.get()));
  }

  public static Factory<CharityFundListActivityPresenter> create(
      MembersInjector<CharityFundListActivityPresenter>
          charityFundListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new CharityFundListActivityPresenter_Factory(
        charityFundListActivityPresenterMembersInjector, activityProvider);
  }
}
