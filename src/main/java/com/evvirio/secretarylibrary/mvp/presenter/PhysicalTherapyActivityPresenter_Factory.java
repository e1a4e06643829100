/*
 * Dagger factory that builds a PhysicalTherapyActivityPresenter on demand. Each get() call pulls
 * an Activity from the provider and constructs the presenter with it. It then passes the new
 * object through the members injector, so field and method injection run after construction, and
 * returns the injected instance.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PhysicalTherapyActivityPresenter_Factory implements Factory<PhysicalTherapyActivityPresenter> {
  private final MembersInjector<PhysicalTherapyActivityPresenter>
      physicalTherapyActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public PhysicalTherapyActivityPresenter_Factory(
      MembersInjector<PhysicalTherapyActivityPresenter>
          physicalTherapyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.physicalTherapyActivityPresenterMembersInjector =
        physicalTherapyActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public PhysicalTherapyActivityPresenter get() {
    // Construction must come before member injection, because the injector works on an existing
    // instance. Nothing is cached here, so every call yields a new presenter.
    return MembersInjectors.injectMembers(
        physicalTherapyActivityPresenterMembersInjector,
        new PhysicalTherapyActivityPresenter(activityProvider.get()));
  }

  public static Factory<PhysicalTherapyActivityPresenter> create(
      MembersInjector<PhysicalTherapyActivityPresenter>
          physicalTherapyActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new PhysicalTherapyActivityPresenter_Factory(
        physicalTherapyActivityPresenterMembersInjector, activityProvider);
  }
}
