/*
 * Builds a PayChannelActivityPresenter by passing the Activity from its provider to the injected
 * constructor, then runs the members injector on the new instance, so field injection always
 * follows construction. Each get call returns a fresh presenter. create only wraps the constructor
 * with the same two arguments.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayChannelActivityPresenter_Factory implements Factory<PayChannelActivityPresenter> {
  private final MembersInjector<PayChannelActivityPresenter>
      payChannelActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public PayChannelActivityPresenter_Factory(
      MembersInjector<PayChannelActivityPresenter> payChannelActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.payChannelActivityPresenterMembersInjector =
        payChannelActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public PayChannelActivityPresenter get() {
    // The Activity is resolved at each call, so the presenter gets whatever the provider supplies
    // at that moment.
    return MembersInjectors.injectMembers(
        payChannelActivityPresenterMembersInjector,
        new PayChannelActivityPresenter(activityProvider.get()));
  }

  public static Factory<PayChannelActivityPresenter> create(
      MembersInjector<PayChannelActivityPresenter> payChannelActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new PayChannelActivityPresenter_Factory(
        payChannelActivityPresenterMembersInjector, activityProvider);
  }
}
