/*
 * Supplies a SquareFragment with its presenter field. The Provider is fixed when the object is
 * built through the constructor or through create. injectMembers rejects a null fragment with a
 * NullPointerException and a message, and otherwise assigns one value taken from the provider. The
 * static helper makes the same assignment without that check.
 */
package com.evvirio.lyqlibrary.fragment;

import com.evvirio.lyqlibrary.mvp.biz.ISquareFragmentPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareFragment_MembersInjector implements MembersInjector<SquareFragment> {
  private final Provider<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplProvider;

  public SquareFragment_MembersInjector(
      Provider<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplProvider) {
    this.iSquareFragmentPresenterComplProvider = iSquareFragmentPresenterComplProvider;
  }

  public static MembersInjector<SquareFragment> create(
      Provider<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplProvider) {
    return new SquareFragment_MembersInjector(iSquareFragmentPresenterComplProvider);
  }

  @Override
  public void injectMembers(SquareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether separate fragments share one presenter depends
    // on how the provider is scoped.
    instance.iSquareFragmentPresenterCompl = iSquareFragmentPresenterComplProvider.get();
  }

  /**
   * A null instance here fails only at the field write, after get() has run, with a plain
   * NullPointerException instead of the message above.
   */
  public static void injectISquareFragmentPresenterCompl(SquareFragment instance,
      Provider<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplProvider) {
    instance.iSquareFragmentPresenterCompl = iSquareFragmentPresenterComplProvider.get();
  }
}
