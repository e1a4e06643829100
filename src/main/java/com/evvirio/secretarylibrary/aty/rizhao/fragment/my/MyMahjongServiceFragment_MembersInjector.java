/*
 * Fills a fragment's presenter field from a Provider. The constructor and create only keep the
 * Provider. Each injectMembers call then asks it for a presenter and assigns that presenter to
 * myMahjongServiceFragmentPresenter on the given fragment.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import com.evvirio.secretarylibrary.mvp.presenter.MyMahjongServiceFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMahjongServiceFragment_MembersInjector implements MembersInjector<MyMahjongServiceFragment> {
  private final Provider<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterProvider;

  public MyMahjongServiceFragment_MembersInjector(Provider<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterProvider) {
    this.myMahjongServiceFragmentPresenterProvider = myMahjongServiceFragmentPresenterProvider;
  }

  public static MembersInjector<MyMahjongServiceFragment> create(Provider<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterProvider) {
    return new MyMahjongServiceFragment_MembersInjector(myMahjongServiceFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyMahjongServiceFragment instance) {
    // A null fragment fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myMahjongServiceFragmentPresenter = myMahjongServiceFragmentPresenterProvider.get();
  }

  /**
   * Static form of the same assignment for one fragment. It has no null check, so a null instance
   * fails with a plain NullPointerException.
   */
  public static void injectMyMahjongServiceFragmentPresenter(MyMahjongServiceFragment instance, Provider<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterProvider) {
    instance.myMahjongServiceFragmentPresenter = myMahjongServiceFragmentPresenterProvider.get();
  }
}
