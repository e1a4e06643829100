/*
 * Injects the presenter into RiZhaoMainActivity's package-private field from a Provider. create
 * wraps a provider in an injector. injectMembers and the static helper each call get on the
 * provider and assign the result, so the field is filled once onCreate runs injection.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiZhaoMainActivity_MembersInjector implements MembersInjector<RiZhaoMainActivity> {
  private final Provider<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterProvider;

  public RiZhaoMainActivity_MembersInjector(Provider<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterProvider) {
    this.activityRiZhaoMainPresenterProvider = activityRiZhaoMainPresenterProvider;
  }

  public static MembersInjector<RiZhaoMainActivity> create(Provider<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterProvider) {
    return new RiZhaoMainActivity_MembersInjector(activityRiZhaoMainPresenterProvider);
  }

  @Override
  public void injectMembers(RiZhaoMainActivity instance) {
    // A null instance fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityRiZhaoMainPresenter = activityRiZhaoMainPresenterProvider.get();
  }

  public static void injectActivityRiZhaoMainPresenter(RiZhaoMainActivity instance, Provider<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterProvider) {
    instance.activityRiZhaoMainPresenter = activityRiZhaoMainPresenterProvider.get();
  }
}
