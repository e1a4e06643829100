/*
 * Injects HomePageFragment's presenter field. It keeps a Provider, and each injectMembers call
 * assigns provider.get() directly to the field, so that field must not be private. The static
 * inject method performs the same assignment from a given provider, without checking the instance
 * for null.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.HomePageFragmentPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplProvider;

  public HomePageFragment_MembersInjector(
      Provider<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplProvider) {
    this.homePageFragmentPresenterlmplProvider = homePageFragmentPresenterlmplProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplProvider) {
    return new HomePageFragment_MembersInjector(homePageFragmentPresenterlmplProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // Rejects a null target with an explicit message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePageFragmentPresenterlmpl = homePageFragmentPresenterlmplProvider.get();
  }

  public static void injectHomePageFragmentPresenterlmpl(
      HomePageFragment instance,
      Provider<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplProvider) {
    instance.homePageFragmentPresenterlmpl = homePageFragmentPresenterlmplProvider.get();
  }
}
