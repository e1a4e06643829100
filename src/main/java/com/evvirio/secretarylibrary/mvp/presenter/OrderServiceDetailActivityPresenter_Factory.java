/*
 * Dagger factory for OrderServiceDetailActivityPresenter. Each get() asks the activity provider
 * for an Activity, constructs a new presenter with it, then runs the members injector on that
 * instance before returning it. Nothing is cached, so every call yields a distinct presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderServiceDetailActivityPresenter_Factory implements Factory<OrderServiceDetailActivityPresenter> {
  private final MembersInjector<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterMembersInjector;
  private final Provider<Activity> activityProvider;

  public OrderServiceDetailActivityPresenter_Factory(MembersInjector<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    this.orderServiceDetailActivityPresenterMembersInjector = orderServiceDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public OrderServiceDetailActivityPresenter get() {  
    // Construction comes first, so member injection sees a presenter whose constructor and field
    // initializers have already run.
    return MembersInjectors.injectMembers(
        orderServiceDetailActivityPresenterMembersInjector,
        new OrderServiceDetailActivityPresenter(activityProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with the same two arguments.
   */
  public static Factory<OrderServiceDetailActivityPresenter> create(MembersInjector<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    return new OrderServiceDetailActivityPresenter_Factory(orderServiceDetailActivityPresenterMembersInjector, activityProvider);
  }
}
