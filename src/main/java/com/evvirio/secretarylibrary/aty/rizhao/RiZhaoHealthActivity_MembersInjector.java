/*
 * Implements Dagger's MembersInjector for RiZhaoHealthActivity. It holds a Provider for the
 * presenter and, in injectMembers, sets the activity's presenter field from Provider.get(). The
 * static create method returns a new injector, and injectRiZhaoHealthActivityPresenter sets the
 * same field on a given instance.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiZhaoHealthActivity_MembersInjector
    implements MembersInjector<RiZhaoHealthActivity> {
  private final Provider<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterProvider;

  public RiZhaoHealthActivity_MembersInjector(
      Provider<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterProvider) {
    this.riZhaoHealthActivityPresenterProvider = riZhaoHealthActivityPresenterProvider;
  }

  public static MembersInjector<RiZhaoHealthActivity> create(
      Provider<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterProvider) {
    return new RiZhaoHealthActivity_MembersInjector(riZhaoHealthActivityPresenterProvider);
  }

  @Override
  public void injectMembers(RiZhaoHealthActivity instance) {
    // A null activity is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; the provider decides whether the presenter is new or
    // shared.
    instance.riZhaoHealthActivityPresenter = riZhaoHealthActivityPresenterProvider.get();
  }

  public static void injectRiZhaoHealthActivityPresenter(
      RiZhaoHealthActivity instance,
      Provider<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterProvider) {
    instance.riZhaoHealthActivityPresenter = riZhaoHealthActivityPresenterProvider.get();
  }
}
