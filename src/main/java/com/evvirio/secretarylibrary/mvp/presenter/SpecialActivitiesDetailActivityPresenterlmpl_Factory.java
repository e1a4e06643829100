/*
 * Gives Dagger a way to build SpecialActivitiesDetailActivityPresenterlmpl. get() pulls an
 * Activity from its provider, calls the presenter's constructor with it, then lets the members
 * injector fill any injected members before returning the object. create only wraps the injector
 * and provider in a new factory. No instance is kept, so each get() call yields its own presenter,
 * bound to whatever Activity the provider returns at that moment.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpecialActivitiesDetailActivityPresenterlmpl_Factory implements Factory<SpecialActivitiesDetailActivityPresenterlmpl> {
  private final MembersInjector<SpecialActivitiesDetailActivityPresenterlmpl> specialActivitiesDetailActivityPresenterlmplMembersInjector;

  private final Provider<Activity> activityProvider;

  public SpecialActivitiesDetailActivityPresenterlmpl_Factory(
      MembersInjector<SpecialActivitiesDetailActivityPresenterlmpl> specialActivitiesDetailActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    this.specialActivitiesDetailActivityPresenterlmplMembersInjector = specialActivitiesDetailActivityPresenterlmplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public SpecialActivitiesDetailActivityPresenterlmpl get() {
    // Member injection runs on the constructed object, after its constructor has finished.
    return MembersInjectors.injectMembers(
        specialActivitiesDetailActivityPresenterlmplMembersInjector,
        new SpecialActivitiesDetailActivityPresenterlmpl(activityProvider.get()));
  }

  public static Factory<SpecialActivitiesDetailActivityPresenterlmpl> create(
      MembersInjector<SpecialActivitiesDetailActivityPresenterlmpl> specialActivitiesDetailActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    return new SpecialActivitiesDetailActivityPresenterlmpl_Factory(specialActivitiesDetailActivityPresenterlmplMembersInjector, activityProvider);
  }
}
