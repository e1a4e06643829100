/*
 * Sets ServiceAddressActivity's presenter field from a provider. injectMembers is the per-instance
 * path, and the static injectActivityPresenter does the same with a given provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAddressActivity_MembersInjector implements MembersInjector<ServiceAddressActivity> {
  private final Provider<ServiceAddressActivityPresenter> activityPresenterProvider;

  public ServiceAddressActivity_MembersInjector(
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<ServiceAddressActivity> create(
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    return new ServiceAddressActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceAddressActivity instance) {
    // A null instance is rejected with NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so its scope decides whether the presenter is shared or
    // new.
    instance.activityPresenter = activityPresenterProvider.get();
  }

  public static void injectActivityPresenter(
      ServiceAddressActivity instance,
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
