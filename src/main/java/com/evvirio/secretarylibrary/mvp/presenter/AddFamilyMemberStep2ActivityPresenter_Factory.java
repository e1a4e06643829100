/*
 * Builds an AddFamilyMemberStep2ActivityPresenter for Dagger. get() takes an Activity and a
 * BaseIView from the two providers, passes them to the presenter's constructor, and then runs the
 * members injector over the new instance before returning it. Each get() call makes a fresh
 * presenter. The static create() wraps the three dependencies into a factory.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddFamilyMemberStep2ActivityPresenter_Factory implements Factory<AddFamilyMemberStep2ActivityPresenter> {
  private final MembersInjector<AddFamilyMemberStep2ActivityPresenter>
      addFamilyMemberStep2ActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public AddFamilyMemberStep2ActivityPresenter_Factory(
      MembersInjector<AddFamilyMemberStep2ActivityPresenter>
          addFamilyMemberStep2ActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.addFamilyMemberStep2ActivityPresenterMembersInjector =
        addFamilyMemberStep2ActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public AddFamilyMemberStep2ActivityPresenter get() {
    // Constructor injection runs first and field injection second, so any @Inject fields are
    // filled only after the constructor has finished and cannot be used inside it.
    return MembersInjectors.injectMembers(
        addFamilyMemberStep2ActivityPresenterMembersInjector,
        new AddFamilyMemberStep2ActivityPresenter(
            activityProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<AddFamilyMemberStep2ActivityPresenter> create(
      MembersInjector<AddFamilyMemberStep2ActivityPresenter>
          addFamilyMemberStep2ActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new AddFamilyMemberStep2ActivityPresenter_Factory(
        addFamilyMemberStep2ActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
