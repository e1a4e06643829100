/*
 * Gives a PensionAllowanceDetailActivity its presenter through Dagger's MembersInjector contract.
 * create wraps a Provider, and injectMembers takes one presenter from that Provider and writes it
 * into the activity's field.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionAllowanceDetailActivity_MembersInjector implements MembersInjector<PensionAllowanceDetailActivity> {
  private final Provider<PensionAllowanceDetailActivityPresenter> pensionAllowanceDetailActivityPresenterProvider;

  public PensionAllowanceDetailActivity_MembersInjector(Provider<PensionAllowanceDetailActivityPresenter> pensionAllowanceDetailActivityPresenterProvider) {
    this.pensionAllowanceDetailActivityPresenterProvider = pensionAllowanceDetailActivityPresenterProvider;
  }

  public static MembersInjector<PensionAllowanceDetailActivity> create(Provider<PensionAllowanceDetailActivityPresenter> pensionAllowanceDetailActivityPresenterProvider) {
    return new PensionAllowanceDetailActivity_MembersInjector(pensionAllowanceDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PensionAllowanceDetailActivity instance) {
    // Fails before touching the Provider, so a null activity never causes a presenter to be
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection. Whether repeated injections receive the same presenter
    // depends on the Provider passed to create.
    instance.pensionAllowanceDetailActivityPresenter = pensionAllowanceDetailActivityPresenterProvider.get();
  }

  /**
   * Performs the same assignment without the null check. A null instance fails on the field write
   * instead, after the Provider has already been asked for a presenter.
   */
  public static void injectPensionAllowanceDetailActivityPresenter(PensionAllowanceDetailActivity instance, Provider<PensionAllowanceDetailActivityPresenter> pensionAllowanceDetailActivityPresenterProvider) {
    instance.pensionAllowanceDetailActivityPresenter = pensionAllowanceDetailActivityPresenterProvider.get();
  }
}
