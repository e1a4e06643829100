/*
 * Dagger factory that builds an OrderServiceActivityPresenter from the Activity its provider
 * returns, then runs the members injector on the new instance before handing it out.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderServiceActivityPresenter_Factory implements Factory<OrderServiceActivityPresenter> {
  private final MembersInjector<OrderServiceActivityPresenter> orderServiceActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public OrderServiceActivityPresenter_Factory(
      MembersInjector<OrderServiceActivityPresenter> orderServiceActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.orderServiceActivityPresenterMembersInjector = orderServiceActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  /**
   * Each call makes a fresh presenter; member injection runs after its constructor and field
   * initializers, so injected members are not yet set while those run.
   */
  @Override
  public OrderServiceActivityPresenter get() {
    return MembersInjectors.injectMembers(
        orderServiceActivityPresenterMembersInjector,
        new OrderServiceActivityPresenter(activityProvider.get()));
  }

  /**
   * Static entry point; it only stores the two arguments in a new factory.
   */
  public static Factory<OrderServiceActivityPresenter> create(
      MembersInjector<OrderServiceActivityPresenter> orderServiceActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new OrderServiceActivityPresenter_Factory(
        orderServiceActivityPresenterMembersInjector, activityProvider);
  }
}
