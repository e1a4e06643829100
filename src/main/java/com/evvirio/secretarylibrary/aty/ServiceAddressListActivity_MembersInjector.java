/*
 * Fills ServiceAddressListActivity's activityPresenter field from a Provider given at
 * construction. Each injection asks the provider again, so whether activities share a presenter
 * depends on that provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAddressListActivity_MembersInjector
    implements MembersInjector<ServiceAddressListActivity> {
  private final Provider<ServiceAddressActivityPresenter> activityPresenterProvider;

  public ServiceAddressListActivity_MembersInjector(
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<ServiceAddressListActivity> create(
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    return new ServiceAddressListActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceAddressListActivity instance) {
    // Fails at once with a clear message rather than with a bare NullPointerException on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * The same field assignment is available as a static method, for callers that have a provider
   * but no injector instance.
   */
  public static void injectActivityPresenter(
      ServiceAddressListActivity instance,
      Provider<ServiceAddressActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
