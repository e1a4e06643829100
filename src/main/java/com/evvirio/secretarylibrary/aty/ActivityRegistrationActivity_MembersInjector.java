/*
 * Dagger MembersInjector that sets ActivityRegistrationActivity's
 * activityRegistrationActivityPresenter field from a Provider. injectMembers asks the provider on
 * every call and throws NullPointerException for a null instance. The activity's onCreate relies
 * on this field being set before init starts the first refresh.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityRegistrationActivity_MembersInjector implements MembersInjector<ActivityRegistrationActivity> {
    private final Provider<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterProvider;

    public ActivityRegistrationActivity_MembersInjector(Provider<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterProvider) {
        this.activityRegistrationActivityPresenterProvider = activityRegistrationActivityPresenterProvider;
    }

    public static MembersInjector<ActivityRegistrationActivity> create(Provider<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterProvider) {
        return new ActivityRegistrationActivity_MembersInjector(activityRegistrationActivityPresenterProvider);
    }

    @Override
    public void injectMembers(ActivityRegistrationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityRegistrationActivityPresenter = this.activityRegistrationActivityPresenterProvider.get();
        }
    }

    /**
     * Does the same assignment without the null check, so a null instance fails when the field is
     * accessed.
     */
    public static void injectActivityRegistrationActivityPresenter(ActivityRegistrationActivity instance, Provider<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterProvider) {
        instance.activityRegistrationActivityPresenter = activityRegistrationActivityPresenterProvider.get();
    }
}
