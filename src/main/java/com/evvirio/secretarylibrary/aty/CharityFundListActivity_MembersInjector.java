/*
 * Supplies CharityFundListActivity with its presenter by storing a value from the provider in the
 * activity's package-visible field. injectMembers checks for a null activity first, while the
 * static inject method does the same store without that check. create wraps a provider in a new
 * injector.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.CharityFundListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharityFundListActivity_MembersInjector
    implements MembersInjector<CharityFundListActivity> {
  private final Provider<CharityFundListActivityPresenter> charityFundListActivityPresenterProvider;

  public CharityFundListActivity_MembersInjector(
      Provider<CharityFundListActivityPresenter> charityFundListActivityPresenterProvider) {
    this.charityFundListActivityPresenterProvider = charityFundListActivityPresenterProvider;
  }

  public static MembersInjector<CharityFundListActivity> create(
      Provider<CharityFundListActivityPresenter> charityFundListActivityPresenterProvider) {
    return new CharityFundListActivity_MembersInjector(charityFundListActivityPresenterProvider);
  }

  /**
   * Each call asks the provider again, so whether activities share one presenter depends on how
   * the provider is scoped.
   */
  @Override
  public void injectMembers(CharityFundListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.charityFundListActivityPresenter = charityFundListActivityPresenterProvider.get();
  }

  public static void injectCharityFundListActivityPresenter(
      CharityFundListActivity instance,
      Provider<CharityFundListActivityPresenter> charityFundListActivityPresenterProvider) {
    instance.charityFundListActivityPresenter = charityFundListActivityPresenterProvider.get();
  }
}
