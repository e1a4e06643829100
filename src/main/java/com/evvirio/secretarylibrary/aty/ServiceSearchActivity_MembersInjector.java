/*
 * Supplies a ServiceSearchActivity with its presenter by calling get on the held Provider and
 * storing the result in the activity's serviceSearchActivityPresenter field. The instance method
 * rejects a null activity before assigning, while the static helper assigns without that check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ServiceSearchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceSearchActivity_MembersInjector implements MembersInjector<ServiceSearchActivity> {
  /**
   * Asked for a presenter once per injection call; the provider's binding decides whether the
   * instance is new or shared.
   */
  private final Provider<ServiceSearchActivityPresenter> serviceSearchActivityPresenterProvider;

  public ServiceSearchActivity_MembersInjector(
      Provider<ServiceSearchActivityPresenter> serviceSearchActivityPresenterProvider) {
    this.serviceSearchActivityPresenterProvider = serviceSearchActivityPresenterProvider;
  }

  public static MembersInjector<ServiceSearchActivity> create(
      Provider<ServiceSearchActivityPresenter> serviceSearchActivityPresenterProvider) {
    return new ServiceSearchActivity_MembersInjector(serviceSearchActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceSearchActivity instance) {
    // Fails early with a clear message so a missing activity is reported here and the provider is
    // never queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceSearchActivityPresenter = serviceSearchActivityPresenterProvider.get();
  }

  public static void injectServiceSearchActivityPresenter(ServiceSearchActivity instance,
      Provider<ServiceSearchActivityPresenter> serviceSearchActivityPresenterProvider) {
    instance.serviceSearchActivityPresenter = serviceSearchActivityPresenterProvider.get();
  }
}
