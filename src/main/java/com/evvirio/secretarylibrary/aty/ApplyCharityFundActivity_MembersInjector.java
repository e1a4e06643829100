/*
 * Sets the activity's presenter field from a Provider, either through injectMembers or through the
 * static helper.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ApplyCharityFundActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyCharityFundActivity_MembersInjector implements MembersInjector<ApplyCharityFundActivity> {
  private final Provider<ApplyCharityFundActivityPresenter> applyCharityFundActivityPresenterProvider;

  public ApplyCharityFundActivity_MembersInjector(
      Provider<ApplyCharityFundActivityPresenter> applyCharityFundActivityPresenterProvider) {
    this.applyCharityFundActivityPresenterProvider = applyCharityFundActivityPresenterProvider;
  }

  public static MembersInjector<ApplyCharityFundActivity> create(
      Provider<ApplyCharityFundActivityPresenter> applyCharityFundActivityPresenterProvider) {
    return new ApplyCharityFundActivity_MembersInjector(applyCharityFundActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyCharityFundActivity instance) {
    // Rejects a null target before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the activity receives whatever instance the provider
    // returns at that moment.
    instance.applyCharityFundActivityPresenter = applyCharityFundActivityPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectApplyCharityFundActivityPresenter(ApplyCharityFundActivity instance,
      Provider<ApplyCharityFundActivityPresenter> applyCharityFundActivityPresenterProvider) {
    instance.applyCharityFundActivityPresenter = applyCharityFundActivityPresenterProvider.get();
  }
}
