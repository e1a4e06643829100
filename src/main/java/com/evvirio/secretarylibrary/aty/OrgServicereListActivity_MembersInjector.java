/*
 * Fills the presenter field of OrgServicereListActivity from a presenter Provider. Both the
 * instance method and the static method assign whatever provider.get() returns when called, so the
 * provider's own scope decides whether each activity gets a fresh presenter.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgServicereListActivity_MembersInjector implements MembersInjector<OrgServicereListActivity> {
  private final Provider<OrgServicereListActivityPresenter> orgServicereListActivityPresenterProvider;

  public OrgServicereListActivity_MembersInjector(
      Provider<OrgServicereListActivityPresenter> orgServicereListActivityPresenterProvider) {
    this.orgServicereListActivityPresenterProvider = orgServicereListActivityPresenterProvider;
  }

  public static MembersInjector<OrgServicereListActivity> create(
      Provider<OrgServicereListActivityPresenter> orgServicereListActivityPresenterProvider) {
    return new OrgServicereListActivity_MembersInjector(orgServicereListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrgServicereListActivity instance) {
    // A null target throws a NullPointerException with a message rather than failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orgServicereListActivityPresenter = orgServicereListActivityPresenterProvider.get();
  }

  /**
   * Static variant with no null check; it is called with an explicit instance and provider.
   */
  public static void injectOrgServicereListActivityPresenter(
      OrgServicereListActivity instance,
      Provider<OrgServicereListActivityPresenter> orgServicereListActivityPresenterProvider) {
    instance.orgServicereListActivityPresenter = orgServicereListActivityPresenterProvider.get();
  }
}
