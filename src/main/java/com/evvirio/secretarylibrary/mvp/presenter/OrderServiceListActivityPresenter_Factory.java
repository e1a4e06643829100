/*
 * Dagger factory for OrderServiceListActivityPresenter. get() takes an Activity from the provider,
 * constructs a fresh presenter around it and passes that instance through the members injector,
 * returning the injected result. Each call produces a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderServiceListActivityPresenter_Factory implements Factory<OrderServiceListActivityPresenter> {
  private final MembersInjector<OrderServiceListActivityPresenter> orderServiceListActivityPresenterMembersInjector;
  private final Provider<Activity> activityProvider;

  public OrderServiceListActivityPresenter_Factory(MembersInjector<OrderServiceListActivityPresenter> orderServiceListActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    this.orderServiceListActivityPresenterMembersInjector = orderServiceListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public OrderServiceListActivityPresenter get() {  
    // The provider is queried anew on every get(), so each presenter gets whatever Activity the
    // provider currently supplies.
    return MembersInjectors.injectMembers(
        orderServiceListActivityPresenterMembersInjector,
        new OrderServiceListActivityPresenter(activityProvider.get()));
  }

  /**
   * Static factory method that wraps both arguments in a new instance.
   */
  public static Factory<OrderServiceListActivityPresenter> create(MembersInjector<OrderServiceListActivityPresenter> orderServiceListActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    return new OrderServiceListActivityPresenter_Factory(orderServiceListActivityPresenterMembersInjector, activityProvider);
  }
}
