/*
 * Supplies a NotJoinCircleFragment with its presenter. Each injection takes one
 * INotJoinCircleFragmentPresenterCompl from the stored provider and assigns it directly to the
 * fragment's package-visible field. Whether repeated injections share one presenter depends on
 * what the provider returns.
 */
package com.evvirio.lyqlibrary.fragment;

import com.evvirio.lyqlibrary.mvp.biz.INotJoinCircleFragmentPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotJoinCircleFragment_MembersInjector implements MembersInjector<NotJoinCircleFragment> {
  private final Provider<INotJoinCircleFragmentPresenterCompl> notJoinCircleFragmentPresenterComplProvider;

  public NotJoinCircleFragment_MembersInjector(
      Provider<INotJoinCircleFragmentPresenterCompl> notJoinCircleFragmentPresenterComplProvider) {
    this.notJoinCircleFragmentPresenterComplProvider = notJoinCircleFragmentPresenterComplProvider;
  }

  public static MembersInjector<NotJoinCircleFragment> create(
      Provider<INotJoinCircleFragmentPresenterCompl> notJoinCircleFragmentPresenterComplProvider) {
    return new NotJoinCircleFragment_MembersInjector(notJoinCircleFragmentPresenterComplProvider);
  }

  @Override
  public void injectMembers(NotJoinCircleFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notJoinCircleFragmentPresenterCompl = notJoinCircleFragmentPresenterComplProvider.get();
  }

  /**
   * Performs the same assignment for one field without the null check, so a null instance fails at
   * the field write.
   */
  public static void injectNotJoinCircleFragmentPresenterCompl(NotJoinCircleFragment instance,
      Provider<INotJoinCircleFragmentPresenterCompl> notJoinCircleFragmentPresenterComplProvider) {
    instance.notJoinCircleFragmentPresenterCompl = notJoinCircleFragmentPresenterComplProvider.get();
  }
}
