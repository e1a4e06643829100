/*
 * Sets the presenter field of a NewListActivity from a Provider fixed at construction. One path is
 * an instance from create whose injectMembers checks the target for null and then calls the
 * provider. The other is a static helper that takes the provider directly. Each call asks the
 * provider again, so whether activities share a presenter is up to that provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.NewListActivityPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewListActivity_MembersInjector implements MembersInjector<NewListActivity> {
  private final Provider<NewListActivityPresenterlmpl> newListActivityPresenterlmplProvider;

  public NewListActivity_MembersInjector(
      Provider<NewListActivityPresenterlmpl> newListActivityPresenterlmplProvider) {
    this.newListActivityPresenterlmplProvider = newListActivityPresenterlmplProvider;
  }

  public static MembersInjector<NewListActivity> create(
      Provider<NewListActivityPresenterlmpl> newListActivityPresenterlmplProvider) {
    return new NewListActivity_MembersInjector(newListActivityPresenterlmplProvider);
  }

  @Override
  public void injectMembers(NewListActivity instance) {
    // A null target throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newListActivityPresenterlmpl = newListActivityPresenterlmplProvider.get();
  }

  public static void injectNewListActivityPresenterlmpl(NewListActivity instance,
      Provider<NewListActivityPresenterlmpl> newListActivityPresenterlmplProvider) {
    // This path skips the null check, so a null instance fails on the field write.
    instance.newListActivityPresenterlmpl = newListActivityPresenterlmplProvider.get();
  }
}
