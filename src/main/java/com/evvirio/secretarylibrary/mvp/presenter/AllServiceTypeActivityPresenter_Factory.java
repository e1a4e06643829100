package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies AllServiceTypeActivityPresenter instances to Dagger. get() builds each presenter from
 * the Activity provider and then lets the members injector fill its injected fields. create()
 * wraps both dependencies into a factory.
 */
public final class AllServiceTypeActivityPresenter_Factory implements Factory<AllServiceTypeActivityPresenter> {
  private final MembersInjector<AllServiceTypeActivityPresenter>
      allServiceTypeActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public AllServiceTypeActivityPresenter_Factory(
      MembersInjector<AllServiceTypeActivityPresenter>
          allServiceTypeActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.allServiceTypeActivityPresenterMembersInjector =
        allServiceTypeActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public AllServiceTypeActivityPresenter get() {
    // A new presenter is created on every call and nothing is cached here, so any scoping is up to
    // whoever holds this factory.
    return MembersInjectors.injectMembers(
        allServiceTypeActivityPresenterMembersInjector,
        new AllServiceTypeActivityPresenter(activityProvider.get()));
  }

  public static Factory<AllServiceTypeActivityPresenter> create(
      MembersInjector<AllServiceTypeActivityPresenter>
          allServiceTypeActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new AllServiceTypeActivityPresenter_Factory(
        allServiceTypeActivityPresenterMembersInjector, activityProvider);
  }
}
