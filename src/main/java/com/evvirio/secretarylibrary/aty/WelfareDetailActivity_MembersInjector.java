/*
 * Supplies WelfareDetailActivity's presenter field from a Provider. create or the constructor
 * stores the provider, and each injectMembers call pulls one instance and writes it straight into
 * the package-visible field.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareDetailActivity_MembersInjector implements MembersInjector<WelfareDetailActivity> {
  private final Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider;

  public WelfareDetailActivity_MembersInjector(
      Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<WelfareDetailActivity> create(
      Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {
    return new WelfareDetailActivity_MembersInjector(activityPresenterProvider);
  }

  /**
   * Rejects a null target with NullPointerException before asking the provider.
   */
  @Override
  public void injectMembers(WelfareDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * Static form of the same assignment without the null check, so a null instance fails only at
   * the field write, after the provider has been called.
   */
  public static void injectActivityPresenter(
      WelfareDetailActivity instance,
      Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
