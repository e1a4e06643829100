/*
 * Builds HomePageFragmentPresenterlmpl objects for dependency injection. It holds a BaseFragment
 * provider and a members injector. get creates a new presenter from the provided fragment and then
 * injects its members. The static create wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePageFragmentPresenterlmpl_Factory implements Factory<HomePageFragmentPresenterlmpl> {
  private final MembersInjector<HomePageFragmentPresenterlmpl>
      homePageFragmentPresenterlmplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public HomePageFragmentPresenterlmpl_Factory(
      MembersInjector<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.homePageFragmentPresenterlmplMembersInjector =
        homePageFragmentPresenterlmplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HomePageFragmentPresenterlmpl get() {
    // The fragment has to be attached and has to implement HomePageFragmentContract.View, because
    // the presenter's constructor reads its Activity and casts it to that view type.
    return MembersInjectors.injectMembers(
        homePageFragmentPresenterlmplMembersInjector,
        new HomePageFragmentPresenterlmpl(fragmentProvider.get()));
  }

  public static Factory<HomePageFragmentPresenterlmpl> create(
      MembersInjector<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new HomePageFragmentPresenterlmpl_Factory(
        homePageFragmentPresenterlmplMembersInjector, fragmentProvider);
  }
}
