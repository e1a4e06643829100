/*
 * Sets ThemeActivitiesDetailsActivity's presenter field from a Provider, either through the
 * injectMembers instance method or the static helper. Each call asks the provider for a value;
 * whether that value is a new presenter depends on the provider.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeActivitiesDetailsActivity_MembersInjector
    implements MembersInjector<ThemeActivitiesDetailsActivity> {
  private final Provider<ThemeActivitiesDetailsActivityPresenter>
      themeActivitiesDetailsActivityPresenterProvider;

  public ThemeActivitiesDetailsActivity_MembersInjector(
      Provider<ThemeActivitiesDetailsActivityPresenter>
          themeActivitiesDetailsActivityPresenterProvider) {
    this.themeActivitiesDetailsActivityPresenterProvider =
        themeActivitiesDetailsActivityPresenterProvider;
  }

  public static MembersInjector<ThemeActivitiesDetailsActivity> create(
      Provider<ThemeActivitiesDetailsActivityPresenter>
          themeActivitiesDetailsActivityPresenterProvider) {
    return new ThemeActivitiesDetailsActivity_MembersInjector(
        themeActivitiesDetailsActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeActivitiesDetailsActivity instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once; a second injection replaces the field with whatever the
    // provider returns then.
    instance.themeActivitiesDetailsActivityPresenter = themeActivitiesDetailsActivityPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this form has no null check. A null instance fails on the field write
   * with a plain NullPointerException.
   */
  public static void injectThemeActivitiesDetailsActivityPresenter(
      ThemeActivitiesDetailsActivity instance,
      Provider<ThemeActivitiesDetailsActivityPresenter>
          themeActivitiesDetailsActivityPresenterProvider) {
    instance.themeActivitiesDetailsActivityPresenter = themeActivitiesDetailsActivityPresenterProvider.get();
  }
}
