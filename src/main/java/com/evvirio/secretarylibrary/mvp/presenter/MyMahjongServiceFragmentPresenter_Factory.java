/*
 * Dagger factory for MyMahjongServiceFragmentPresenter, holding a BaseFragment provider and a
 * members injector that get() combines into a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyMahjongServiceFragmentPresenter_Factory implements Factory<MyMahjongServiceFragmentPresenter> {
  private final MembersInjector<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyMahjongServiceFragmentPresenter_Factory(
      MembersInjector<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myMahjongServiceFragmentPresenterMembersInjector = myMahjongServiceFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyMahjongServiceFragmentPresenter get() {
    // Each get() constructs a fresh presenter from the provider's current fragment and then runs
    // member injection on it. The fragment has to be a MyMahjongServiceFragment for the
    // constructor's cast to succeed.
    return MembersInjectors.injectMembers(
        myMahjongServiceFragmentPresenterMembersInjector, new MyMahjongServiceFragmentPresenter(fragmentProvider.get()));
  }

  public static Factory<MyMahjongServiceFragmentPresenter> create(
      MembersInjector<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    // Static helper that only forwards both arguments to the constructor.
    return new MyMahjongServiceFragmentPresenter_Factory(myMahjongServiceFragmentPresenterMembersInjector, fragmentProvider);
  }
}
