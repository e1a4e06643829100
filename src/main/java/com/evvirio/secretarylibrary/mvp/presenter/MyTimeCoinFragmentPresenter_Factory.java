/*
 * Dagger factory for MyTimeCoinFragmentPresenter. Each get() obtains a fragment from the provider,
 * builds the presenter with it, runs the members injector on the new object and returns it.
 * Nothing is cached, so repeated get() calls give separate presenters.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyTimeCoinFragmentPresenter_Factory implements Factory<MyTimeCoinFragmentPresenter> {
  private final MembersInjector<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyTimeCoinFragmentPresenter_Factory(
      MembersInjector<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myTimeCoinFragmentPresenterMembersInjector =
        myTimeCoinFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyTimeCoinFragmentPresenter get() {
    // Injection of members happens only after the constructor has finished.
    return MembersInjectors.injectMembers(
        myTimeCoinFragmentPresenterMembersInjector,
        new MyTimeCoinFragmentPresenter(fragmentProvider.get()));
  }

  /**
   * Just wraps the injector and provider; neither is used until get() is called.
   */
  public static Factory<MyTimeCoinFragmentPresenter> create(
      MembersInjector<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new MyTimeCoinFragmentPresenter_Factory(
        myTimeCoinFragmentPresenterMembersInjector, fragmentProvider);
  }
}
