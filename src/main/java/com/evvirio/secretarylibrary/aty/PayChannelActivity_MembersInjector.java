/*
 * Fills PayChannelActivity's presenter field from a Provider, calling get() once for each
 * injection. injectMembers throws on a null activity, while the static
 * injectPayChannelActivityPresenter sets the field without that check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.PayChannelActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayChannelActivity_MembersInjector implements MembersInjector<PayChannelActivity> {
  private final Provider<PayChannelActivityPresenter> payChannelActivityPresenterProvider;

  public PayChannelActivity_MembersInjector(
      Provider<PayChannelActivityPresenter> payChannelActivityPresenterProvider) {
    this.payChannelActivityPresenterProvider = payChannelActivityPresenterProvider;
  }

  public static MembersInjector<PayChannelActivity> create(
      Provider<PayChannelActivityPresenter> payChannelActivityPresenterProvider) {
    return new PayChannelActivity_MembersInjector(payChannelActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PayChannelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class in the same package can assign it directly.
    instance.payChannelActivityPresenter = payChannelActivityPresenterProvider.get();
  }

  public static void injectPayChannelActivityPresenter(PayChannelActivity instance,
      Provider<PayChannelActivityPresenter> payChannelActivityPresenterProvider) {
    instance.payChannelActivityPresenter = payChannelActivityPresenterProvider.get();
  }
}
