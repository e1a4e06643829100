/*
 * Dagger members injector that assigns NewListFragment's package-visible fragmentPresenter from a
 * Provider. It lives in the same package so that it can write that field directly.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewListFragment_MembersInjector implements MembersInjector<NewListFragment> {
  /**
   * Source of the presenter. It is asked once for each injection.
   */
  private final Provider<NewListFragmentPresenter> fragmentPresenterProvider;

  public NewListFragment_MembersInjector(Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
  }

  public static MembersInjector<NewListFragment> create(Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    return new NewListFragment_MembersInjector(fragmentPresenterProvider);
  }

  @Override
  public void injectMembers(NewListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }

  /**
   * Static form of the same assignment without the null check, so a null instance fails on the
   * field write.
   */
  public static void injectFragmentPresenter(NewListFragment instance, Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }
}
