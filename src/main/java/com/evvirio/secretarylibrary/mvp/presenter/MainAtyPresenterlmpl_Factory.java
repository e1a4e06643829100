/*
 * Builds MainAtyPresenterlmpl for Dagger. get() constructs the presenter with the provider's
 * current Activity, then runs member injection on it before returning. Because injection follows
 * construction, the constructor may rely only on the Activity and the base class.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainAtyPresenterlmpl_Factory implements Factory<MainAtyPresenterlmpl> {
  private final MembersInjector<MainAtyPresenterlmpl> mainAtyPresenterlmplMembersInjector;

  private final Provider<Activity> activityProvider;

  public MainAtyPresenterlmpl_Factory(
      MembersInjector<MainAtyPresenterlmpl> mainAtyPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    this.mainAtyPresenterlmplMembersInjector = mainAtyPresenterlmplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainAtyPresenterlmpl get() {
    return MembersInjectors.injectMembers(
        mainAtyPresenterlmplMembersInjector, new MainAtyPresenterlmpl(activityProvider.get()));
  }

  public static Factory<MainAtyPresenterlmpl> create(
      MembersInjector<MainAtyPresenterlmpl> mainAtyPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    return new MainAtyPresenterlmpl_Factory(mainAtyPresenterlmplMembersInjector, activityProvider);
  }
}
