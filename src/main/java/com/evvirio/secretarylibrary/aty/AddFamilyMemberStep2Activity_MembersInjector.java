/*
 * Supplies AddFamilyMemberStep2Activity with its presenter. injectMembers asks the provider for a
 * value each time it runs and writes it into the activity's activityPresenter field. create wraps
 * a provider in a new injector, and the static injectActivityPresenter does the same field write
 * for callers that hold only a provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFamilyMemberStep2Activity_MembersInjector
    implements MembersInjector<AddFamilyMemberStep2Activity> {
  private final Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider;

  public AddFamilyMemberStep2Activity_MembersInjector(
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<AddFamilyMemberStep2Activity> create(
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    return new AddFamilyMemberStep2Activity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(AddFamilyMemberStep2Activity instance) {
    // A null activity fails at once with a named message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared presenter depends on the provider, not on this class.
    instance.activityPresenter = activityPresenterProvider.get();
  }

  public static void injectActivityPresenter(
      AddFamilyMemberStep2Activity instance,
      Provider<AddFamilyMemberStep2ActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
