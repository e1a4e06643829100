/*
 * Sets RegisterStep1Activity's presenter field from a Provider; this is how @Inject members are
 * filled when the activity's component injects it. injectMembers rejects a null activity with a
 * NullPointerException. The static injectRegisterStep1Presenter does the same single assignment
 * without that check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStep1Activity_MembersInjector implements MembersInjector<RegisterStep1Activity> {
  private final Provider<RegisterStep1Presenter> registerStep1PresenterProvider;

  public RegisterStep1Activity_MembersInjector(Provider<RegisterStep1Presenter> registerStep1PresenterProvider) {
    this.registerStep1PresenterProvider = registerStep1PresenterProvider;
  }

  public static MembersInjector<RegisterStep1Activity> create(Provider<RegisterStep1Presenter> registerStep1PresenterProvider) {
    return new RegisterStep1Activity_MembersInjector(registerStep1PresenterProvider);
  }

  @Override
  public void injectMembers(RegisterStep1Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether repeated injections share one presenter
    // depends on that provider.
    instance.registerStep1Presenter = registerStep1PresenterProvider.get();
  }

  public static void injectRegisterStep1Presenter(RegisterStep1Activity instance, Provider<RegisterStep1Presenter> registerStep1PresenterProvider) {
    instance.registerStep1Presenter = registerStep1PresenterProvider.get();
  }
}
