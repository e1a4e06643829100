/*
 * Sets the presenter field of a MessageListActivity from a Provider that the injector keeps from
 * construction. injectMembers rejects a null activity before it assigns anything. The static
 * helper assigns straight from the provider passed to it. Each path calls get() once per
 * injection.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MessageListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector
    implements MembersInjector<MessageListActivity> {
  /**
   * Asked for a presenter on every injection, so one injector can fill many activities.
   */
  private final Provider<MessageListActivityPresenter> messageListActivityPresenterProvider;

  public MessageListActivity_MembersInjector(
      Provider<MessageListActivityPresenter> messageListActivityPresenterProvider) {
    this.messageListActivityPresenterProvider = messageListActivityPresenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<MessageListActivityPresenter> messageListActivityPresenterProvider) {
    return new MessageListActivity_MembersInjector(messageListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    if (instance == null) {
      // Rejecting null here gives a clear message rather than a failure on the field write below.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageListActivityPresenter = messageListActivityPresenterProvider.get();
  }

  public static void injectMessageListActivityPresenter(MessageListActivity instance,
      Provider<MessageListActivityPresenter> messageListActivityPresenterProvider) {
    // This path has no null check, so a null instance fails with a NullPointerException when the
    // field is written.
    instance.messageListActivityPresenter = messageListActivityPresenterProvider.get();
  }
}
