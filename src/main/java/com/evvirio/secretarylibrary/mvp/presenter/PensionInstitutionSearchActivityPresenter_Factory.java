/*
 * Gives Dagger PensionInstitutionSearchActivityPresenter objects. get() constructs one from the
 * provided Activity and then runs the members injector on it, so every call returns a new
 * presenter. Only the activity is needed because that presenter uses the activity as its view.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PensionInstitutionSearchActivityPresenter_Factory implements Factory<PensionInstitutionSearchActivityPresenter> {
  private final MembersInjector<PensionInstitutionSearchActivityPresenter>
      pensionInstitutionSearchActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public PensionInstitutionSearchActivityPresenter_Factory(
      MembersInjector<PensionInstitutionSearchActivityPresenter>
          pensionInstitutionSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.pensionInstitutionSearchActivityPresenterMembersInjector =
        pensionInstitutionSearchActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public PensionInstitutionSearchActivityPresenter get() {
    // The activity from the provider must implement the search contract View, since the presenter
    // constructor casts it.
    return MembersInjectors.injectMembers(
        pensionInstitutionSearchActivityPresenterMembersInjector,
        new PensionInstitutionSearchActivityPresenter(activityProvider.get()));
  }

  /**
   * Wraps the injector and the activity provider in a new factory; no provider is called until
   * get().
   */
  public static Factory<PensionInstitutionSearchActivityPresenter> create(
      MembersInjector<PensionInstitutionSearchActivityPresenter>
          pensionInstitutionSearchActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new PensionInstitutionSearchActivityPresenter_Factory(
        pensionInstitutionSearchActivityPresenterMembersInjector, activityProvider);
  }
}
