/*
 * Dagger members injector that sets MyCharityFundApplyActivity's presenter field from a Provider.
 * The create factory only wraps the provider. injectMembers checks the instance and then assigns
 * provider.get(), and the static helper does the same write.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCharityFundApplyActivity_MembersInjector implements MembersInjector<MyCharityFundApplyActivity> {
  private final Provider<MyCharityFundApplyActivityPresenter> myCharityFundApplyActivityPresenterProvider;

  public MyCharityFundApplyActivity_MembersInjector(
      Provider<MyCharityFundApplyActivityPresenter> myCharityFundApplyActivityPresenterProvider) {
    this.myCharityFundApplyActivityPresenterProvider = myCharityFundApplyActivityPresenterProvider;
  }

  public static MembersInjector<MyCharityFundApplyActivity> create(
      Provider<MyCharityFundApplyActivityPresenter> myCharityFundApplyActivityPresenterProvider) {
    return new MyCharityFundApplyActivity_MembersInjector(myCharityFundApplyActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyCharityFundApplyActivity instance) {
    // A null instance throws here, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myCharityFundApplyActivityPresenter = myCharityFundApplyActivityPresenterProvider.get();
  }

  /**
   * The same field write as injectMembers but without the null check. The provider is asked again
   * on every call.
   */
  public static void injectMyCharityFundApplyActivityPresenter(
      MyCharityFundApplyActivity instance,
      Provider<MyCharityFundApplyActivityPresenter> myCharityFundApplyActivityPresenterProvider) {
    instance.myCharityFundApplyActivityPresenter = myCharityFundApplyActivityPresenterProvider.get();
  }
}
