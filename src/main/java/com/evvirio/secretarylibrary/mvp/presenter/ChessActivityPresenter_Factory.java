/*
 * Dagger factory for ChessActivityPresenter. Each get constructs a new presenter from the activity
 * the provider returns at that call, runs the members injector over it and returns the result.
 * create is a static form of the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChessActivityPresenter_Factory implements Factory<ChessActivityPresenter> {
  private final MembersInjector<ChessActivityPresenter> chessActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ChessActivityPresenter_Factory(
      MembersInjector<ChessActivityPresenter> chessActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.chessActivityPresenterMembersInjector = chessActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ChessActivityPresenter get() {
    // The presenter casts its argument to ChessActivity, so the bound Activity provider has to
    // supply that type or get throws.
    return MembersInjectors.injectMembers(
        chessActivityPresenterMembersInjector, new ChessActivityPresenter(activityProvider.get()));
  }

  public static Factory<ChessActivityPresenter> create(
      MembersInjector<ChessActivityPresenter> chessActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ChessActivityPresenter_Factory(chessActivityPresenterMembersInjector, activityProvider);
  }
}
