/*
 * Dagger members injector for SpecialActivitiesSearchActivity. It fills the activity's @Inject
 * presenter field from a Provider, either through injectMembers on an instance or through the
 * static helper. Each call takes a value from provider.get(), so whether instances are shared
 * depends on how that provider is scoped.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesSearchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialActivitiesSearchActivity_MembersInjector implements MembersInjector<SpecialActivitiesSearchActivity> {
  private final Provider<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterProvider;

  public SpecialActivitiesSearchActivity_MembersInjector(
      Provider<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterProvider) {
    this.specialActivitiesSearchActivityPresenterProvider = specialActivitiesSearchActivityPresenterProvider;
  }

  public static MembersInjector<SpecialActivitiesSearchActivity> create(
      Provider<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterProvider) {
    return new SpecialActivitiesSearchActivity_MembersInjector(specialActivitiesSearchActivityPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialActivitiesSearchActivity instance) {
    // A null instance fails here with a clear message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.specialActivitiesSearchActivityPresenter = specialActivitiesSearchActivityPresenterProvider.get();
  }

  public static void injectSpecialActivitiesSearchActivityPresenter(SpecialActivitiesSearchActivity instance,
      Provider<SpecialActivitiesSearchActivityPresenter> specialActivitiesSearchActivityPresenterProvider) {
    // The static form sets the same field from the given provider, without the null check done in
    // injectMembers.
    instance.specialActivitiesSearchActivityPresenter = specialActivitiesSearchActivityPresenterProvider.get();
  }
}
