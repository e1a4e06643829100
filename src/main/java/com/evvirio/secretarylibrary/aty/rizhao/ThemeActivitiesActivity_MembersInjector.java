/*
 * Sets the activity's presenter field from a Provider for Dagger. create returns a new injector
 * around the given provider. injectMembers throws NullPointerException for a null activity, while
 * the static helper assigns without that check. Each call asks the provider again, so whether
 * presenters are shared depends on the provider's scope. The field has no access modifier, so this
 * class in the same package can assign it.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeActivitiesActivity_MembersInjector implements MembersInjector<ThemeActivitiesActivity> {
  private final Provider<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterProvider;

  public ThemeActivitiesActivity_MembersInjector(
      Provider<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterProvider) {
    this.themeActivitiesActivityPresenterProvider = themeActivitiesActivityPresenterProvider;
  }

  public static MembersInjector<ThemeActivitiesActivity> create(
      Provider<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterProvider) {
    return new ThemeActivitiesActivity_MembersInjector(themeActivitiesActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeActivitiesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeActivitiesActivityPresenter = themeActivitiesActivityPresenterProvider.get();
  }

  public static void injectThemeActivitiesActivityPresenter(
      ThemeActivitiesActivity instance,
      Provider<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterProvider) {
    instance.themeActivitiesActivityPresenter = themeActivitiesActivityPresenterProvider.get();
  }
}
