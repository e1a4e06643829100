package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a PensionInstitutionAllListActivityPresenter. get pulls one Activity and one BaseIView
 * from their providers and passes them to the constructor in that order. It then runs the members
 * injector on the new instance and returns it, so field injection always comes after construction.
 * Each get call yields a separate presenter with its own pageNum. The static create method only
 * wraps the constructor with the same three arguments.
 */
public final class PensionInstitutionAllListActivityPresenter_Factory
    implements Factory<PensionInstitutionAllListActivityPresenter> {
  private final MembersInjector<PensionInstitutionAllListActivityPresenter>
      pensionInstitutionAllListActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  /**
   * Must yield an object that implements the presenter contract's View, because the constructor
   * casts it to that type.
   */
  private final Provider<BaseIView> baseIViewProvider;

  public PensionInstitutionAllListActivityPresenter_Factory(
      MembersInjector<PensionInstitutionAllListActivityPresenter>
          pensionInstitutionAllListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.pensionInstitutionAllListActivityPresenterMembersInjector =
        pensionInstitutionAllListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public PensionInstitutionAllListActivityPresenter get() {
    // Both providers are read on every call, so each presenter receives whatever Activity and view
    // are current at that point.
    return MembersInjectors.injectMembers(
        pensionInstitutionAllListActivityPresenterMembersInjector,
        new PensionInstitutionAllListActivityPresenter(
            activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<PensionInstitutionAllListActivityPresenter> create(
      MembersInjector<PensionInstitutionAllListActivityPresenter>
          pensionInstitutionAllListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new PensionInstitutionAllListActivityPresenter_Factory(
        pensionInstitutionAllListActivityPresenterMembersInjector,
        activityProvider,
        baseIViewProvider);
  }
}
