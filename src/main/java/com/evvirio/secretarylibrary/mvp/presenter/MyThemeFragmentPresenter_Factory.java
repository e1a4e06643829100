/*
 * Dagger factory for MyThemeFragmentPresenter. Each get() takes a fragment from the provider,
 * constructs the presenter, applies the members injector and returns it. No instance is kept, so
 * each call yields a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyThemeFragmentPresenter_Factory implements Factory<MyThemeFragmentPresenter> {
  private final MembersInjector<MyThemeFragmentPresenter> myThemeFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyThemeFragmentPresenter_Factory(
      MembersInjector<MyThemeFragmentPresenter> myThemeFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myThemeFragmentPresenterMembersInjector = myThemeFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyThemeFragmentPresenter get() {
    // The constructor runs before member injection, so injected members are unset during
    // construction.
    return MembersInjectors.injectMembers(
        myThemeFragmentPresenterMembersInjector,
        new MyThemeFragmentPresenter(fragmentProvider.get()));
  }

  /**
   * Only stores its arguments; the provider is not asked for a fragment until get().
   */
  public static Factory<MyThemeFragmentPresenter> create(
      MembersInjector<MyThemeFragmentPresenter> myThemeFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new MyThemeFragmentPresenter_Factory(
        myThemeFragmentPresenterMembersInjector, fragmentProvider);
  }
}
