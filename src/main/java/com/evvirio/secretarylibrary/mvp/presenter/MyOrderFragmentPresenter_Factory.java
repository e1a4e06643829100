/*
 * Builds MyOrderFragmentPresenter for Dagger injection: get() takes a BaseFragment from the
 * provider, constructs the presenter with it, and then runs the members injector on the new
 * instance. create wraps both dependencies in a new factory.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOrderFragmentPresenter_Factory
    implements Factory<MyOrderFragmentPresenter> {
  private final MembersInjector<MyOrderFragmentPresenter>
      myOrderFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyOrderFragmentPresenter_Factory(
      MembersInjector<MyOrderFragmentPresenter> myOrderFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myOrderFragmentPresenterMembersInjector = myOrderFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyOrderFragmentPresenter get() {
    // Construction happens first and member injection second, so the presenter's constructor and
    // field initializers run before any injected members are set.
    return MembersInjectors.injectMembers(
        myOrderFragmentPresenterMembersInjector,
        new MyOrderFragmentPresenter(fragmentProvider.get()));
  }

  public static Factory<MyOrderFragmentPresenter> create(
      MembersInjector<MyOrderFragmentPresenter> myOrderFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new MyOrderFragmentPresenter_Factory(
        myOrderFragmentPresenterMembersInjector, fragmentProvider);
  }
}
