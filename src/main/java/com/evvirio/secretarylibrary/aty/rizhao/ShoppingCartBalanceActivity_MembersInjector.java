/*
 * Sets the activity's presenter field from a Provider for Dagger. create wraps the provider in a
 * new injector. injectMembers rejects a null activity with NullPointerException, while the static
 * helper makes the same assignment without that check. Each call asks the provider again, so
 * whether presenters are shared depends on the provider's scope. The field has no access modifier,
 * which lets this class in the same package write it directly.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ShoppingCartBalanceActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartBalanceActivity_MembersInjector implements MembersInjector<ShoppingCartBalanceActivity> {
  private final Provider<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterProvider;

  public ShoppingCartBalanceActivity_MembersInjector(
      Provider<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterProvider) {
    this.shoppingCartBalanceActivityPresenterProvider = shoppingCartBalanceActivityPresenterProvider;
  }

  public static MembersInjector<ShoppingCartBalanceActivity> create(
      Provider<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterProvider) {
    return new ShoppingCartBalanceActivity_MembersInjector(shoppingCartBalanceActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingCartBalanceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shoppingCartBalanceActivityPresenter = shoppingCartBalanceActivityPresenterProvider.get();
  }

  public static void injectShoppingCartBalanceActivityPresenter(
      ShoppingCartBalanceActivity instance,
      Provider<ShoppingCartBalanceActivityPresenter> shoppingCartBalanceActivityPresenterProvider) {
    instance.shoppingCartBalanceActivityPresenter = shoppingCartBalanceActivityPresenterProvider.get();
  }
}
