/*
 * Dagger members injector that assigns OrgServicereFragment's package-visible fragmentPresenter
 * from a Provider. It shares the fragment's package so that it can write that field directly.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgServicereFragment_MembersInjector implements MembersInjector<OrgServicereFragment> {
  /**
   * Provider asked once for each injection.
   */
  private final Provider<OrgServicereFragmentPresenter> fragmentPresenterProvider;

  public OrgServicereFragment_MembersInjector(Provider<OrgServicereFragmentPresenter> fragmentPresenterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
  }

  public static MembersInjector<OrgServicereFragment> create(Provider<OrgServicereFragmentPresenter> fragmentPresenterProvider) {
    return new OrgServicereFragment_MembersInjector(fragmentPresenterProvider);
  }

  @Override
  public void injectMembers(OrgServicereFragment instance) {
    // A null fragment is rejected with a NullPointerException before any presenter is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }

  /**
   * Static form of the same assignment. It has no null check, so a null instance fails when the
   * field is written.
   */
  public static void injectFragmentPresenter(
      OrgServicereFragment instance, Provider<OrgServicereFragmentPresenter> fragmentPresenterProvider) {
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }
}
