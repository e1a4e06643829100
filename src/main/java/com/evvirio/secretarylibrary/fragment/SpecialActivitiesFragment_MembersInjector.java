/*
 * Dagger members injector that sets the fragmentPresenter field of a SpecialActivitiesFragment
 * from a Provider of SpecialActivitiesFragmentPresenter. Both the instance method and the static
 * helper call the provider's get once per injection, so whether fragments share a presenter
 * depends on how that provider is scoped.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialActivitiesFragment_MembersInjector implements MembersInjector<SpecialActivitiesFragment> {
  private final Provider<SpecialActivitiesFragmentPresenter> fragmentPresenterProvider;

  public SpecialActivitiesFragment_MembersInjector(
      Provider<SpecialActivitiesFragmentPresenter> fragmentPresenterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
  }

  public static MembersInjector<SpecialActivitiesFragment> create(
      Provider<SpecialActivitiesFragmentPresenter> fragmentPresenterProvider) {
    return new SpecialActivitiesFragment_MembersInjector(fragmentPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialActivitiesFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this performs no null check on the instance.
   */
  public static void injectFragmentPresenter(
      SpecialActivitiesFragment instance,
      Provider<SpecialActivitiesFragmentPresenter> fragmentPresenterProvider) {
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }
}
