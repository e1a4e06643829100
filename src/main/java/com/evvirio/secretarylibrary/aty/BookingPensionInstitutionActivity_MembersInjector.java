/*
 * Fills the activity's presenter field from a Dagger Provider. The constructor and create() only
 * store the provider, and nothing is fetched until injection. injectMembers throws
 * NullPointerException for a null activity, then assigns provider.get(). The static
 * injectBookingPensionInstitutionActivityPresenter makes the same assignment for a given instance
 * without the null check. Each injection calls get() again, so whether activities share a
 * presenter depends on how the provider is scoped.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.BookingPensionInstitutionActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingPensionInstitutionActivity_MembersInjector implements MembersInjector<BookingPensionInstitutionActivity> {
  private final Provider<BookingPensionInstitutionActivityPresenter> bookingPensionInstitutionActivityPresenterProvider;

  public BookingPensionInstitutionActivity_MembersInjector(
      Provider<BookingPensionInstitutionActivityPresenter>
          bookingPensionInstitutionActivityPresenterProvider) {
    this.bookingPensionInstitutionActivityPresenterProvider =
        bookingPensionInstitutionActivityPresenterProvider;
  }

  public static MembersInjector<BookingPensionInstitutionActivity> create(
      Provider<BookingPensionInstitutionActivityPresenter>
          bookingPensionInstitutionActivityPresenterProvider) {
    return new BookingPensionInstitutionActivity_MembersInjector(
        bookingPensionInstitutionActivityPresenterProvider);
  }

  @Override
  public void injectMembers(BookingPensionInstitutionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must not be private, because it is assigned directly from this class in the same
    // package.
    instance.bookingPensionInstitutionActivityPresenter =
        bookingPensionInstitutionActivityPresenterProvider.get();
  }

  public static void injectBookingPensionInstitutionActivityPresenter(
      BookingPensionInstitutionActivity instance,
      Provider<BookingPensionInstitutionActivityPresenter>
          bookingPensionInstitutionActivityPresenterProvider) {
    instance.bookingPensionInstitutionActivityPresenter =
        bookingPensionInstitutionActivityPresenterProvider.get();
  }
}
