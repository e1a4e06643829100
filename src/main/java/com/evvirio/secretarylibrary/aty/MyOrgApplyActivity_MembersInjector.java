/*
 * Fills MyOrgApplyActivity's presenter field from a Provider, either through the MembersInjector
 * interface or through the static helper. injectMembers rejects a null activity, then calls
 * provider.get() for each injection. The static method does the same assignment without the null
 * check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrgApplyActivity_MembersInjector implements MembersInjector<MyOrgApplyActivity> {
  private final Provider<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterProvider;

  public MyOrgApplyActivity_MembersInjector(
      Provider<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterProvider) {
    this.myOrgApplyActivityPresenterProvider = myOrgApplyActivityPresenterProvider;
  }

  public static MembersInjector<MyOrgApplyActivity> create(
      Provider<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterProvider) {
    return new MyOrgApplyActivity_MembersInjector(myOrgApplyActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrgApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which works because it is package-private and this class is in
    // the same package.
    instance.myOrgApplyActivityPresenter = myOrgApplyActivityPresenterProvider.get();
  }

  public static void injectMyOrgApplyActivityPresenter(MyOrgApplyActivity instance,
      Provider<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterProvider) {
    instance.myOrgApplyActivityPresenter = myOrgApplyActivityPresenterProvider.get();
  }
}
