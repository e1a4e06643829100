/*
 * Builds a BookingPensionInstitutionActivityPresenter for Dagger. get() takes an Activity from the
 * provider, constructs a new presenter with it, and then lets the members injector fill any
 * injected fields before returning it. create() is the static entry that wraps both dependencies
 * into a factory.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookingPensionInstitutionActivityPresenter_Factory
    implements Factory<BookingPensionInstitutionActivityPresenter> {
  private final MembersInjector<BookingPensionInstitutionActivityPresenter>
      bookingPensionInstitutionActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public BookingPensionInstitutionActivityPresenter_Factory(
      MembersInjector<BookingPensionInstitutionActivityPresenter>
          bookingPensionInstitutionActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.bookingPensionInstitutionActivityPresenterMembersInjector =
        bookingPensionInstitutionActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public BookingPensionInstitutionActivityPresenter get() {
    // A new presenter is made on each call and nothing is cached here, so any scoping is left to
    // whoever holds this factory.
    return MembersInjectors.injectMembers(
        bookingPensionInstitutionActivityPresenterMembersInjector,
        new BookingPensionInstitutionActivityPresenter(activityProvider.get()));
  }

  public static Factory<BookingPensionInstitutionActivityPresenter> create(
      MembersInjector<BookingPensionInstitutionActivityPresenter>
          bookingPensionInstitutionActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new BookingPensionInstitutionActivityPresenter_Factory(
        bookingPensionInstitutionActivityPresenterMembersInjector, activityProvider);
  }
}
