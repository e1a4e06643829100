/*
 * Creates ServiceDetailActivityPresenter objects for Dagger. get() takes the current Activity from
 * activityProvider and constructs a new presenter with it. It then runs the members injector over
 * that presenter and returns it, so each call yields a separate instance. create is a static
 * shortcut for the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceDetailActivityPresenter_Factory implements Factory<ServiceDetailActivityPresenter> {
  private final MembersInjector<ServiceDetailActivityPresenter>
      serviceDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ServiceDetailActivityPresenter_Factory(
      MembersInjector<ServiceDetailActivityPresenter>
          serviceDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.serviceDetailActivityPresenterMembersInjector =
        serviceDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ServiceDetailActivityPresenter get() {
    // Members are injected only after the constructor has already built the ApiService and
    // captured the activity.
    return MembersInjectors.injectMembers(
        serviceDetailActivityPresenterMembersInjector,
        new ServiceDetailActivityPresenter(activityProvider.get()));
  }

  public static Factory<ServiceDetailActivityPresenter> create(
      MembersInjector<ServiceDetailActivityPresenter>
          serviceDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ServiceDetailActivityPresenter_Factory(
        serviceDetailActivityPresenterMembersInjector, activityProvider);
  }
}
