/*
 * Fills the list activity's activityPresenter field from a Dagger Provider; injectMembers and the
 * static injectActivityPresenter call get() once per use and assign the result straight to the
 * field, so it must not be private.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionAllListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionInstitutionAllListActivity2_MembersInjector implements MembersInjector<PensionInstitutionAllListActivity2> {
  private final Provider<PensionInstitutionAllListActivityPresenter> activityPresenterProvider;

  public PensionInstitutionAllListActivity2_MembersInjector(
      Provider<PensionInstitutionAllListActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<PensionInstitutionAllListActivity2> create(
      Provider<PensionInstitutionAllListActivityPresenter> activityPresenterProvider) {
    return new PensionInstitutionAllListActivity2_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(PensionInstitutionAllListActivity2 instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * Same assignment without the null check; a null instance throws on the field write.
   */
  public static void injectActivityPresenter(PensionInstitutionAllListActivity2 instance,
      Provider<PensionInstitutionAllListActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
