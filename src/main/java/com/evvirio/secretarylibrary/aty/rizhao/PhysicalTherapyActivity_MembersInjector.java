/*
 * Implements Dagger's MembersInjector for PhysicalTherapyActivity. It holds a Provider for the
 * presenter, and injectMembers sets the activity's package-private presenter field from
 * Provider.get(). The static create method builds the same injector, and
 * injectPhysicalTherapyActivityPresenter sets that one field on a given instance.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.PhysicalTherapyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhysicalTherapyActivity_MembersInjector
    implements MembersInjector<PhysicalTherapyActivity> {
  private final Provider<PhysicalTherapyActivityPresenter> physicalTherapyActivityPresenterProvider;

  public PhysicalTherapyActivity_MembersInjector(
      Provider<PhysicalTherapyActivityPresenter> physicalTherapyActivityPresenterProvider) {
    this.physicalTherapyActivityPresenterProvider = physicalTherapyActivityPresenterProvider;
  }

  public static MembersInjector<PhysicalTherapyActivity> create(
      Provider<PhysicalTherapyActivityPresenter> physicalTherapyActivityPresenterProvider) {
    return new PhysicalTherapyActivity_MembersInjector(physicalTherapyActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PhysicalTherapyActivity instance) {
    // A null activity fails at once with NullPointerException rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that gives a new or a shared presenter depends on
    // the provider.
    instance.physicalTherapyActivityPresenter = physicalTherapyActivityPresenterProvider.get();
  }

  public static void injectPhysicalTherapyActivityPresenter(
      PhysicalTherapyActivity instance,
      Provider<PhysicalTherapyActivityPresenter> physicalTherapyActivityPresenterProvider) {
    instance.physicalTherapyActivityPresenter = physicalTherapyActivityPresenterProvider.get();
  }
}
