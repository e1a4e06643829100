/*
 * Sets the presenter field of an OrderServiceActivity from a Provider, either through an injector
 * built by create or through the static helper that takes the provider directly. The provider is
 * asked on every call, so whether activities share one presenter depends only on that provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceActivity_MembersInjector implements MembersInjector<OrderServiceActivity> {
  /**
   * Kept for the injector's lifetime and asked once per injectMembers call.
   */
  private final Provider<OrderServiceActivityPresenter> orderServiceActivityPresenterProvider;

  public OrderServiceActivity_MembersInjector(
      Provider<OrderServiceActivityPresenter> orderServiceActivityPresenterProvider) {
    this.orderServiceActivityPresenterProvider = orderServiceActivityPresenterProvider;
  }

  public static MembersInjector<OrderServiceActivity> create(
      Provider<OrderServiceActivityPresenter> orderServiceActivityPresenterProvider) {
    return new OrderServiceActivity_MembersInjector(orderServiceActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderServiceActivity instance) {
    // Rejects a null activity before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderServiceActivityPresenter = orderServiceActivityPresenterProvider.get();
  }

  public static void injectOrderServiceActivityPresenter(OrderServiceActivity instance, Provider<OrderServiceActivityPresenter> orderServiceActivityPresenterProvider) {
    // Has no null check of its own; Java evaluates the provider call before the null target fails.
    instance.orderServiceActivityPresenter = orderServiceActivityPresenterProvider.get();
  }
}
