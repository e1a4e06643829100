/*
 * Builds MessageListActivityPresenter for Dagger. Each get() takes the Activity from the provider,
 * constructs the presenter with it, and then applies member injection before returning the
 * instance. Fields filled by injection are therefore not yet set while the constructor runs.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageListActivityPresenter_Factory
    implements Factory<MessageListActivityPresenter> {
  private final MembersInjector<MessageListActivityPresenter> messageListActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MessageListActivityPresenter_Factory(
      MembersInjector<MessageListActivityPresenter> messageListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    this.messageListActivityPresenterMembersInjector = messageListActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public MessageListActivityPresenter get() {
    return MembersInjectors.injectMembers(
        messageListActivityPresenterMembersInjector,
        new MessageListActivityPresenter(activityProvider.get()));
  }

  public static Factory<MessageListActivityPresenter> create(
      MembersInjector<MessageListActivityPresenter> messageListActivityPresenterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MessageListActivityPresenter_Factory(
        messageListActivityPresenterMembersInjector, activityProvider);
  }
}
