/*
 * Fills the detail activity's presenter field from a Provider. create wraps the provider in an
 * injector, and injectMembers takes a presenter from it on each call and assigns it to the given
 * activity. The static method does the same assignment for an instance supplied by the caller,
 * without the null check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCharityFundApplyDetailActivity_MembersInjector implements MembersInjector<MyCharityFundApplyDetailActivity> {
  private final Provider<MyCharityFundApplyDetailActivityPresenter> myCharityFundApplyDetailActivityPresenterProvider;

  public MyCharityFundApplyDetailActivity_MembersInjector(
      Provider<MyCharityFundApplyDetailActivityPresenter> myCharityFundApplyDetailActivityPresenterProvider) {
    this.myCharityFundApplyDetailActivityPresenterProvider = myCharityFundApplyDetailActivityPresenterProvider;
  }

  public static MembersInjector<MyCharityFundApplyDetailActivity> create(
      Provider<MyCharityFundApplyDetailActivityPresenter> myCharityFundApplyDetailActivityPresenterProvider) {
    return new MyCharityFundApplyDetailActivity_MembersInjector(myCharityFundApplyDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyCharityFundApplyDetailActivity instance) {
    // A null activity fails here with a clear message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether repeated injections share one
    // presenter depends on how the provider is scoped.
    instance.myCharityFundApplyDetailActivityPresenter = myCharityFundApplyDetailActivityPresenterProvider.get();
  }

  public static void injectMyCharityFundApplyDetailActivityPresenter(
      MyCharityFundApplyDetailActivity instance,
      Provider<MyCharityFundApplyDetailActivityPresenter> myCharityFundApplyDetailActivityPresenterProvider) {
    instance.myCharityFundApplyDetailActivityPresenter = myCharityFundApplyDetailActivityPresenterProvider.get();
  }
}
