/*
 * Dagger members injector for LocationAddressMatchActivity. The instance method and the static
 * helper both assign the provider's value to the activity's atyPresenterlmpl field. Only
 * injectMembers first rejects a null activity.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAddressMatchActivity_MembersInjector implements MembersInjector<LocationAddressMatchActivity> {
  /**
   * Supplies the presenter; each injection calls get once.
   */
  private final Provider<MainAtyPresenterlmpl> atyPresenterlmplProvider;

  public LocationAddressMatchActivity_MembersInjector(
      Provider<MainAtyPresenterlmpl> atyPresenterlmplProvider) {
    this.atyPresenterlmplProvider = atyPresenterlmplProvider;
  }

  public static MembersInjector<LocationAddressMatchActivity> create(
      Provider<MainAtyPresenterlmpl> atyPresenterlmplProvider) {
    return new LocationAddressMatchActivity_MembersInjector(atyPresenterlmplProvider);
  }

  @Override
  public void injectMembers(LocationAddressMatchActivity instance) {
    // Fails fast on a null activity before asking the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.atyPresenterlmpl = atyPresenterlmplProvider.get();
  }

  /**
   * Static variant with no null check that assigns the field directly.
   */
  public static void injectAtyPresenterlmpl(LocationAddressMatchActivity instance,
      Provider<MainAtyPresenterlmpl> atyPresenterlmplProvider) {
    instance.atyPresenterlmpl = atyPresenterlmplProvider.get();
  }
}
