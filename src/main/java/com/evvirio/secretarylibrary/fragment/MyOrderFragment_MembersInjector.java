/*
 * Fills the order fragment's presenter field from a Provider, calling get() each time an injection
 * runs. injectMembers throws a NullPointerException for a null fragment. The static
 * injectMyOrderFragmentPresenter makes the same assignment for a given fragment without that
 * check.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.MyOrderFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderFragment_MembersInjector
    implements MembersInjector<MyOrderFragment> {
  /**
   * The Provider that supplies the presenter. Whether instances are shared between injections
   * depends on the Provider, not on this class.
   */
  private final Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider;

  public MyOrderFragment_MembersInjector(
      Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider) {
    this.myOrderFragmentPresenterProvider = myOrderFragmentPresenterProvider;
  }

  public static MembersInjector<MyOrderFragment> create(
      Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider) {
    return new MyOrderFragment_MembersInjector(myOrderFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible presenter field directly. That is why the fragment declares it
    // without private.
    instance.myOrderFragmentPresenter = myOrderFragmentPresenterProvider.get();
  }

  public static void injectMyOrderFragmentPresenter(
      MyOrderFragment instance,
      Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider) {
    instance.myOrderFragmentPresenter = myOrderFragmentPresenterProvider.get();
  }
}
