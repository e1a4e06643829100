/*
 * Fills ApplyPensionAllowanceActivity's activityPresenter field from a Provider, calling get()
 * anew on each injection.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.ApplyCharityFundActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyPensionAllowanceActivity_MembersInjector
    implements MembersInjector<ApplyPensionAllowanceActivity> {
  private final Provider<ApplyCharityFundActivityPresenter> activityPresenterProvider;

  public ApplyPensionAllowanceActivity_MembersInjector(
      Provider<ApplyCharityFundActivityPresenter> activityPresenterProvider) {
    this.activityPresenterProvider = activityPresenterProvider;
  }

  public static MembersInjector<ApplyPensionAllowanceActivity> create(
      Provider<ApplyCharityFundActivityPresenter> activityPresenterProvider) {
    return new ApplyPensionAllowanceActivity_MembersInjector(activityPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyPensionAllowanceActivity instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityPresenter = activityPresenterProvider.get();
  }

  /**
   * Static form that sets the same field on a given instance without building an injector.
   */
  public static void injectActivityPresenter(
      ApplyPensionAllowanceActivity instance,
      Provider<ApplyCharityFundActivityPresenter> activityPresenterProvider) {
    instance.activityPresenter = activityPresenterProvider.get();
  }
}
