/*
 * Supplies a MyCircleFragment with its presenter. Each injection takes one
 * MyCircleFragmentPresenterCompl from the stored provider and writes it straight into the
 * fragment's field, so that field must stay visible to this package.
 */
package com.evvirio.lyqlibrary.fragment;

import com.evvirio.lyqlibrary.mvp.biz.MyCircleFragmentPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCircleFragment_MembersInjector implements MembersInjector<MyCircleFragment> {
  private final Provider<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplProvider;

  public MyCircleFragment_MembersInjector(
      Provider<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplProvider) {
    this.myCircleFragmentPresenterComplProvider = myCircleFragmentPresenterComplProvider;
  }

  public static MembersInjector<MyCircleFragment> create(
      Provider<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplProvider) {
    return new MyCircleFragment_MembersInjector(myCircleFragmentPresenterComplProvider);
  }

  @Override
  public void injectMembers(MyCircleFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myCircleFragmentPresenterCompl = myCircleFragmentPresenterComplProvider.get();
  }

  /**
   * Does the same single-field assignment without the null check, so a null instance fails on the
   * field write instead.
   */
  public static void injectMyCircleFragmentPresenterCompl(MyCircleFragment instance,
      Provider<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplProvider) {
    instance.myCircleFragmentPresenterCompl = myCircleFragmentPresenterComplProvider.get();
  }
}
