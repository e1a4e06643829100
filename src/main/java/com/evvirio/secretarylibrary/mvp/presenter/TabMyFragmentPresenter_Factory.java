/*
 * Builds TabMyFragmentPresenter objects for Dagger. get() takes a BaseFragment from its provider,
 * constructs a new presenter with it and runs the members injector on that presenter before
 * returning it. create wraps the injector and provider in a new factory. Nothing is cached, so
 * each get() yields a distinct presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TabMyFragmentPresenter_Factory implements Factory<TabMyFragmentPresenter> {
  private final MembersInjector<TabMyFragmentPresenter> tabMyFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public TabMyFragmentPresenter_Factory(
      MembersInjector<TabMyFragmentPresenter> tabMyFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.tabMyFragmentPresenterMembersInjector = tabMyFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TabMyFragmentPresenter get() {
    // The constructor reads the fragment's host activity here, so the base presenter receives
    // whatever getActivity() returns at this moment.
    return MembersInjectors.injectMembers(
        tabMyFragmentPresenterMembersInjector, new TabMyFragmentPresenter(fragmentProvider.get()));
  }

  public static Factory<TabMyFragmentPresenter> create(
      MembersInjector<TabMyFragmentPresenter> tabMyFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new TabMyFragmentPresenter_Factory(tabMyFragmentPresenterMembersInjector, fragmentProvider);
  }
}
