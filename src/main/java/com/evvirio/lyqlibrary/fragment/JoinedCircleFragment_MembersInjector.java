/*
 * Dagger MembersInjector that fills JoinedCircleFragment's injected presenter field from a
 * Provider, either through an instance or through the static helper.
 */
package com.evvirio.lyqlibrary.fragment;

import com.evvirio.lyqlibrary.mvp.biz.IJoinedCircleFragmentPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinedCircleFragment_MembersInjector
    implements MembersInjector<JoinedCircleFragment> {
  private final Provider<IJoinedCircleFragmentPresenterCompl>
      joinedCircleFragmentPresenterComplProvider;

  public JoinedCircleFragment_MembersInjector(
      Provider<IJoinedCircleFragmentPresenterCompl> joinedCircleFragmentPresenterComplProvider) {
    this.joinedCircleFragmentPresenterComplProvider =
        joinedCircleFragmentPresenterComplProvider;
  }

  public static MembersInjector<JoinedCircleFragment> create(
      Provider<IJoinedCircleFragmentPresenterCompl> joinedCircleFragmentPresenterComplProvider) {
    return new JoinedCircleFragment_MembersInjector(
        joinedCircleFragmentPresenterComplProvider);
  }

  @Override
  public void injectMembers(JoinedCircleFragment instance) {
    // Fails fast with a descriptive NullPointerException rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether a new presenter is returned depends on the
    // provider's scope.
    instance.joinedCircleFragmentPresenterCompl = joinedCircleFragmentPresenterComplProvider.get();
  }

  /**
   * Static form of the same single field assignment, with no null check on instance.
   */
  public static void injectJoinedCircleFragmentPresenterCompl(
      JoinedCircleFragment instance,
      Provider<IJoinedCircleFragmentPresenterCompl> joinedCircleFragmentPresenterComplProvider) {
    instance.joinedCircleFragmentPresenterCompl = joinedCircleFragmentPresenterComplProvider.get();
  }
}
