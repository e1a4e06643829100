/*
 * Fills Tab1Fragment's presenter field from the Provider given to the constructor or to create.
 * injectMembers throws a NullPointerException with a message for a null fragment and otherwise
 * assigns a value from the provider. The static helper makes the same assignment without the null
 * check.
 */
package com.evvirio.lyqlibrary.fragment;

import com.evvirio.lyqlibrary.mvp.biz.Tab1FragmentPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Tab1Fragment_MembersInjector implements MembersInjector<Tab1Fragment> {
  private final Provider<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplProvider;

  public Tab1Fragment_MembersInjector(
      Provider<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplProvider) {
    this.tab1FragmentPresenterComplProvider = tab1FragmentPresenterComplProvider;
  }

  public static MembersInjector<Tab1Fragment> create(
      Provider<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplProvider) {
    return new Tab1Fragment_MembersInjector(tab1FragmentPresenterComplProvider);
  }

  @Override
  public void injectMembers(Tab1Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once, so whether fragments share a presenter depends on the
    // provider's scope.
    instance.tab1FragmentPresenterCompl = tab1FragmentPresenterComplProvider.get();
  }

  public static void injectTab1FragmentPresenterCompl(Tab1Fragment instance,
      Provider<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplProvider) {
    instance.tab1FragmentPresenterCompl = tab1FragmentPresenterComplProvider.get();
  }
}
