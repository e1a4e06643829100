/*
 * Dagger factory that builds a ThemeActivitiesDetailsActivityPresenter from the provided Activity
 * and then runs member injection on it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThemeActivitiesDetailsActivityPresenter_Factory implements Factory<ThemeActivitiesDetailsActivityPresenter> {
    /**
     * Applies field and method injection to each presenter after its constructor has run.
     */
    private final MembersInjector<ThemeActivitiesDetailsActivityPresenter> themeActivitiesDetailsActivityPresenterMembersInjector;
    /**
     * Supplies the Activity, which must be a ThemeActivitiesDetailsActivity for the presenter
     * constructor's cast to succeed.
     */
    private final Provider<Activity> activityProvider;

    public ThemeActivitiesDetailsActivityPresenter_Factory(
            MembersInjector<ThemeActivitiesDetailsActivityPresenter> themeActivitiesDetailsActivityPresenterMembersInjector,
            Provider<Activity> activityProvider) {
        this.themeActivitiesDetailsActivityPresenterMembersInjector = themeActivitiesDetailsActivityPresenterMembersInjector;
        this.activityProvider = activityProvider;
    }

    @Override
    public ThemeActivitiesDetailsActivityPresenter get() {
        // Builds a new presenter on every call and returns it after injection, so sharing one
        // instance depends on the component's scoping.
        return MembersInjectors.injectMembers(
                themeActivitiesDetailsActivityPresenterMembersInjector,
                new ThemeActivitiesDetailsActivityPresenter(activityProvider.get()));
    }

    public static Factory<ThemeActivitiesDetailsActivityPresenter> create(
            MembersInjector<ThemeActivitiesDetailsActivityPresenter> themeActivitiesDetailsActivityPresenterMembersInjector,
            Provider<Activity> activityProvider) {
        // Only stores both arguments; construction happens later, in get.
        return new ThemeActivitiesDetailsActivityPresenter_Factory(
                themeActivitiesDetailsActivityPresenterMembersInjector, activityProvider);
    }
}
