/*
 * Supplies PensionInstitutionListFragmentPresenter to Dagger. Each get() draws a fragment and a
 * BaseIView from its providers, constructs a new presenter, and then applies the members injector
 * to it. The providers are called only inside get(), so creating the factory does no other work.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PensionInstitutionListFragmentPresenter_Factory implements Factory<PensionInstitutionListFragmentPresenter> {
  private final MembersInjector<PensionInstitutionListFragmentPresenter> pensionInstitutionListFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public PensionInstitutionListFragmentPresenter_Factory(
      MembersInjector<PensionInstitutionListFragmentPresenter>
          pensionInstitutionListFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.pensionInstitutionListFragmentPresenterMembersInjector =
        pensionInstitutionListFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public PensionInstitutionListFragmentPresenter get() {
    // The fragment is passed to the constructor, which reads its activity at once, so the provided
    // fragment must be attached by the time get() runs.
    return MembersInjectors.injectMembers(
        pensionInstitutionListFragmentPresenterMembersInjector,
        new PensionInstitutionListFragmentPresenter(fragmentProvider.get(), baseIViewProvider.get()));
  }

  /**
   * Static helper that wraps the injector and both providers in a new factory.
   */
  public static Factory<PensionInstitutionListFragmentPresenter> create(
      MembersInjector<PensionInstitutionListFragmentPresenter>
          pensionInstitutionListFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new PensionInstitutionListFragmentPresenter_Factory(
        pensionInstitutionListFragmentPresenterMembersInjector,
        fragmentProvider,
        baseIViewProvider);
  }
}
