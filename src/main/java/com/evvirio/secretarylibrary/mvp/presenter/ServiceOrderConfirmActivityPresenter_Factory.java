/*
 * Builds ServiceOrderConfirmActivityPresenter instances on request from Dagger. get() pulls the
 * Activity from activityProvider, constructs a presenter with it, applies the members injector and
 * returns the injected object; create wraps the constructor. Because the presenter casts that
 * Activity to its View contract, the provided activity must implement that interface.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceOrderConfirmActivityPresenter_Factory implements Factory<ServiceOrderConfirmActivityPresenter> {
  private final MembersInjector<ServiceOrderConfirmActivityPresenter>
      serviceOrderConfirmActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ServiceOrderConfirmActivityPresenter_Factory(
      MembersInjector<ServiceOrderConfirmActivityPresenter>
          serviceOrderConfirmActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.serviceOrderConfirmActivityPresenterMembersInjector =
        serviceOrderConfirmActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ServiceOrderConfirmActivityPresenter get() {
    // Each call creates a new presenter, so a caller that needs one shared instance must keep the
    // first result.
    return MembersInjectors.injectMembers(
        serviceOrderConfirmActivityPresenterMembersInjector,
        new ServiceOrderConfirmActivityPresenter(activityProvider.get()));
  }

  public static Factory<ServiceOrderConfirmActivityPresenter> create(
      MembersInjector<ServiceOrderConfirmActivityPresenter>
          serviceOrderConfirmActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ServiceOrderConfirmActivityPresenter_Factory(
        serviceOrderConfirmActivityPresenterMembersInjector, activityProvider);
  }
}
