/*
 * Builds Tab1FragmentPresenterCompl instances for Dagger. get pulls a BaseFragment from the stored
 * provider and passes it to the constructor. It then runs the members injector on the new object
 * before returning it. The static create method builds the same factory as the constructor.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Tab1FragmentPresenterCompl_Factory implements Factory<Tab1FragmentPresenterCompl> {
  private final MembersInjector<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public Tab1FragmentPresenterCompl_Factory(
      MembersInjector<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.tab1FragmentPresenterComplMembersInjector = tab1FragmentPresenterComplMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Tab1FragmentPresenterCompl get() {
    // Constructor injection runs first and members injection second, so injected members are not
    // yet set while the constructor runs; each call yields a new instance.
    return MembersInjectors.injectMembers(
        tab1FragmentPresenterComplMembersInjector,
        new Tab1FragmentPresenterCompl(fragmentProvider.get()));
  }

  public static Factory<Tab1FragmentPresenterCompl> create(
      MembersInjector<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new Tab1FragmentPresenterCompl_Factory(
        tab1FragmentPresenterComplMembersInjector, fragmentProvider);
  }
}
