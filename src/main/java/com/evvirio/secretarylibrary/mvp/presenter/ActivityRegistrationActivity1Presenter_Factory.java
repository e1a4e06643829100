/*
 * Builds ActivityRegistrationActivity1Presenter instances for Dagger from two providers and a
 * members injector. Each get() asks the providers for an Activity and a BaseIView and runs the
 * presenter's constructor with them. It then applies the members injector to that instance and
 * returns it. Nothing is cached, so every call yields a new presenter, and create() is a static
 * shortcut to the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityRegistrationActivity1Presenter_Factory implements Factory<ActivityRegistrationActivity1Presenter> {
	/**
	 * Applies any field or method injection to a presenter after it has been constructed.
	 */
	private final MembersInjector<ActivityRegistrationActivity1Presenter> activityRegistrationActivity1PresenterMembersInjector;
	/**
	 * Each provider is asked once per get(), so every presenter receives whatever the providers
	 * return at that moment.
	 */
	private final Provider<Activity> activityProvider;
	private final Provider<BaseIView> activityRegistrationActivity1Provider;

	public ActivityRegistrationActivity1Presenter_Factory(MembersInjector<ActivityRegistrationActivity1Presenter> activityRegistrationActivity1PresenterMembersInjector, Provider<Activity> activityProvider, Provider<BaseIView> activityRegistrationActivity1Provider) {
		this.activityRegistrationActivity1PresenterMembersInjector = activityRegistrationActivity1PresenterMembersInjector;
		this.activityProvider = activityProvider;
		this.activityRegistrationActivity1Provider = activityRegistrationActivity1Provider;
	}

	@Override
	public ActivityRegistrationActivity1Presenter get() {
		// Constructor injection comes first and member injection second, so injected members are
		// not yet set while the constructor and field initializers run.
		return MembersInjectors.injectMembers(activityRegistrationActivity1PresenterMembersInjector, new ActivityRegistrationActivity1Presenter(activityProvider.get(), activityRegistrationActivity1Provider.get()));
	}

	public static Factory<ActivityRegistrationActivity1Presenter> create(MembersInjector<ActivityRegistrationActivity1Presenter> activityRegistrationActivity1PresenterMembersInjector, Provider<Activity> activityProvider, Provider<BaseIView> activityRegistrationActivity1Provider) {
		return new ActivityRegistrationActivity1Presenter_Factory(activityRegistrationActivity1PresenterMembersInjector, activityProvider, activityRegistrationActivity1Provider);
	}
}
