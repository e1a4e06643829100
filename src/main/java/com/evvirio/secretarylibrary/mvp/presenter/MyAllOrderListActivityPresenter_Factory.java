/*
 * Supplies MyAllOrderListActivityPresenter instances to Dagger. get() obtains an Activity from
 * activityProvider, passes it to the presenter's constructor, then runs the members injector on
 * the result and returns it. create() only wraps the constructor. The factory holds no instance,
 * so each get() produces a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAllOrderListActivityPresenter_Factory implements Factory<MyAllOrderListActivityPresenter> {
	private final MembersInjector<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterMembersInjector;

	private final Provider<Activity> activityProvider;

	public MyAllOrderListActivityPresenter_Factory(MembersInjector<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterMembersInjector,
			Provider<Activity> activityProvider) {
		this.myAllOrderListActivityPresenterMembersInjector = myAllOrderListActivityPresenterMembersInjector;
		this.activityProvider = activityProvider;
	}

	@Override
	public MyAllOrderListActivityPresenter get() {
		// The presenter is built first and injected second, so its constructor cannot rely on
		// members set by the injector.
		return MembersInjectors.injectMembers(myAllOrderListActivityPresenterMembersInjector, new MyAllOrderListActivityPresenter(activityProvider.get()));
	}

	public static Factory<MyAllOrderListActivityPresenter> create(MembersInjector<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterMembersInjector,
			Provider<Activity> activityProvider) {
		return new MyAllOrderListActivityPresenter_Factory(myAllOrderListActivityPresenterMembersInjector, activityProvider);
	}
}
