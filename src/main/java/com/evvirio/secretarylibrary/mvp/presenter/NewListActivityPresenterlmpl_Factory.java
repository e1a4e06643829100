/*
 * Dagger factory that builds a NewListActivityPresenterlmpl from the Activity its provider
 * returns, then runs the members injector on the new instance before handing it out.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewListActivityPresenterlmpl_Factory implements Factory<NewListActivityPresenterlmpl> {
  private final MembersInjector<NewListActivityPresenterlmpl> newListActivityPresenterlmplMembersInjector;

  private final Provider<Activity> activityProvider;

  public NewListActivityPresenterlmpl_Factory(
      MembersInjector<NewListActivityPresenterlmpl> newListActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    this.newListActivityPresenterlmplMembersInjector = newListActivityPresenterlmplMembersInjector;
    this.activityProvider = activityProvider;
  }

  /**
   * Each call makes a fresh presenter; member injection runs after its constructor and field
   * initializers, so injected members are not yet set while those run.
   */
  @Override
  public NewListActivityPresenterlmpl get() {
    return MembersInjectors.injectMembers(
        newListActivityPresenterlmplMembersInjector,
        new NewListActivityPresenterlmpl(activityProvider.get()));
  }

  /**
   * Static entry point; it only stores the two arguments in a new factory.
   */
  public static Factory<NewListActivityPresenterlmpl> create(
      MembersInjector<NewListActivityPresenterlmpl> newListActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    return new NewListActivityPresenterlmpl_Factory(
        newListActivityPresenterlmplMembersInjector, activityProvider);
  }
}
