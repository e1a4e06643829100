/*
 * Sets MainActivity's presenter field from a Dagger Provider. injectMembers and the static helper
 * both take the value from the provider at call time.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainAtyPresenterlmpl> mainAtyPresenterlmplProvider;

  public MainActivity_MembersInjector(Provider<MainAtyPresenterlmpl> mainAtyPresenterlmplProvider) {
    this.mainAtyPresenterlmplProvider = mainAtyPresenterlmplProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainAtyPresenterlmpl> mainAtyPresenterlmplProvider) {
    return new MainActivity_MembersInjector(mainAtyPresenterlmplProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether instances are shared depends on the provider's
    // scope.
    instance.mainAtyPresenterlmpl = mainAtyPresenterlmplProvider.get();
  }

  public static void injectMainAtyPresenterlmpl(MainActivity instance,
      Provider<MainAtyPresenterlmpl> mainAtyPresenterlmplProvider) {
    instance.mainAtyPresenterlmpl = mainAtyPresenterlmplProvider.get();
  }
}
