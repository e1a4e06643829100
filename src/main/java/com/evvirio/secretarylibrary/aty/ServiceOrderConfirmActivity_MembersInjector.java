/*
 * Sets the presenter field of a ServiceOrderConfirmActivity from a Provider, either through an
 * instance made by create and run with injectMembers, or through the static helper.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ServiceOrderConfirmActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceOrderConfirmActivity_MembersInjector implements MembersInjector<ServiceOrderConfirmActivity> {
  private final Provider<ServiceOrderConfirmActivityPresenter>
      serviceOrderConfirmActivityPresenterProvider;

  public ServiceOrderConfirmActivity_MembersInjector(
      Provider<ServiceOrderConfirmActivityPresenter> serviceOrderConfirmActivityPresenterProvider) {
    this.serviceOrderConfirmActivityPresenterProvider =
        serviceOrderConfirmActivityPresenterProvider;
  }

  public static MembersInjector<ServiceOrderConfirmActivity> create(
      Provider<ServiceOrderConfirmActivityPresenter> serviceOrderConfirmActivityPresenterProvider) {
    return new ServiceOrderConfirmActivity_MembersInjector(
        serviceOrderConfirmActivityPresenterProvider);
  }

  /**
   * A null activity is rejected with a NullPointerException before any field is written.
   */
  @Override
  public void injectMembers(ServiceOrderConfirmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection, so whether activities share a presenter depends on the
    // provider.
    instance.serviceOrderConfirmActivityPresenter =
        serviceOrderConfirmActivityPresenterProvider.get();
  }

  /**
   * Static form of injectMembers that takes the provider directly and skips the null check.
   */
  public static void injectServiceOrderConfirmActivityPresenter(
      ServiceOrderConfirmActivity instance,
      Provider<ServiceOrderConfirmActivityPresenter> serviceOrderConfirmActivityPresenterProvider) {
    instance.serviceOrderConfirmActivityPresenter =
        serviceOrderConfirmActivityPresenterProvider.get();
  }
}
