/*
 * Gives a SpecialActivitiesDetailActivity its presenter by calling get on the held Provider and
 * writing the result to the activity's specialActivitiesDetailActivityPresenterlmpl field.
 * injectMembers checks for a null activity first, while the static helper writes the field
 * directly with no check.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesDetailActivityPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialActivitiesDetailActivity_MembersInjector
    implements MembersInjector<SpecialActivitiesDetailActivity> {
  /**
   * Queried once per injection; the provider's binding decides whether activities share one
   * presenter.
   */
  private final Provider<SpecialActivitiesDetailActivityPresenterlmpl>
      specialActivitiesDetailActivityPresenterlmplProvider;

  public SpecialActivitiesDetailActivity_MembersInjector(
      Provider<SpecialActivitiesDetailActivityPresenterlmpl>
          specialActivitiesDetailActivityPresenterlmplProvider) {
    this.specialActivitiesDetailActivityPresenterlmplProvider =
        specialActivitiesDetailActivityPresenterlmplProvider;
  }

  public static MembersInjector<SpecialActivitiesDetailActivity> create(
      Provider<SpecialActivitiesDetailActivityPresenterlmpl>
          specialActivitiesDetailActivityPresenterlmplProvider) {
    return new SpecialActivitiesDetailActivity_MembersInjector(
        specialActivitiesDetailActivityPresenterlmplProvider);
  }

  @Override
  public void injectMembers(SpecialActivitiesDetailActivity instance) {
    // A null activity is rejected before the provider is consulted, so get is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.specialActivitiesDetailActivityPresenterlmpl =
        specialActivitiesDetailActivityPresenterlmplProvider.get();
  }

  /**
   * Static form taking the provider explicitly; a null instance here fails at the field write
   * without the message above.
   */
  public static void injectSpecialActivitiesDetailActivityPresenterlmpl(
      SpecialActivitiesDetailActivity instance,
      Provider<SpecialActivitiesDetailActivityPresenterlmpl>
          specialActivitiesDetailActivityPresenterlmplProvider) {
    instance.specialActivitiesDetailActivityPresenterlmpl =
        specialActivitiesDetailActivityPresenterlmplProvider.get();
  }
}
