/*
 * Dagger members injector for MyTimeCoinFragment. It keeps a presenter provider, and each call to
 * injectMembers sets the fragment's presenter field to whatever provider.get returns, so the
 * provider's scoping decides whether instances are shared.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import com.evvirio.secretarylibrary.mvp.presenter.MyTimeCoinFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTimeCoinFragment_MembersInjector implements MembersInjector<MyTimeCoinFragment> {
  private final Provider<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterProvider;

  public MyTimeCoinFragment_MembersInjector(Provider<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterProvider) {
    this.myTimeCoinFragmentPresenterProvider = myTimeCoinFragmentPresenterProvider;
  }

  public static MembersInjector<MyTimeCoinFragment> create(Provider<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterProvider) {
    return new MyTimeCoinFragment_MembersInjector(myTimeCoinFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyTimeCoinFragment instance) {
    // A null target fails at once with a message, instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myTimeCoinFragmentPresenter = myTimeCoinFragmentPresenterProvider.get();
  }

  /**
   * Static form that writes the field from a given provider. Unlike injectMembers, it has no null
   * check.
   */
  public static void injectMyTimeCoinFragmentPresenter(MyTimeCoinFragment instance, Provider<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterProvider) {
    instance.myTimeCoinFragmentPresenter = myTimeCoinFragmentPresenterProvider.get();
  }
}
