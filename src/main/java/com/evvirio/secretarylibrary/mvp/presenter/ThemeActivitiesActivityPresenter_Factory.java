/*
 * Dagger factory that builds a ThemeActivitiesActivityPresenter from the provided Activity and
 * then runs member injection on it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThemeActivitiesActivityPresenter_Factory implements Factory<ThemeActivitiesActivityPresenter> {
    /**
     * Applies field and method injection to each presenter after construction.
     */
    private final MembersInjector<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterMembersInjector;
    /**
     * Supplies the Activity for the constructor, which must be a ThemeActivitiesActivity for that
     * constructor's cast to succeed.
     */
    private final Provider<Activity> activityProvider;

    public ThemeActivitiesActivityPresenter_Factory(
            MembersInjector<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterMembersInjector,
            Provider<Activity> activityProvider) {
        this.themeActivitiesActivityPresenterMembersInjector = themeActivitiesActivityPresenterMembersInjector;
        this.activityProvider = activityProvider;
    }

    @Override
    public ThemeActivitiesActivityPresenter get() {
        // Creates a new presenter on every call; injectMembers returns that same instance once
        // injected.
        return MembersInjectors.injectMembers(
                themeActivitiesActivityPresenterMembersInjector,
                new ThemeActivitiesActivityPresenter(activityProvider.get()));
    }

    public static Factory<ThemeActivitiesActivityPresenter> create(
            MembersInjector<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterMembersInjector,
            Provider<Activity> activityProvider) {
        // Static entry point that only wraps the two arguments; no presenter is built until get is
        // called.
        return new ThemeActivitiesActivityPresenter_Factory(themeActivitiesActivityPresenterMembersInjector, activityProvider);
    }
}
