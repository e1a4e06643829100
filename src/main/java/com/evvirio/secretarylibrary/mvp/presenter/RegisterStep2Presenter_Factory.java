/*
 * Dagger factory for RegisterStep2Presenter. get() takes an Activity from its provider, constructs
 * the presenter, runs the members injector on it and returns it, building a fresh instance each
 * time.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterStep2Presenter_Factory implements Factory<RegisterStep2Presenter> {
  private final MembersInjector<RegisterStep2Presenter> registerStep2PresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public RegisterStep2Presenter_Factory(
      MembersInjector<RegisterStep2Presenter> registerStep2PresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.registerStep2PresenterMembersInjector = registerStep2PresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public RegisterStep2Presenter get() {
    // Member injection happens after construction, so injected fields are not yet set while the
    // constructor runs. The activity must be a RegisterStep2Activity for the presenter to keep it.
    return MembersInjectors.injectMembers(
        registerStep2PresenterMembersInjector, new RegisterStep2Presenter(activityProvider.get()));
  }

  public static Factory<RegisterStep2Presenter> create(
      MembersInjector<RegisterStep2Presenter> registerStep2PresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new RegisterStep2Presenter_Factory(
        registerStep2PresenterMembersInjector, activityProvider);
  }
}
