/*
 * Fills a MyThemeFragment's presenter field from a Provider. create and the constructor only store
 * the Provider. Each injection then gets a presenter from it and assigns that presenter to
 * myThemeFragmentPresenter.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import com.evvirio.secretarylibrary.mvp.presenter.MyThemeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyThemeFragment_MembersInjector implements MembersInjector<MyThemeFragment> {
  private final Provider<MyThemeFragmentPresenter> myThemeFragmentPresenterProvider;

  public MyThemeFragment_MembersInjector(Provider<MyThemeFragmentPresenter> myThemeFragmentPresenterProvider) {
    this.myThemeFragmentPresenterProvider = myThemeFragmentPresenterProvider;
  }

  public static MembersInjector<MyThemeFragment> create(Provider<MyThemeFragmentPresenter> myThemeFragmentPresenterProvider) {
    return new MyThemeFragment_MembersInjector(myThemeFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyThemeFragment instance) {
    // A null fragment fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myThemeFragmentPresenter = myThemeFragmentPresenterProvider.get();
  }

  /**
   * Static form of the same assignment. It has no null check, so a null instance fails with a
   * plain NullPointerException.
   */
  public static void injectMyThemeFragmentPresenter(MyThemeFragment instance, Provider<MyThemeFragmentPresenter> myThemeFragmentPresenterProvider) {
    instance.myThemeFragmentPresenter = myThemeFragmentPresenterProvider.get();
  }
}
