/*
 * Injects the presenter into the search activity's field with a Dagger MembersInjector. Each
 * injection takes one value from the provider given at construction and assigns it directly, so
 * the activity's field cannot be private.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionSearchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionInstitutionSearchActivity_MembersInjector implements MembersInjector<PensionInstitutionSearchActivity> {
  /**
   * The supplier of presenter instances; whether each get returns a new object depends on how the
   * provider is scoped.
   */
  private final Provider<PensionInstitutionSearchActivityPresenter>
      pensionInstitutionSearchActivityPresenterProvider;

  public PensionInstitutionSearchActivity_MembersInjector(
      Provider<PensionInstitutionSearchActivityPresenter>
          pensionInstitutionSearchActivityPresenterProvider) {
    this.pensionInstitutionSearchActivityPresenterProvider =
        pensionInstitutionSearchActivityPresenterProvider;
  }

  public static MembersInjector<PensionInstitutionSearchActivity> create(
      Provider<PensionInstitutionSearchActivityPresenter>
          pensionInstitutionSearchActivityPresenterProvider) {
    return new PensionInstitutionSearchActivity_MembersInjector(
        pensionInstitutionSearchActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PensionInstitutionSearchActivity instance) {
    // A null activity fails at once with a message, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injectMembers call.
    instance.pensionInstitutionSearchActivityPresenter =
        pensionInstitutionSearchActivityPresenterProvider.get();
  }

  /**
   * Static form of the same assignment; unlike injectMembers it does no null check on instance.
   */
  public static void injectPensionInstitutionSearchActivityPresenter(
      PensionInstitutionSearchActivity instance,
      Provider<PensionInstitutionSearchActivityPresenter>
          pensionInstitutionSearchActivityPresenterProvider) {
    instance.pensionInstitutionSearchActivityPresenter =
        pensionInstitutionSearchActivityPresenterProvider.get();
  }
}
