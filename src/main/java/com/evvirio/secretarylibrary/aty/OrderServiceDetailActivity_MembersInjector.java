/*
 * Fills the presenter field of an OrderServiceDetailActivity from a Dagger Provider. It does this
 * either through an injector instance that keeps the provider, or through a static helper that
 * takes the provider on each call.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceDetailActivity_MembersInjector implements MembersInjector<OrderServiceDetailActivity> {
  /**
   * Queried once per injection; whether each get returns a new presenter depends on how the
   * provider is bound.
   */
  private final Provider<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterProvider;

  public OrderServiceDetailActivity_MembersInjector(Provider<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterProvider) {
    this.orderServiceDetailActivityPresenterProvider = orderServiceDetailActivityPresenterProvider;
  }

  public static MembersInjector<OrderServiceDetailActivity> create(Provider<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterProvider) {
    return new OrderServiceDetailActivity_MembersInjector(orderServiceDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderServiceDetailActivity instance) {
    // Fails fast with NullPointerException instead of writing into a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderServiceDetailActivityPresenter = orderServiceDetailActivityPresenterProvider.get();
  }

  /**
   * The provider is passed on each call; a null instance raises NullPointerException at the field
   * write.
   */
  public static void injectOrderServiceDetailActivityPresenter(OrderServiceDetailActivity instance, Provider<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterProvider) {
    instance.orderServiceDetailActivityPresenter = orderServiceDetailActivityPresenterProvider.get();
  }
}
