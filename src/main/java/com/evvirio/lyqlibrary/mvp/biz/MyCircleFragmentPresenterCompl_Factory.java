/*
 * Creates MyCircleFragmentPresenterCompl objects for dependency injection. Each get call asks the
 * provider for a fragment, constructs a fresh presenter with it and runs the members injector on
 * that presenter before returning it. The static create method is a shortcut for the constructor.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCircleFragmentPresenterCompl_Factory
    implements Factory<MyCircleFragmentPresenterCompl> {
  private final MembersInjector<MyCircleFragmentPresenterCompl>
      myCircleFragmentPresenterComplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyCircleFragmentPresenterCompl_Factory(
      MembersInjector<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myCircleFragmentPresenterComplMembersInjector =
        myCircleFragmentPresenterComplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyCircleFragmentPresenterCompl get() {
    // Members are injected only after construction, so the constructor can rely on nothing but the
    // fragment argument.
    return MembersInjectors.injectMembers(
        myCircleFragmentPresenterComplMembersInjector,
        new MyCircleFragmentPresenterCompl(fragmentProvider.get()));
  }

  public static Factory<MyCircleFragmentPresenterCompl> create(
      MembersInjector<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new MyCircleFragmentPresenterCompl_Factory(
        myCircleFragmentPresenterComplMembersInjector, fragmentProvider);
  }
}
