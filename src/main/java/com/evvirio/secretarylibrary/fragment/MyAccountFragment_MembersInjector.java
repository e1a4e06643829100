/*
 * Fills the account fragment's presenter field from a Provider, calling get() each time an
 * injection runs. injectMembers rejects a null fragment with a NullPointerException. The static
 * helper makes the same assignment without that check.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.MyAccountFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  /**
   * The Provider that supplies the presenter. Each injection asks it for a value, so whether
   * instances are shared depends on the Provider.
   */
  private final Provider<MyAccountFragmentPresenter> fragmentPresenterProvider;

  public MyAccountFragment_MembersInjector(
      Provider<MyAccountFragmentPresenter> fragmentPresenterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
  }

  public static MembersInjector<MyAccountFragment> create(
      Provider<MyAccountFragmentPresenter> fragmentPresenterProvider) {
    return new MyAccountFragment_MembersInjector(fragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes a package-visible field, which is why this class sits in the same package as the
    // fragment.
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }

  public static void injectFragmentPresenter(
      MyAccountFragment instance,
      Provider<MyAccountFragmentPresenter> fragmentPresenterProvider) {
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }
}
