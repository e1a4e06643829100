/*
 * Supplies ServiceDetailActivity with its presenter. A Provider is stored when the injector is
 * built, directly or via create, and each injectMembers call takes a presenter from it and assigns
 * the activity's package-visible field. The static method does the same assignment without needing
 * an injector instance.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ServiceDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceDetailActivity_MembersInjector implements MembersInjector<ServiceDetailActivity> {
  private final Provider<ServiceDetailActivityPresenter> serviceDetailActivityPresenterProvider;

  public ServiceDetailActivity_MembersInjector(
      Provider<ServiceDetailActivityPresenter> serviceDetailActivityPresenterProvider) {
    this.serviceDetailActivityPresenterProvider = serviceDetailActivityPresenterProvider;
  }

  public static MembersInjector<ServiceDetailActivity> create(
      Provider<ServiceDetailActivityPresenter> serviceDetailActivityPresenterProvider) {
    return new ServiceDetailActivity_MembersInjector(serviceDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceDetailActivity instance) {
    // A null target fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, and its result replaces any presenter already in the
    // field.
    instance.serviceDetailActivityPresenter = serviceDetailActivityPresenterProvider.get();
  }

  public static void injectServiceDetailActivityPresenter(
      ServiceDetailActivity instance,
      Provider<ServiceDetailActivityPresenter> serviceDetailActivityPresenterProvider) {
    instance.serviceDetailActivityPresenter = serviceDetailActivityPresenterProvider.get();
  }
}
