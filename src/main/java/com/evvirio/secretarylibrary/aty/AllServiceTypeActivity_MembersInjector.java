/*
 * Fills the allServiceTypeActivityPresenter field of AllServiceTypeActivity from a provider.
 * injectMembers and the static injectAllServiceTypeActivityPresenter both call get once per call
 * and write the result into that field. The activity's onCreate runs the component's inject before
 * init, so the presenter is set before getData is first called.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.AllServiceTypeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllServiceTypeActivity_MembersInjector
    implements MembersInjector<AllServiceTypeActivity> {
  private final Provider<AllServiceTypeActivityPresenter> allServiceTypeActivityPresenterProvider;

  public AllServiceTypeActivity_MembersInjector(
      Provider<AllServiceTypeActivityPresenter> allServiceTypeActivityPresenterProvider) {
    this.allServiceTypeActivityPresenterProvider = allServiceTypeActivityPresenterProvider;
  }

  public static MembersInjector<AllServiceTypeActivity> create(
      Provider<AllServiceTypeActivityPresenter> allServiceTypeActivityPresenterProvider) {
    return new AllServiceTypeActivity_MembersInjector(allServiceTypeActivityPresenterProvider);
  }

  @Override
  public void injectMembers(AllServiceTypeActivity instance) {
    // A null activity is rejected up front with a named message instead of failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.allServiceTypeActivityPresenter = allServiceTypeActivityPresenterProvider.get();
  }

  /**
   * Static form of the same field write for callers that do not build an injector instance; a new
   * get is made on every call.
   */
  public static void injectAllServiceTypeActivityPresenter(AllServiceTypeActivity instance,
      Provider<AllServiceTypeActivityPresenter> allServiceTypeActivityPresenterProvider) {
    instance.allServiceTypeActivityPresenter = allServiceTypeActivityPresenterProvider.get();
  }
}
