/*
 * Sets HealthMainActivity's presenter field from a Provider and calls get() on every injection, so
 * whether the presenter is shared or new depends on the provider. The static helper does the same
 * field write without the null check.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import com.evvirio.secretarylibrary.mvp.presenter.HealthMainActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthMainActivity_MembersInjector implements MembersInjector<HealthMainActivity> {
  private final Provider<HealthMainActivityPresenter> healthMainActivityPresenterProvider;

  public HealthMainActivity_MembersInjector(Provider<HealthMainActivityPresenter> healthMainActivityPresenterProvider) {
    this.healthMainActivityPresenterProvider = healthMainActivityPresenterProvider;
  }

  public static MembersInjector<HealthMainActivity> create(Provider<HealthMainActivityPresenter> healthMainActivityPresenterProvider) {
    return new HealthMainActivity_MembersInjector(healthMainActivityPresenterProvider);
  }

  @Override
  public void injectMembers(HealthMainActivity instance) {
    // A null instance is rejected with a clear message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.healthMainActivityPresenter = healthMainActivityPresenterProvider.get();
  }

  public static void injectHealthMainActivityPresenter(HealthMainActivity instance, Provider<HealthMainActivityPresenter> healthMainActivityPresenterProvider) {
    instance.healthMainActivityPresenter = healthMainActivityPresenterProvider.get();
  }
}
