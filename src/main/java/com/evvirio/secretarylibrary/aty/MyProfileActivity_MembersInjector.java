/*
 * Sets the presenter field of a MyProfileActivity from a Provider fixed at construction. One path
 * is an instance from create whose injectMembers checks the target for null and then calls the
 * provider. The other is a static helper that takes the provider directly. Each call asks the
 * provider again, so whether activities share a presenter is up to that provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyProfileActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<MyProfileActivityPresenter> myProfileActivityPresenterProvider;

  public MyProfileActivity_MembersInjector(
      Provider<MyProfileActivityPresenter> myProfileActivityPresenterProvider) {
    this.myProfileActivityPresenterProvider = myProfileActivityPresenterProvider;
  }

  public static MembersInjector<MyProfileActivity> create(
      Provider<MyProfileActivityPresenter> myProfileActivityPresenterProvider) {
    return new MyProfileActivity_MembersInjector(myProfileActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // A null target throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myProfileActivityPresenter = myProfileActivityPresenterProvider.get();
  }

  public static void injectMyProfileActivityPresenter(MyProfileActivity instance,
      Provider<MyProfileActivityPresenter> myProfileActivityPresenterProvider) {
    // This path skips the null check, so a null instance fails on the field write instead.
    instance.myProfileActivityPresenter = myProfileActivityPresenterProvider.get();
  }
}
