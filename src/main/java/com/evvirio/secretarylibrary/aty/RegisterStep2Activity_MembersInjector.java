/*
 * Fills the activity's injected presenter field from a Provider, fetching a value from the
 * provider on each call; both the instance method and the static helper write the same field.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStep2Activity_MembersInjector
    implements MembersInjector<RegisterStep2Activity> {
  private final Provider<RegisterStep2Presenter> registerStep2PresenterProvider;

  public RegisterStep2Activity_MembersInjector(
      Provider<RegisterStep2Presenter> registerStep2PresenterProvider) {
    this.registerStep2PresenterProvider = registerStep2PresenterProvider;
  }

  public static MembersInjector<RegisterStep2Activity> create(
      Provider<RegisterStep2Presenter> registerStep2PresenterProvider) {
    return new RegisterStep2Activity_MembersInjector(registerStep2PresenterProvider);
  }

  @Override
  public void injectMembers(RegisterStep2Activity instance) {
    // A null target is rejected with NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a shared or a new presenter
    // depends on how the provider is scoped.
    instance.registerStep2Presenter = registerStep2PresenterProvider.get();
  }

  public static void injectRegisterStep2Presenter(
      RegisterStep2Activity instance,
      Provider<RegisterStep2Presenter> registerStep2PresenterProvider) {
    // Static variant with no null check; a null instance fails on the field write instead.
    instance.registerStep2Presenter = registerStep2PresenterProvider.get();
  }
}
