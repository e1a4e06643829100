/*
 * Builds a ServiceSearchActivityPresenter for Dagger. Each get() call reads the Activity from its
 * provider and constructs a fresh presenter with it. It then hands that instance to the members
 * injector so field and method injection run before the presenter is returned. Nothing is cached,
 * so two get() calls give two presenters.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceSearchActivityPresenter_Factory implements Factory<ServiceSearchActivityPresenter> {
  private final MembersInjector<ServiceSearchActivityPresenter> serviceSearchActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ServiceSearchActivityPresenter_Factory(
      MembersInjector<ServiceSearchActivityPresenter> serviceSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.serviceSearchActivityPresenterMembersInjector = serviceSearchActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ServiceSearchActivityPresenter get() {
    // Constructor injection comes first and member injection second; the object returned is the
    // injected one.
    return MembersInjectors.injectMembers(
        serviceSearchActivityPresenterMembersInjector,
        new ServiceSearchActivityPresenter(activityProvider.get()));
  }

  public static Factory<ServiceSearchActivityPresenter> create(
      MembersInjector<ServiceSearchActivityPresenter> serviceSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ServiceSearchActivityPresenter_Factory(serviceSearchActivityPresenterMembersInjector, activityProvider);
  }
}
