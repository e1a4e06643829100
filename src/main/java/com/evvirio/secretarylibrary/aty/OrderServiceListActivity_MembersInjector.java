/*
 * Fills the presenter field of an OrderServiceListActivity from a Dagger Provider. It does this
 * through an injector instance that keeps the provider, or through a static helper given the
 * provider on each call.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceListActivity_MembersInjector implements MembersInjector<OrderServiceListActivity> {
  /**
   * get is called once per injection; whether presenters are shared depends on how the provider is
   * bound.
   */
  private final Provider<OrderServiceListActivityPresenter> orderServiceListActivityPresenterProvider;

  public OrderServiceListActivity_MembersInjector(Provider<OrderServiceListActivityPresenter> orderServiceListActivityPresenterProvider) {
    this.orderServiceListActivityPresenterProvider = orderServiceListActivityPresenterProvider;
  }

  public static MembersInjector<OrderServiceListActivity> create(Provider<OrderServiceListActivityPresenter> orderServiceListActivityPresenterProvider) {
    return new OrderServiceListActivity_MembersInjector(orderServiceListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderServiceListActivity instance) {
    // Rejects a null activity with NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderServiceListActivityPresenter = orderServiceListActivityPresenterProvider.get();
  }

  /**
   * For this static form, a null instance raises NullPointerException at the field write.
   */
  public static void injectOrderServiceListActivityPresenter(OrderServiceListActivity instance,
      Provider<OrderServiceListActivityPresenter> orderServiceListActivityPresenterProvider) {
    instance.orderServiceListActivityPresenter = orderServiceListActivityPresenterProvider.get();
  }
}
