/*
 * Dagger factory for OrgServicereListActivityPresenter. get() fetches an Activity from the
 * provider, constructs a new presenter around it, then hands that instance to the members injector
 * and returns the result. Every call yields a distinct presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrgServicereListActivityPresenter_Factory implements Factory<OrgServicereListActivityPresenter> {
  private final MembersInjector<OrgServicereListActivityPresenter> orgServicereListActivityPresenterMembersInjector;
  private final Provider<Activity> activityProvider;

  public OrgServicereListActivityPresenter_Factory(MembersInjector<OrgServicereListActivityPresenter> orgServicereListActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    this.orgServicereListActivityPresenterMembersInjector = orgServicereListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public OrgServicereListActivityPresenter get() {  
    // The presenter constructor casts the Activity to the contract view, so the provider must
    // supply an activity implementing it.
    return MembersInjectors.injectMembers(
        orgServicereListActivityPresenterMembersInjector,
        new OrgServicereListActivityPresenter(activityProvider.get()));
  }

  /**
   * Static creator that passes both arguments to the constructor.
   */
  public static Factory<OrgServicereListActivityPresenter> create(MembersInjector<OrgServicereListActivityPresenter> orgServicereListActivityPresenterMembersInjector, Provider<Activity> activityProvider) {  
    return new OrgServicereListActivityPresenter_Factory(orgServicereListActivityPresenterMembersInjector, activityProvider);
  }
}
