/*
 * Produces MyPostDynamicAtyViewPresenterCompl instances for dependency injection from a provided
 * Activity. On each get, a new presenter is built with the provider's activity and passed to the
 * members injector before being returned. Two calls therefore give two separate presenters. The
 * static create method just builds the factory from its two arguments.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPostDynamicAtyViewPresenterCompl_Factory
    implements Factory<MyPostDynamicAtyViewPresenterCompl> {
  private final MembersInjector<MyPostDynamicAtyViewPresenterCompl>
      myPostDynamicAtyViewPresenterComplMembersInjector;

  private final Provider<Activity> activityProvider;

  public MyPostDynamicAtyViewPresenterCompl_Factory(
      MembersInjector<MyPostDynamicAtyViewPresenterCompl>
          myPostDynamicAtyViewPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    this.myPostDynamicAtyViewPresenterComplMembersInjector =
        myPostDynamicAtyViewPresenterComplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyPostDynamicAtyViewPresenterCompl get() {
    // The provider is asked for an activity on every call, not once when the factory is built.
    return MembersInjectors.injectMembers(
        myPostDynamicAtyViewPresenterComplMembersInjector,
        new MyPostDynamicAtyViewPresenterCompl(activityProvider.get()));
  }

  public static Factory<MyPostDynamicAtyViewPresenterCompl> create(
      MembersInjector<MyPostDynamicAtyViewPresenterCompl>
          myPostDynamicAtyViewPresenterComplMembersInjector,
      Provider<Activity> activityProvider) {
    return new MyPostDynamicAtyViewPresenterCompl_Factory(
        myPostDynamicAtyViewPresenterComplMembersInjector, activityProvider);
  }
}
