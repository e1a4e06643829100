/*
 * Sets DiningHallActivity's presenter field from a Provider, asking the provider for a value on
 * each injection. injectMembers rejects a null activity with a NullPointerException, while the
 * static injectDiningHallActivityPresenter assigns without that check.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.DiningHallActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiningHallActivity_MembersInjector implements MembersInjector<DiningHallActivity> {
  /**
   * Supplies the presenter; it is held for the injector's lifetime and read on every call.
   */
  private final Provider<DiningHallActivityPresenter> diningHallActivityPresenterProvider;

  public DiningHallActivity_MembersInjector(
      Provider<DiningHallActivityPresenter> diningHallActivityPresenterProvider) {
    this.diningHallActivityPresenterProvider = diningHallActivityPresenterProvider;
  }

  public static MembersInjector<DiningHallActivity> create(
      Provider<DiningHallActivityPresenter> diningHallActivityPresenterProvider) {
    return new DiningHallActivity_MembersInjector(diningHallActivityPresenterProvider);
  }

  @Override
  public void injectMembers(DiningHallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so only code in the activity's package can assign it like
    // this.
    instance.diningHallActivityPresenter = diningHallActivityPresenterProvider.get();
  }

  public static void injectDiningHallActivityPresenter(DiningHallActivity instance,
      Provider<DiningHallActivityPresenter> diningHallActivityPresenterProvider) {
    instance.diningHallActivityPresenter = diningHallActivityPresenterProvider.get();
  }
}
