/*
 * Builds ActivityRegistrationActivityPresenter instances for Dagger. get() creates a new presenter
 * from the Activity provider on each call and then runs the members injector on it. Members are
 * therefore injected after the constructor has already checked and captured the activity. create()
 * wraps the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityRegistrationActivityPresenter_Factory implements Factory<ActivityRegistrationActivityPresenter> {
	private final MembersInjector<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterMembersInjector;
	private final Provider<Activity> activityProvider;

	public ActivityRegistrationActivityPresenter_Factory(MembersInjector<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterMembersInjector, Provider<Activity> activityProvider) {
		this.activityRegistrationActivityPresenterMembersInjector = activityRegistrationActivityPresenterMembersInjector;
		this.activityProvider = activityProvider;
	}

	@Override
	public ActivityRegistrationActivityPresenter get() {
		// Each call returns a new presenter, and nothing is cached here.
		return MembersInjectors.injectMembers(activityRegistrationActivityPresenterMembersInjector, new ActivityRegistrationActivityPresenter(activityProvider.get()));
	}

	public static Factory<ActivityRegistrationActivityPresenter> create(MembersInjector<ActivityRegistrationActivityPresenter> activityRegistrationActivityPresenterMembersInjector, Provider<Activity> activityProvider) {
		return new ActivityRegistrationActivityPresenter_Factory(activityRegistrationActivityPresenterMembersInjector, activityProvider);
	}
}
