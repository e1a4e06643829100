/*
 * Supplies ISquareFragmentPresenterCompl instances for dependency injection. Each get builds a new
 * presenter from the fragment the provider returns, then passes it through the members injector
 * before handing it out. The static create method only wraps its two arguments in a new factory.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ISquareFragmentPresenterCompl_Factory implements Factory<ISquareFragmentPresenterCompl> {
  private final MembersInjector<ISquareFragmentPresenterCompl>
      iSquareFragmentPresenterComplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public ISquareFragmentPresenterCompl_Factory(
      MembersInjector<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.iSquareFragmentPresenterComplMembersInjector =
        iSquareFragmentPresenterComplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ISquareFragmentPresenterCompl get() {
    // The constructor runs first, so nothing the members injector sets is available while the
    // constructor executes.
    return MembersInjectors.injectMembers(
        iSquareFragmentPresenterComplMembersInjector,
        new ISquareFragmentPresenterCompl(fragmentProvider.get()));
  }

  public static Factory<ISquareFragmentPresenterCompl> create(
      MembersInjector<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new ISquareFragmentPresenterCompl_Factory(
        iSquareFragmentPresenterComplMembersInjector, fragmentProvider);
  }
}
