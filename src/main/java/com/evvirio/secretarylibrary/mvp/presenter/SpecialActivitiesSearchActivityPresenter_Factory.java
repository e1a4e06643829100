/*
 * Produces SpecialActivitiesSearchActivityPresenter objects for Dagger from an Activity provider
 * and a BaseIView provider. get() reads both providers and constructs a fresh presenter with the
 * two values. It then passes the presenter through the members injector so its injected members
 * are set before it is handed back. create bundles the injector and providers into a new factory.
 * No presenter is cached, so every get() call builds and injects a separate one.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpecialActivitiesSearchActivityPresenter_Factory implements Factory<SpecialActivitiesSearchActivityPresenter> {
  private final MembersInjector<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public SpecialActivitiesSearchActivityPresenter_Factory(
      MembersInjector<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.specialActivitiesSearchActivityPresenterMembersInjector = specialActivitiesSearchActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public SpecialActivitiesSearchActivityPresenter get() {
    // The BaseIView given must be the search contract's View, because the presenter's constructor
    // casts it.
    return MembersInjectors.injectMembers(
        specialActivitiesSearchActivityPresenterMembersInjector,
        new SpecialActivitiesSearchActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<SpecialActivitiesSearchActivityPresenter> create(
      MembersInjector<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new SpecialActivitiesSearchActivityPresenter_Factory(specialActivitiesSearchActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
