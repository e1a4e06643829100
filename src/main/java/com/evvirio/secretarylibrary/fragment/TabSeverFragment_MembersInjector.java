/*
 * Puts a presenter from a Dagger provider into the fragment's package-visible presenter field.
 * Each injection asks the provider again, so the provider's scope decides whether the presenter is
 * shared.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.TabSeverFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabSeverFragment_MembersInjector implements MembersInjector<TabSeverFragment> {
  private final Provider<TabSeverFragmentPresenter> tabSeverFragmentPresenterProvider;

  public TabSeverFragment_MembersInjector(
      Provider<TabSeverFragmentPresenter> tabSeverFragmentPresenterProvider) {
    this.tabSeverFragmentPresenterProvider = tabSeverFragmentPresenterProvider;
  }

  public static MembersInjector<TabSeverFragment> create(
      Provider<TabSeverFragmentPresenter> tabSeverFragmentPresenterProvider) {
    return new TabSeverFragment_MembersInjector(tabSeverFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(TabSeverFragment instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabSeverFragmentPresenter = tabSeverFragmentPresenterProvider.get();
  }

  /**
   * Does the same assignment for a given instance, without the null check.
   */
  public static void injectTabSeverFragmentPresenter(TabSeverFragment instance,
      Provider<TabSeverFragmentPresenter> tabSeverFragmentPresenterProvider) {
    instance.tabSeverFragmentPresenter = tabSeverFragmentPresenterProvider.get();
  }
}
