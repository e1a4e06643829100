/*
 * Assigns the presenter field of a MyActivitysActivity from a Provider. create wraps a provider in
 * a new injector. injectMembers throws NullPointerException for a null activity and otherwise
 * assigns provider.get(). The static injectMyActivitysActivityPresenter makes the same assignment
 * without the null check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyActivitysActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivitysActivity_MembersInjector
    implements MembersInjector<MyActivitysActivity> {
  private final Provider<MyActivitysActivityPresenter> myActivitysActivityPresenterProvider;

  public MyActivitysActivity_MembersInjector(
      Provider<MyActivitysActivityPresenter> myActivitysActivityPresenterProvider) {
    this.myActivitysActivityPresenterProvider = myActivitysActivityPresenterProvider;
  }

  public static MembersInjector<MyActivitysActivity> create(
      Provider<MyActivitysActivityPresenter> myActivitysActivityPresenterProvider) {
    return new MyActivitysActivity_MembersInjector(myActivitysActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyActivitysActivity instance) {
    // The explicit check throws with a clear message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myActivitysActivityPresenter = myActivitysActivityPresenterProvider.get();
  }

  public static void injectMyActivitysActivityPresenter(
      MyActivitysActivity instance,
      Provider<MyActivitysActivityPresenter> myActivitysActivityPresenterProvider) {
    instance.myActivitysActivityPresenter = myActivitysActivityPresenterProvider.get();
  }
}
