/*
 * Fills the presenter field of a FamilyArchivesActivity from a provider. The field is set before
 * onCreate's init runs the first refresh through it.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.FamilyArchivesActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyArchivesActivity_MembersInjector implements MembersInjector<FamilyArchivesActivity> {
  private final Provider<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterProvider;

  public FamilyArchivesActivity_MembersInjector(Provider<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterProvider) {
    this.familyArchivesActivityPresenterProvider = familyArchivesActivityPresenterProvider;
  }

  public static MembersInjector<FamilyArchivesActivity> create(Provider<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterProvider) {
    return new FamilyArchivesActivity_MembersInjector(familyArchivesActivityPresenterProvider);
  }

  @Override
  public void injectMembers(FamilyArchivesActivity instance) {
    // A null activity fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection. Whether the presenter is new or shared depends on the
    // provider.
    instance.familyArchivesActivityPresenter = familyArchivesActivityPresenterProvider.get();
  }

  /**
   * The static form assigns the same field from a given provider, without the null check.
   */
  public static void injectFamilyArchivesActivityPresenter(FamilyArchivesActivity instance, Provider<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterProvider) {
    instance.familyArchivesActivityPresenter = familyArchivesActivityPresenterProvider.get();
  }
}
