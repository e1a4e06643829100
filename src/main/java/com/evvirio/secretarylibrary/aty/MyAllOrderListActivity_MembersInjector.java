/*
 * Dagger members injector that sets MyAllOrderListActivity's presenter field from a Provider. It
 * does this either through injectMembers on an instance or through the static helper. Each call
 * asks the provider again, so whether the same presenter is returned depends on how the provider
 * is scoped.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyAllOrderListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAllOrderListActivity_MembersInjector implements MembersInjector<MyAllOrderListActivity> {
  private final Provider<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterProvider;

  public MyAllOrderListActivity_MembersInjector(
      Provider<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterProvider) {
    this.myAllOrderListActivityPresenterProvider = myAllOrderListActivityPresenterProvider;
  }

  public static MembersInjector<MyAllOrderListActivity> create(
      Provider<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterProvider) {
    return new MyAllOrderListActivity_MembersInjector(myAllOrderListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyAllOrderListActivity instance) {
    // A null instance is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myAllOrderListActivityPresenter = myAllOrderListActivityPresenterProvider.get();
  }

  /**
   * Does the same field write as injectMembers but without its null check.
   */
  public static void injectMyAllOrderListActivityPresenter(MyAllOrderListActivity instance,
      Provider<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterProvider) {
    instance.myAllOrderListActivityPresenter = myAllOrderListActivityPresenterProvider.get();
  }
}
