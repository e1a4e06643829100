/*
 * Assigns a MsgTypeListActivityPresenter to a MsgTypeListActivity's field, taking it from a
 * Provider stored at construction. injectMembers checks for a null activity first. The static
 * helper writes the field directly from the provider passed to it. Each injection makes exactly
 * one get() call.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MsgTypeListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgTypeListActivity_MembersInjector
    implements MembersInjector<MsgTypeListActivity> {
  /**
   * Supplies one presenter per injection call; the same injector can serve many activities.
   */
  private final Provider<MsgTypeListActivityPresenter> msgTypeListActivityPresenterProvider;

  public MsgTypeListActivity_MembersInjector(
      Provider<MsgTypeListActivityPresenter> msgTypeListActivityPresenterProvider) {
    this.msgTypeListActivityPresenterProvider = msgTypeListActivityPresenterProvider;
  }

  public static MembersInjector<MsgTypeListActivity> create(
      Provider<MsgTypeListActivityPresenter> msgTypeListActivityPresenterProvider) {
    return new MsgTypeListActivity_MembersInjector(msgTypeListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MsgTypeListActivity instance) {
    if (instance == null) {
      // A null activity is reported here with a named message before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.msgTypeListActivityPresenter = msgTypeListActivityPresenterProvider.get();
  }

  public static void injectMsgTypeListActivityPresenter(MsgTypeListActivity instance,
      Provider<MsgTypeListActivityPresenter> msgTypeListActivityPresenterProvider) {
    // Without a null check, a null instance here throws a NullPointerException on the assignment
    // itself.
    instance.msgTypeListActivityPresenter = msgTypeListActivityPresenterProvider.get();
  }
}
