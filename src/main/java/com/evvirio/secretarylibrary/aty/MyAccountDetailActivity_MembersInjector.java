/*
 * Sets the injected presenter field on a MyAccountDetailActivity, taking a value from a Provider
 * at each injection. create wraps a provider in a new injector. injectMembers rejects a null
 * activity with NullPointerException before it assigns the field. The static
 * injectMyAccountDetailActivityPresenter assigns the same field without that null check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyAccountDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountDetailActivity_MembersInjector
    implements MembersInjector<MyAccountDetailActivity> {
  private final Provider<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterProvider;

  public MyAccountDetailActivity_MembersInjector(
      Provider<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterProvider) {
    this.myAccountDetailActivityPresenterProvider = myAccountDetailActivityPresenterProvider;
  }

  public static MembersInjector<MyAccountDetailActivity> create(
      Provider<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterProvider) {
    return new MyAccountDetailActivity_MembersInjector(myAccountDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyAccountDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection; whether this yields a new or a shared presenter depends on
    // how the provider is bound.
    instance.myAccountDetailActivityPresenter = myAccountDetailActivityPresenterProvider.get();
  }

  public static void injectMyAccountDetailActivityPresenter(
      MyAccountDetailActivity instance,
      Provider<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterProvider) {
    instance.myAccountDetailActivityPresenter = myAccountDetailActivityPresenterProvider.get();
  }
}
