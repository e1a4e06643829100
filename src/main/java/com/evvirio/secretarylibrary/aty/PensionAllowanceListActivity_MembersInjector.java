/*
 * Gives a PensionAllowanceListActivity its presenter through Dagger's MembersInjector contract.
 * create stores a Provider, and each injectMembers call takes a presenter from it and assigns it
 * to the activity's field.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionAllowanceListActivity_MembersInjector implements MembersInjector<PensionAllowanceListActivity> {
  private final Provider<PensionAllowanceListActivityPresenter> pensionAllowanceListActivityPresenterProvider;

  public PensionAllowanceListActivity_MembersInjector(Provider<PensionAllowanceListActivityPresenter> pensionAllowanceListActivityPresenterProvider) {
    this.pensionAllowanceListActivityPresenterProvider = pensionAllowanceListActivityPresenterProvider;
  }

  public static MembersInjector<PensionAllowanceListActivity> create(Provider<PensionAllowanceListActivityPresenter> pensionAllowanceListActivityPresenterProvider) {
    return new PensionAllowanceListActivity_MembersInjector(pensionAllowanceListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PensionAllowanceListActivity instance) {
    // Rejects a null activity before the Provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every call. Whether the presenter is shared across activities depends on the
    // Provider.
    instance.pensionAllowanceListActivityPresenter = pensionAllowanceListActivityPresenterProvider.get();
  }

  /**
   * Same assignment without the null check. Here a null instance fails only at the field write,
   * after get() has run.
   */
  public static void injectPensionAllowanceListActivityPresenter(PensionAllowanceListActivity instance, Provider<PensionAllowanceListActivityPresenter> pensionAllowanceListActivityPresenterProvider) {
    instance.pensionAllowanceListActivityPresenter = pensionAllowanceListActivityPresenterProvider.get();
  }
}
