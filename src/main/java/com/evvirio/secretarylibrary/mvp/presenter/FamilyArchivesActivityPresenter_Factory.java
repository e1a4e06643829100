/*
 * Builds FamilyArchivesActivityPresenter objects for dependency injection. It combines an Activity
 * provider with a members injector. get constructs a new presenter from the current Activity and
 * then runs member injection on it. The static create is a shorthand for the constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FamilyArchivesActivityPresenter_Factory implements Factory<FamilyArchivesActivityPresenter> {
  private final MembersInjector<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public FamilyArchivesActivityPresenter_Factory(
      MembersInjector<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.familyArchivesActivityPresenterMembersInjector = familyArchivesActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public FamilyArchivesActivityPresenter get() {
    // The constructor runs before injection, so members supplied by the injector are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        familyArchivesActivityPresenterMembersInjector, new FamilyArchivesActivityPresenter(activityProvider.get()));
  }

  public static Factory<FamilyArchivesActivityPresenter> create(
      MembersInjector<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new FamilyArchivesActivityPresenter_Factory(familyArchivesActivityPresenterMembersInjector, activityProvider);
  }
}
