/*
 * Supplies ShoppingCartBalanceActivityPresenter instances to Dagger. get() asks the activity
 * provider for an Activity, passes it to the presenter's constructor and runs the members injector
 * on the result before returning it. create is the static entry point that wires the injector and
 * provider into a new factory. Every get() builds a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingCartBalanceActivityPresenter_Factory implements Factory<ShoppingCartBalanceActivityPresenter> {
  private final MembersInjector<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ShoppingCartBalanceActivityPresenter_Factory(
      MembersInjector<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.shoppingCartBalanceActivityPresenterMembersInjector = shoppingCartBalanceActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ShoppingCartBalanceActivityPresenter get() {
    // The Activity must be a ShoppingCartBalanceActivity, because the presenter's constructor
    // casts it.
    return MembersInjectors.injectMembers(
        shoppingCartBalanceActivityPresenterMembersInjector,
        new ShoppingCartBalanceActivityPresenter(activityProvider.get()));
  }

  public static Factory<ShoppingCartBalanceActivityPresenter> create(
      MembersInjector<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ShoppingCartBalanceActivityPresenter_Factory(shoppingCartBalanceActivityPresenterMembersInjector, activityProvider);
  }
}
