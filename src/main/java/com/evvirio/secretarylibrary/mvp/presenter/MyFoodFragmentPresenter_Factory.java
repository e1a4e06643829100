/*
 * Dagger factory for MyFoodFragmentPresenter that turns a BaseFragment provider and a members
 * injector into presenters.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFoodFragmentPresenter_Factory implements Factory<MyFoodFragmentPresenter> {
  private final MembersInjector<MyFoodFragmentPresenter> myFoodFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyFoodFragmentPresenter_Factory(
      MembersInjector<MyFoodFragmentPresenter> myFoodFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myFoodFragmentPresenterMembersInjector = myFoodFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyFoodFragmentPresenter get() {
    // get() asks the provider for the fragment, constructs a new presenter with it, injects its
    // members and returns it. Because the presenter casts the fragment, the provider must yield a
    // MyFoodFragment.
    return MembersInjectors.injectMembers(
        myFoodFragmentPresenterMembersInjector, new MyFoodFragmentPresenter(fragmentProvider.get()));
  }

  public static Factory<MyFoodFragmentPresenter> create(
      MembersInjector<MyFoodFragmentPresenter> myFoodFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    // Static shortcut for the constructor.
    return new MyFoodFragmentPresenter_Factory(myFoodFragmentPresenterMembersInjector, fragmentProvider);
  }
}
