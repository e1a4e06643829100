/*
 * Dagger MembersInjector that fills ActivityRegistrationActivity1's activity1Presenter field from
 * a Provider. Each injectMembers call asks the provider again, and a null instance raises
 * NullPointerException before any field is touched.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivity1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityRegistrationActivity1_MembersInjector implements MembersInjector<ActivityRegistrationActivity1> {
    private final Provider<ActivityRegistrationActivity1Presenter> activity1PresenterProvider;

    public ActivityRegistrationActivity1_MembersInjector(Provider<ActivityRegistrationActivity1Presenter> activity1PresenterProvider) {
        this.activity1PresenterProvider = activity1PresenterProvider;
    }

    public static MembersInjector<ActivityRegistrationActivity1> create(Provider<ActivityRegistrationActivity1Presenter> activity1PresenterProvider) {
        return new ActivityRegistrationActivity1_MembersInjector(activity1PresenterProvider);
    }

    @Override
    public void injectMembers(ActivityRegistrationActivity1 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activity1Presenter = this.activity1PresenterProvider.get();
        }
    }

    /**
     * Does the same assignment without the null check, so a null instance fails on the field
     * access instead.
     */
    public static void injectActivity1Presenter(ActivityRegistrationActivity1 instance, Provider<ActivityRegistrationActivity1Presenter> activity1PresenterProvider) {
        instance.activity1Presenter = activity1PresenterProvider.get();
    }
}
