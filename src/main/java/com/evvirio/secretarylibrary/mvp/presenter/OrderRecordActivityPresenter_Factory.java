/*
 * Dagger factory that builds an OrderRecordActivityPresenter from the Activity its provider
 * returns, then runs the members injector on the new instance before handing it out.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderRecordActivityPresenter_Factory implements Factory<OrderRecordActivityPresenter> {
  private final MembersInjector<OrderRecordActivityPresenter> orderRecordActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public OrderRecordActivityPresenter_Factory(
      MembersInjector<OrderRecordActivityPresenter> orderRecordActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.orderRecordActivityPresenterMembersInjector = orderRecordActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  /**
   * Each call makes a fresh presenter; member injection runs after its constructor and field
   * initializers, so injected members are not yet set while those run.
   */
  @Override
  public OrderRecordActivityPresenter get() {
    return MembersInjectors.injectMembers(
        orderRecordActivityPresenterMembersInjector,
        new OrderRecordActivityPresenter(activityProvider.get()));
  }

  /**
   * Static entry point; it only stores the two arguments in a new factory.
   */
  public static Factory<OrderRecordActivityPresenter> create(
      MembersInjector<OrderRecordActivityPresenter> orderRecordActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new OrderRecordActivityPresenter_Factory(
        orderRecordActivityPresenterMembersInjector, activityProvider);
  }
}
