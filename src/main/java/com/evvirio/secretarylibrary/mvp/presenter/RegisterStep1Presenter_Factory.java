/*
 * Dagger factory that creates a RegisterStep1Presenter from the provided Activity and then applies
 * the members injector to it. get() does no caching, so each call builds a new presenter. create()
 * simply wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterStep1Presenter_Factory implements Factory<RegisterStep1Presenter> {
  private final MembersInjector<RegisterStep1Presenter> registerStep1PresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public RegisterStep1Presenter_Factory(
      MembersInjector<RegisterStep1Presenter> registerStep1PresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.registerStep1PresenterMembersInjector = registerStep1PresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public RegisterStep1Presenter get() {
    // The presenter's constructor keeps the activity only if it is a RegisterStep1Activity, so the
    // provider must supply that type for the callbacks to reach a screen.
    return MembersInjectors.injectMembers(
        registerStep1PresenterMembersInjector, new RegisterStep1Presenter(activityProvider.get()));
  }

  public static Factory<RegisterStep1Presenter> create(
      MembersInjector<RegisterStep1Presenter> registerStep1PresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new RegisterStep1Presenter_Factory(
        registerStep1PresenterMembersInjector, activityProvider);
  }
}
