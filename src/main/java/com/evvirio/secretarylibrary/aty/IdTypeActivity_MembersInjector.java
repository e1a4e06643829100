/*
 * Dagger members injector for IdTypeActivity. Both injectMembers and the static helper assign the
 * provider's value to the activity's activityPresenter field. Only injectMembers rejects a null
 * activity.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdTypeActivity_MembersInjector implements MembersInjector<IdTypeActivity> {
  /**
   * Supplies the presenter; get is called once per injection.
   */
  private final Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider;

  public IdTypeActivity_MembersInjector(
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<IdTypeActivity> create(
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    return new IdTypeActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(IdTypeActivity instance) {
    // Throws before the provider is touched if the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * Static variant that skips the null check and writes the field directly.
   */
  public static void injectActivityPresenter(IdTypeActivity instance,
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
