/*
 * Fills the presenter field of DynamicDetailActivity from a Dagger Provider. injectMembers rejects
 * a null activity, then stores provider.get(). The static helper does the same assignment for a
 * given instance and provider. Each call makes its own get() call, so whether the presenter
 * instance is shared depends on the provider's scope.
 */
package com.evvirio.lyqlibrary.aty;

import com.evvirio.lyqlibrary.mvp.biz.DynamicDetailAtyPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailActivity_MembersInjector implements MembersInjector<DynamicDetailActivity> {
  private final Provider<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplProvider;

  public DynamicDetailActivity_MembersInjector(
      Provider<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplProvider) {
    this.dynamicDetailAtyPresenterComplProvider = dynamicDetailAtyPresenterComplProvider;
  }

  public static MembersInjector<DynamicDetailActivity> create(
      Provider<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplProvider) {
    return new DynamicDetailActivity_MembersInjector(dynamicDetailAtyPresenterComplProvider);
  }

  @Override
  public void injectMembers(DynamicDetailActivity instance) {
    // A null activity fails here with a clear message instead of failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dynamicDetailAtyPresenterCompl = dynamicDetailAtyPresenterComplProvider.get();
  }

  /**
   * Skips the explicit null check, so a null instance fails at the assignment.
   */
  public static void injectDynamicDetailAtyPresenterCompl(DynamicDetailActivity instance,
      Provider<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplProvider) {
    instance.dynamicDetailAtyPresenterCompl = dynamicDetailAtyPresenterComplProvider.get();
  }
}
