/*
 * Builds HtmlLoadActivityPresenterlmpl for Dagger. Each get() asks the provider for the current
 * Activity, passes it to the constructor, then runs the members injector on the new object before
 * returning it. Field injection happens only after construction, so anything the constructor reads
 * must come from the Activity or the base class.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HtmlLoadActivityPresenterlmpl_Factory
    implements Factory<HtmlLoadActivityPresenterlmpl> {
  private final MembersInjector<HtmlLoadActivityPresenterlmpl>
      htmlLoadActivityPresenterlmplMembersInjector;

  private final Provider<Activity> activityProvider;

  public HtmlLoadActivityPresenterlmpl_Factory(
      MembersInjector<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    this.htmlLoadActivityPresenterlmplMembersInjector =
        htmlLoadActivityPresenterlmplMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public HtmlLoadActivityPresenterlmpl get() {
    return MembersInjectors.injectMembers(
        htmlLoadActivityPresenterlmplMembersInjector,
        new HtmlLoadActivityPresenterlmpl(activityProvider.get()));
  }

  public static Factory<HtmlLoadActivityPresenterlmpl> create(
      MembersInjector<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplMembersInjector,
      Provider<Activity> activityProvider) {
    return new HtmlLoadActivityPresenterlmpl_Factory(
        htmlLoadActivityPresenterlmplMembersInjector, activityProvider);
  }
}
