/*
 * Sets the presenter field of an OrderDetailActivity from a Provider. It can run through an
 * injector made by create or through the static helper that takes the provider directly. Every
 * call asks the provider anew, so whether activities share one presenter depends only on that
 * provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrderDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<OrderDetailActivityPresenter> orderDetailActivityPresenterProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<OrderDetailActivityPresenter> orderDetailActivityPresenterProvider) {
    this.orderDetailActivityPresenterProvider = orderDetailActivityPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailActivityPresenter> orderDetailActivityPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(orderDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // A null activity is rejected before the provider is asked, so no presenter is requested for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderDetailActivityPresenter = orderDetailActivityPresenterProvider.get();
  }

  public static void injectOrderDetailActivityPresenter(OrderDetailActivity instance, Provider<OrderDetailActivityPresenter> orderDetailActivityPresenterProvider) {
    // Skips the null check: Java evaluates the provider call before the null field target fails,
    // so get runs even for a null instance.
    instance.orderDetailActivityPresenter = orderDetailActivityPresenterProvider.get();
  }
}
