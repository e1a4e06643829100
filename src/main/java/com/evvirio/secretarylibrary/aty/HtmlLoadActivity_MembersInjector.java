/*
 * Dagger members injector that fills HtmlLoadActivity's presenter field from a provider. The
 * instance method and the static helper both call the provider's get and write the result straight
 * into the activity's package-visible field, so injection must run before the activity first uses
 * its presenter.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.HtmlLoadActivityPresenterlmpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlLoadActivity_MembersInjector implements MembersInjector<HtmlLoadActivity> {
  /**
   * Source of the presenter; each injection asks it for a value rather than caching one here.
   */
  private final Provider<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplProvider;

  public HtmlLoadActivity_MembersInjector(
      Provider<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplProvider) {
    this.htmlLoadActivityPresenterlmplProvider = htmlLoadActivityPresenterlmplProvider;
  }

  public static MembersInjector<HtmlLoadActivity> create(
      Provider<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplProvider) {
    return new HtmlLoadActivity_MembersInjector(htmlLoadActivityPresenterlmplProvider);
  }

  @Override
  public void injectMembers(HtmlLoadActivity instance) {
    // Rejects a null activity up front, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.htmlLoadActivityPresenterlmpl = htmlLoadActivityPresenterlmplProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on the activity.
   */
  public static void injectHtmlLoadActivityPresenterlmpl(HtmlLoadActivity instance,
      Provider<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplProvider) {
    instance.htmlLoadActivityPresenterlmpl = htmlLoadActivityPresenterlmplProvider.get();
  }
}
