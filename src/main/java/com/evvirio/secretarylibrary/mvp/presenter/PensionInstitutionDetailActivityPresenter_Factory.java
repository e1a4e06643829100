/*
 * Builds PensionInstitutionDetailActivityPresenter instances for Dagger. get() takes an Activity
 * and a BaseIView from the providers, calls the constructor, and then runs the members injector on
 * the new object. Each get() call makes a new presenter, and the factory itself holds only the
 * injector and the two providers.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PensionInstitutionDetailActivityPresenter_Factory implements Factory<PensionInstitutionDetailActivityPresenter> {
  private final MembersInjector<PensionInstitutionDetailActivityPresenter>
      pensionInstitutionDetailActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public PensionInstitutionDetailActivityPresenter_Factory(
      MembersInjector<PensionInstitutionDetailActivityPresenter>
          pensionInstitutionDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.pensionInstitutionDetailActivityPresenterMembersInjector =
        pensionInstitutionDetailActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public PensionInstitutionDetailActivityPresenter get() {
    // injectMembers runs the injector on the instance and returns that same instance, so injected
    // fields are set after the constructor has finished.
    return MembersInjectors.injectMembers(
        pensionInstitutionDetailActivityPresenterMembersInjector,
        new PensionInstitutionDetailActivityPresenter(
            activityProvider.get(), baseIViewProvider.get()));
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory without calling any
   * provider.
   */
  public static Factory<PensionInstitutionDetailActivityPresenter> create(
      MembersInjector<PensionInstitutionDetailActivityPresenter>
          pensionInstitutionDetailActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new PensionInstitutionDetailActivityPresenter_Factory(
        pensionInstitutionDetailActivityPresenterMembersInjector,
        activityProvider,
        baseIViewProvider);
  }
}
