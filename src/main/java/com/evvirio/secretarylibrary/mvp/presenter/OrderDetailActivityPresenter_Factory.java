/*
 * Dagger factory that builds an OrderDetailActivityPresenter from the Activity its provider
 * returns, then runs the members injector on the new instance before handing it out.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailActivityPresenter_Factory implements Factory<OrderDetailActivityPresenter> {
  private final MembersInjector<OrderDetailActivityPresenter> orderDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public OrderDetailActivityPresenter_Factory(
      MembersInjector<OrderDetailActivityPresenter> orderDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.orderDetailActivityPresenterMembersInjector = orderDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  /**
   * Each call makes a fresh presenter; member injection runs after its constructor and field
   * initializers, so injected members are not yet set while those run.
   */
  @Override
  public OrderDetailActivityPresenter get() {
    return MembersInjectors.injectMembers(
        orderDetailActivityPresenterMembersInjector,
        new OrderDetailActivityPresenter(activityProvider.get()));
  }

  /**
   * Static entry point; it only stores the two arguments in a new factory.
   */
  public static Factory<OrderDetailActivityPresenter> create(
      MembersInjector<OrderDetailActivityPresenter> orderDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new OrderDetailActivityPresenter_Factory(
        orderDetailActivityPresenterMembersInjector, activityProvider);
  }
}
