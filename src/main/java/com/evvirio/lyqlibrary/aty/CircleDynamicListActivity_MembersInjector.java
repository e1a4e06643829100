/*
 * Dagger members injector that sets the activity's @Inject presenter field from a provider.
 * injectMembers rejects a null activity with NullPointerException, while the static helper makes
 * the same assignment with no null check. Every call asks the provider again, so whether instances
 * are shared depends on how the provider is bound.
 */
package com.evvirio.lyqlibrary.aty;

import com.evvirio.lyqlibrary.mvp.biz.ClupDetailAtyPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDynamicListActivity_MembersInjector implements MembersInjector<CircleDynamicListActivity> {
  /**
   * Kept for the injector's lifetime and asked for a value on every injection.
   */
  private final Provider<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplProvider;

  public CircleDynamicListActivity_MembersInjector(
      Provider<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplProvider) {
    this.clupDetailAtyPresenterComplProvider = clupDetailAtyPresenterComplProvider;
  }

  public static MembersInjector<CircleDynamicListActivity> create(
      Provider<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplProvider) {
    return new CircleDynamicListActivity_MembersInjector(clupDetailAtyPresenterComplProvider);
  }

  @Override
  public void injectMembers(CircleDynamicListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which needs it to be non-private, as it is in the activity.
    instance.clupDetailAtyPresenterCompl = clupDetailAtyPresenterComplProvider.get();
  }

  public static void injectClupDetailAtyPresenterCompl(
      CircleDynamicListActivity instance,
      Provider<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplProvider) {
    instance.clupDetailAtyPresenterCompl = clupDetailAtyPresenterComplProvider.get();
  }
}
