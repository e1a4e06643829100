/*
 * Fills MyAccountActivity's presenter field from a Provider saved when the injector is built.
 * injectMembers refuses a null activity before assigning. The static helper writes from the
 * provider it is handed. Each injection calls get() once.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyAccountActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector
    implements MembersInjector<MyAccountActivity> {
  /**
   * Called for a presenter on every injection, so repeated injections each request their own value
   * from it.
   */
  private final Provider<MyAccountActivityPresenter> myAccountActivityPresenterProvider;

  public MyAccountActivity_MembersInjector(
      Provider<MyAccountActivityPresenter> myAccountActivityPresenterProvider) {
    this.myAccountActivityPresenterProvider = myAccountActivityPresenterProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<MyAccountActivityPresenter> myAccountActivityPresenterProvider) {
    return new MyAccountActivity_MembersInjector(myAccountActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    if (instance == null) {
      // Stops with a clear message on a null activity before the provider is consulted.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myAccountActivityPresenter = myAccountActivityPresenterProvider.get();
  }

  public static void injectMyAccountActivityPresenter(MyAccountActivity instance,
      Provider<MyAccountActivityPresenter> myAccountActivityPresenterProvider) {
    // A null instance is not checked here and fails with a NullPointerException on the write.
    instance.myAccountActivityPresenter = myAccountActivityPresenterProvider.get();
  }
}
