/*
 * Sets the activity's presenter field from a Dagger Provider by direct assignment, so the field
 * has to stay non-private. injectMembers rejects a null activity with a NullPointerException,
 * while the static helper makes the same assignment without that check.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.DailyActivitiesActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyActivitiesActivity_MembersInjector
		implements MembersInjector<DailyActivitiesActivity> {
	private final Provider<DailyActivitiesActivityPresenter>
			dailyActivitiesActivityPresenterProvider;

	public DailyActivitiesActivity_MembersInjector(
			Provider<DailyActivitiesActivityPresenter>
							dailyActivitiesActivityPresenterProvider) {
		this.dailyActivitiesActivityPresenterProvider =
				dailyActivitiesActivityPresenterProvider;
	}

	public static MembersInjector<DailyActivitiesActivity> create(
			Provider<DailyActivitiesActivityPresenter>
					dailyActivitiesActivityPresenterProvider) {
		return new DailyActivitiesActivity_MembersInjector(
				dailyActivitiesActivityPresenterProvider);
	}

	@Override
	public void injectMembers(DailyActivitiesActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection calls get once, so whether the activity receives a shared or a new
		// presenter depends on the provider's scope.
		instance.dailyActivitiesActivityPresenter = dailyActivitiesActivityPresenterProvider.get();
	}

	public static void injectDailyActivitiesActivityPresenter(
			DailyActivitiesActivity instance,
			Provider<DailyActivitiesActivityPresenter>
					dailyActivitiesActivityPresenterProvider) {
		instance.dailyActivitiesActivityPresenter = dailyActivitiesActivityPresenterProvider.get();
	}
}
