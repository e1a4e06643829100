/*
 * Fills the presenter field of MyPostDynamicActivity from a Dagger Provider. injectMembers rejects
 * a null activity, then assigns provider.get(). The static helper assigns the field for a given
 * instance and provider. Because every call makes a fresh get() call, the provider's scope decides
 * whether instances share a presenter.
 */
package com.evvirio.lyqlibrary.aty;

import com.evvirio.lyqlibrary.mvp.biz.MyPostDynamicAtyViewPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPostDynamicActivity_MembersInjector
    implements MembersInjector<MyPostDynamicActivity> {
  private final Provider<MyPostDynamicAtyViewPresenterCompl>
      myPostDynamicAtyViewPresenterComplProvider;

  public MyPostDynamicActivity_MembersInjector(
      Provider<MyPostDynamicAtyViewPresenterCompl> myPostDynamicAtyViewPresenterComplProvider) {
    this.myPostDynamicAtyViewPresenterComplProvider = myPostDynamicAtyViewPresenterComplProvider;
  }

  public static MembersInjector<MyPostDynamicActivity> create(
      Provider<MyPostDynamicAtyViewPresenterCompl> myPostDynamicAtyViewPresenterComplProvider) {
    return new MyPostDynamicActivity_MembersInjector(myPostDynamicAtyViewPresenterComplProvider);
  }

  @Override
  public void injectMembers(MyPostDynamicActivity instance) {
    // A null activity fails here with a clear message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myPostDynamicAtyViewPresenterCompl =
        myPostDynamicAtyViewPresenterComplProvider.get();
  }

  /**
   * Has no explicit null check, so a null instance fails at the assignment itself.
   */
  public static void injectMyPostDynamicAtyViewPresenterCompl(MyPostDynamicActivity instance,
      Provider<MyPostDynamicAtyViewPresenterCompl> myPostDynamicAtyViewPresenterComplProvider) {
    instance.myPostDynamicAtyViewPresenterCompl =
        myPostDynamicAtyViewPresenterComplProvider.get();
  }
}
