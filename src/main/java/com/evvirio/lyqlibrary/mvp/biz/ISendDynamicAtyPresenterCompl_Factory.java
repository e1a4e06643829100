/*
 * Dagger factory that builds an ISendDynamicAtyPresenterCompl from an Activity and then applies
 * member injection to it. get() reads the activity from its provider each time it is called, and
 * create() wires the injector and provider into a new factory.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ISendDynamicAtyPresenterCompl_Factory
    implements Factory<ISendDynamicAtyPresenterCompl> {
  /**
   * Applied to each new presenter after construction.
   */
  private final MembersInjector<ISendDynamicAtyPresenterCompl>
      iSendDynamicAtyPresenterComplMembersInjector;

  /**
   * Supplies the Activity whose type the presenter checks against SendDynamicActivity.
   */
  private final Provider<Activity> activityProvider;

  public ISendDynamicAtyPresenterCompl_Factory(
      MembersInjector<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    this.iSendDynamicAtyPresenterComplMembersInjector =
        iSendDynamicAtyPresenterComplMembersInjector;
    this.activityProvider = activityProvider;
  }

  /**
   * Builds a new presenter on every call, so nothing is cached between calls.
   */
  @Override
  public ISendDynamicAtyPresenterCompl get() {
    return MembersInjectors.injectMembers(
        iSendDynamicAtyPresenterComplMembersInjector,
        new ISendDynamicAtyPresenterCompl(activityProvider.get()));
  }

  public static Factory<ISendDynamicAtyPresenterCompl> create(
      MembersInjector<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    return new ISendDynamicAtyPresenterCompl_Factory(
        iSendDynamicAtyPresenterComplMembersInjector, activityProvider);
  }
}
