/*
 * Dagger factory for DynamicDetailAtyPresenterCompl: get() builds a new presenter from the
 * Activity its provider currently supplies, then passes it through the members injector before
 * returning it. create() is a static helper that just wraps the injector and the provider in a new
 * factory.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DynamicDetailAtyPresenterCompl_Factory implements Factory<DynamicDetailAtyPresenterCompl> {
  private final MembersInjector<DynamicDetailAtyPresenterCompl>
      dynamicDetailAtyPresenterComplMembersInjector;

  private final Provider<Activity> activityProvider;

  public DynamicDetailAtyPresenterCompl_Factory(
      MembersInjector<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    this.dynamicDetailAtyPresenterComplMembersInjector =
        dynamicDetailAtyPresenterComplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public DynamicDetailAtyPresenterCompl get() {
    // Nothing is cached, so each get() call creates and injects a separate presenter; the
    // constructor runs before injection, so injected members are not yet set inside it.
    return MembersInjectors.injectMembers(
        dynamicDetailAtyPresenterComplMembersInjector,
        new DynamicDetailAtyPresenterCompl(activityProvider.get()));
  }

  public static Factory<DynamicDetailAtyPresenterCompl> create(
      MembersInjector<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    return new DynamicDetailAtyPresenterCompl_Factory(
        dynamicDetailAtyPresenterComplMembersInjector, activityProvider);
  }
}
