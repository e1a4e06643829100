/*
 * Dagger factory that builds an IJoinedCircleFragmentPresenterCompl from a BaseFragment and then
 * runs member injection on the new object. create() stores the members injector and the fragment
 * provider, and each get() builds a new presenter from the provider's current fragment.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IJoinedCircleFragmentPresenterCompl_Factory implements Factory<IJoinedCircleFragmentPresenterCompl> {
  /**
   * Run on each new instance after the constructor finishes, so injected fields are set only after
   * the constructor's own work.
   */
  private final MembersInjector<IJoinedCircleFragmentPresenterCompl>
      iJoinedCircleFragmentPresenterComplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public IJoinedCircleFragmentPresenterCompl_Factory(
      MembersInjector<IJoinedCircleFragmentPresenterCompl>
          iJoinedCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.iJoinedCircleFragmentPresenterComplMembersInjector =
        iJoinedCircleFragmentPresenterComplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Builds the presenter first, then injects its members and returns the injected object.
   */
  @Override
  public IJoinedCircleFragmentPresenterCompl get() {
    return MembersInjectors.injectMembers(
        iJoinedCircleFragmentPresenterComplMembersInjector,
        new IJoinedCircleFragmentPresenterCompl(fragmentProvider.get()));
  }

  /**
   * Static entry point that takes the same two dependencies as the constructor.
   */
  public static Factory<IJoinedCircleFragmentPresenterCompl> create(
      MembersInjector<IJoinedCircleFragmentPresenterCompl>
          iJoinedCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new IJoinedCircleFragmentPresenterCompl_Factory(
        iJoinedCircleFragmentPresenterComplMembersInjector, fragmentProvider);
  }
}
