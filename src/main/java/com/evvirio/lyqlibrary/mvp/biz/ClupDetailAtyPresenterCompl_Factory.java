/*
 * Dagger factory for ClupDetailAtyPresenterCompl: get() builds a new presenter from the Activity
 * its provider currently supplies, then runs the members injector on it and returns the result.
 * create() only wraps the two dependencies in a new factory.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClupDetailAtyPresenterCompl_Factory implements Factory<ClupDetailAtyPresenterCompl> {
  private final MembersInjector<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplMembersInjector;

  private final Provider<Activity> activityProvider;

  public ClupDetailAtyPresenterCompl_Factory(
      MembersInjector<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    this.clupDetailAtyPresenterComplMembersInjector = clupDetailAtyPresenterComplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ClupDetailAtyPresenterCompl get() {
    // Construction comes before member injection, so any field the injector sets is not yet
    // available inside the constructor; no instance is cached, so every get() returns a fresh
    // presenter.
    return MembersInjectors.injectMembers(
        clupDetailAtyPresenterComplMembersInjector,
        new ClupDetailAtyPresenterCompl(activityProvider.get()));
  }

  public static Factory<ClupDetailAtyPresenterCompl> create(
      MembersInjector<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    return new ClupDetailAtyPresenterCompl_Factory(
        clupDetailAtyPresenterComplMembersInjector, activityProvider);
  }
}
