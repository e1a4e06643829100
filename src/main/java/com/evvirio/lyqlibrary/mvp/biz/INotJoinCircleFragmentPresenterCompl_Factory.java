/*
 * Dagger factory for INotJoinCircleFragmentPresenterCompl. Each get() builds a new presenter from
 * the BaseFragment the provider currently returns, then hands it to the members injector. create()
 * stores those two dependencies and returns a new factory.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class INotJoinCircleFragmentPresenterCompl_Factory
    implements Factory<INotJoinCircleFragmentPresenterCompl> {
  /**
   * Applied to every presenter this factory builds, after its constructor has already created the
   * API service.
   */
  private final MembersInjector<INotJoinCircleFragmentPresenterCompl>
      iNotJoinCircleFragmentPresenterComplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public INotJoinCircleFragmentPresenterCompl_Factory(
      MembersInjector<INotJoinCircleFragmentPresenterCompl>
          iNotJoinCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.iNotJoinCircleFragmentPresenterComplMembersInjector =
        iNotJoinCircleFragmentPresenterComplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Constructs first and injects second, so the constructor cannot rely on any member-injected
   * fields.
   */
  @Override
  public INotJoinCircleFragmentPresenterCompl get() {
    return MembersInjectors.injectMembers(
        iNotJoinCircleFragmentPresenterComplMembersInjector,
        new INotJoinCircleFragmentPresenterCompl(fragmentProvider.get()));
  }

  /**
   * Static helper that wraps the constructor with the same two dependencies.
   */
  public static Factory<INotJoinCircleFragmentPresenterCompl> create(
      MembersInjector<INotJoinCircleFragmentPresenterCompl>
          iNotJoinCircleFragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new INotJoinCircleFragmentPresenterCompl_Factory(
        iNotJoinCircleFragmentPresenterComplMembersInjector, fragmentProvider);
  }
}
