/*
 * Dagger factory for RiZhaoHealthActivityPresenter. Each get() pulls an Activity and a BaseIView
 * from their providers, builds a new presenter from them and runs the members injector on it.
 * create() is a static helper wrapping the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RiZhaoHealthActivityPresenter_Factory
    implements Factory<RiZhaoHealthActivityPresenter> {
  private final MembersInjector<RiZhaoHealthActivityPresenter>
      riZhaoHealthActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  /**
   * The presenter casts this view to RiZhaoHealthActivity, so the provider must supply that type
   * or construction throws.
   */
  private final Provider<BaseIView> baseIViewProvider;

  public RiZhaoHealthActivityPresenter_Factory(
      MembersInjector<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.riZhaoHealthActivityPresenterMembersInjector =
        riZhaoHealthActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public RiZhaoHealthActivityPresenter get() {
    // No instance is cached, so each call gives a presenter with its own page counter starting at
    // 1.
    return MembersInjectors.injectMembers(
        riZhaoHealthActivityPresenterMembersInjector,
        new RiZhaoHealthActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<RiZhaoHealthActivityPresenter> create(
      MembersInjector<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new RiZhaoHealthActivityPresenter_Factory(
        riZhaoHealthActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
