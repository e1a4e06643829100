/*
 * Dagger factory for ChessDetailsActivityPresenter. get creates a new presenter around the
 * activity the provider currently returns, applies the members injector to it and returns that
 * result. create is a static equivalent of the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChessDetailsActivityPresenter_Factory
  implements Factory<ChessDetailsActivityPresenter> {
  private final MembersInjector<ChessDetailsActivityPresenter>
      chessDetailsActivityPresenterMembersInjector;

  /**
   * Read on every get call.
   */
  private final Provider<Activity> activityProvider;

  public ChessDetailsActivityPresenter_Factory(
      MembersInjector<ChessDetailsActivityPresenter> chessDetailsActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.chessDetailsActivityPresenterMembersInjector =
        chessDetailsActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public ChessDetailsActivityPresenter get() {
    // Which host reference the presenter fills depends on the runtime type of the provided
    // activity, so this factory serves either kind of host.
    return MembersInjectors.injectMembers(
        chessDetailsActivityPresenterMembersInjector,
        new ChessDetailsActivityPresenter(activityProvider.get()));
  }

  public static Factory<ChessDetailsActivityPresenter> create(
      MembersInjector<ChessDetailsActivityPresenter> chessDetailsActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ChessDetailsActivityPresenter_Factory(
        chessDetailsActivityPresenterMembersInjector, activityProvider);
  }
}
