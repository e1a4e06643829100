/*
 * Builds HealthMainActivityPresenter objects for dependency injection. It holds a members injector
 * plus two providers, one for the Activity and one for the BaseIView that serves as the screen's
 * view. get pulls one value from each provider, constructs a new presenter and injects its
 * members. create wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HealthMainActivityPresenter_Factory implements Factory<HealthMainActivityPresenter> {
  private final MembersInjector<HealthMainActivityPresenter> healthMainActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public HealthMainActivityPresenter_Factory(
      MembersInjector<HealthMainActivityPresenter> healthMainActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.healthMainActivityPresenterMembersInjector = healthMainActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public HealthMainActivityPresenter get() {
    // The Activity provider is queried before the BaseIView provider. The BaseIView must implement
    // HealthMainActivityContract.View, or the presenter's constructor cast fails.
    return MembersInjectors.injectMembers(
        healthMainActivityPresenterMembersInjector,
        new HealthMainActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<HealthMainActivityPresenter> create(
      MembersInjector<HealthMainActivityPresenter> healthMainActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new HealthMainActivityPresenter_Factory(
        healthMainActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
