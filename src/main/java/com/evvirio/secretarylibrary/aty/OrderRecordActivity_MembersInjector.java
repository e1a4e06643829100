/*
 * Sets the presenter field of an OrderRecordActivity from a Provider, either through an injector
 * instance built by create or through the static helper. Every call fetches again from the
 * provider, so sharing of presenters depends on how that provider was built.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrderRecordActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRecordActivity_MembersInjector implements MembersInjector<OrderRecordActivity> {
  /**
   * Stored once at construction and asked once per injectMembers call.
   */
  private final Provider<OrderRecordActivityPresenter> orderRecordActivityPresenterProvider;

  public OrderRecordActivity_MembersInjector(
      Provider<OrderRecordActivityPresenter> orderRecordActivityPresenterProvider) {
    this.orderRecordActivityPresenterProvider = orderRecordActivityPresenterProvider;
  }

  public static MembersInjector<OrderRecordActivity> create(
      Provider<OrderRecordActivityPresenter> orderRecordActivityPresenterProvider) {
    return new OrderRecordActivity_MembersInjector(orderRecordActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderRecordActivity instance) {
    // Fails fast on a null activity before any presenter is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderRecordActivityPresenter = orderRecordActivityPresenterProvider.get();
  }

  public static void injectOrderRecordActivityPresenter(OrderRecordActivity instance, Provider<OrderRecordActivityPresenter> orderRecordActivityPresenterProvider) {
    // Has no null check of its own; Java runs the provider call before the null target fails.
    instance.orderRecordActivityPresenter = orderRecordActivityPresenterProvider.get();
  }
}
