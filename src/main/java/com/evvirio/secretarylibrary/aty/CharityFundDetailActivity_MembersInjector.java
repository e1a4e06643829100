/*
 * Supplies CharityFundDetailActivity with its presenter: injectMembers and the static helper both
 * take a value from the provider and store it in the activity's package-visible presenter field,
 * which therefore cannot be private. create wraps one provider in a new injector.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.CharityFundDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharityFundDetailActivity_MembersInjector
    implements MembersInjector<CharityFundDetailActivity> {
  private final Provider<CharityFundDetailActivityPresenter>
      charityFundDetailActivityPresenterProvider;

  public CharityFundDetailActivity_MembersInjector(
      Provider<CharityFundDetailActivityPresenter> charityFundDetailActivityPresenterProvider) {
    this.charityFundDetailActivityPresenterProvider = charityFundDetailActivityPresenterProvider;
  }

  public static MembersInjector<CharityFundDetailActivity> create(
      Provider<CharityFundDetailActivityPresenter> charityFundDetailActivityPresenterProvider) {
    return new CharityFundDetailActivity_MembersInjector(
        charityFundDetailActivityPresenterProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before the provider is asked for anything.
   */
  @Override
  public void injectMembers(CharityFundDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.charityFundDetailActivityPresenter = charityFundDetailActivityPresenterProvider.get();
  }

  /**
   * Same store as injectMembers but with no null check, for callers that hold an instance and a
   * provider directly.
   */
  public static void injectCharityFundDetailActivityPresenter(
      CharityFundDetailActivity instance,
      Provider<CharityFundDetailActivityPresenter> charityFundDetailActivityPresenterProvider) {
    instance.charityFundDetailActivityPresenter = charityFundDetailActivityPresenterProvider.get();
  }
}
