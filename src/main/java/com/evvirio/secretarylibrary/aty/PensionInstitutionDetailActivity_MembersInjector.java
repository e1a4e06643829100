/*
 * Supplies the activity's presenter: a Provider is held, get() is called on it at each injection,
 * and the result is stored in the activity's package-private activityPresenter field, which this
 * class assigns directly from the same package.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionInstitutionDetailActivity_MembersInjector implements MembersInjector<PensionInstitutionDetailActivity> {
  private final Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider;

  public PensionInstitutionDetailActivity_MembersInjector(Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {  
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<PensionInstitutionDetailActivity> create(Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {
      return new PensionInstitutionDetailActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(PensionInstitutionDetailActivity instance) {  
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * Static form that sets the same field without the null check.
   */
  public static void injectActivityPresenter(PensionInstitutionDetailActivity instance, Provider<PensionInstitutionDetailActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
