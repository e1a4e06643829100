/*
 * Builds MsgTypeListActivityPresenter for Dagger. get() constructs the presenter with the Activity
 * currently supplied by the provider, then runs the members injector on it and returns the result.
 * Injected members are set only after the constructor finishes, so the constructor cannot use
 * them.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MsgTypeListActivityPresenter_Factory
    implements Factory<MsgTypeListActivityPresenter> {
  private final MembersInjector<MsgTypeListActivityPresenter>
      msgTypeListActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MsgTypeListActivityPresenter_Factory(
      MembersInjector<MsgTypeListActivityPresenter> msgTypeListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.msgTypeListActivityPresenterMembersInjector = msgTypeListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MsgTypeListActivityPresenter get() {
    return MembersInjectors.injectMembers(
        msgTypeListActivityPresenterMembersInjector,
        new MsgTypeListActivityPresenter(activityProvider.get()));
  }

  public static Factory<MsgTypeListActivityPresenter> create(
      MembersInjector<MsgTypeListActivityPresenter> msgTypeListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MsgTypeListActivityPresenter_Factory(
        msgTypeListActivityPresenterMembersInjector, activityProvider);
  }
}
