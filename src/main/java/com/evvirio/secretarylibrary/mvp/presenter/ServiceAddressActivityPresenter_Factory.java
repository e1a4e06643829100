/*
 * Supplies ServiceAddressActivityPresenter instances to Dagger. get() reads an Activity and a
 * BaseIView from their providers and passes them to the presenter's constructor. It then runs the
 * members injector on the new object before returning it. Each get() call builds a fresh
 * presenter, and the static create method just wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceAddressActivityPresenter_Factory implements Factory<ServiceAddressActivityPresenter> {
  private final MembersInjector<ServiceAddressActivityPresenter>
      serviceAddressActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public ServiceAddressActivityPresenter_Factory(
      MembersInjector<ServiceAddressActivityPresenter>
          serviceAddressActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.serviceAddressActivityPresenterMembersInjector =
        serviceAddressActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public ServiceAddressActivityPresenter get() {
    // The constructor runs before the members injector, so nothing the injector sets is visible
    // inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        serviceAddressActivityPresenterMembersInjector,
        new ServiceAddressActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<ServiceAddressActivityPresenter> create(
      MembersInjector<ServiceAddressActivityPresenter>
          serviceAddressActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new ServiceAddressActivityPresenter_Factory(
        serviceAddressActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
