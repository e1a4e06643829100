/*
 * Fills the presenter field of PensionInstitutionListFragment from a Provider. injectMembers
 * serves the MembersInjector interface and rejects a null fragment, while the static method sets
 * the same field without that check. Every call asks the provider again, so whether fragments
 * share a presenter depends on the provider's scope.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PensionInstitutionListFragment_MembersInjector implements MembersInjector<PensionInstitutionListFragment> {
  private final Provider<PensionInstitutionListFragmentPresenter> pensionInstitutionListFragmentPresenterProvider;

  public PensionInstitutionListFragment_MembersInjector(Provider<PensionInstitutionListFragmentPresenter> pensionInstitutionListFragmentPresenterProvider) {
    this.pensionInstitutionListFragmentPresenterProvider = pensionInstitutionListFragmentPresenterProvider;
  }

  public static MembersInjector<PensionInstitutionListFragment> create(Provider<PensionInstitutionListFragmentPresenter> pensionInstitutionListFragmentPresenterProvider) {
    return new PensionInstitutionListFragment_MembersInjector(pensionInstitutionListFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(PensionInstitutionListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which is why this class sits in the fragment's package.
    instance.pensionInstitutionListFragmentPresenter = pensionInstitutionListFragmentPresenterProvider.get();
  }

  public static void injectPensionInstitutionListFragmentPresenter(PensionInstitutionListFragment instance, Provider<PensionInstitutionListFragmentPresenter> pensionInstitutionListFragmentPresenterProvider) {
    instance.pensionInstitutionListFragmentPresenter = pensionInstitutionListFragmentPresenterProvider.get();
  }
}
