/*
 * Dagger factory for MyProfileActivityPresenter. Each get() fetches an Activity and a BaseIView
 * from their providers, builds the presenter with them, then runs the members injector on it
 * before returning it. A new presenter comes out of every get(), and nothing is cached here.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyProfileActivityPresenter_Factory implements Factory<MyProfileActivityPresenter> {
  private final MembersInjector<MyProfileActivityPresenter> myProfileActivityPresenterMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public MyProfileActivityPresenter_Factory(
      MembersInjector<MyProfileActivityPresenter> myProfileActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.myProfileActivityPresenterMembersInjector = myProfileActivityPresenterMembersInjector;
    this.activityProvider = activityProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public MyProfileActivityPresenter get() {
    // The BaseIView supplied must also implement MyProfileActivityContract.View, because the
    // constructor casts it; otherwise get() throws a ClassCastException.
    return MembersInjectors.injectMembers(
        myProfileActivityPresenterMembersInjector,
        new MyProfileActivityPresenter(activityProvider.get(), baseIViewProvider.get()));
  }

  /**
   * Only stores the injector and the two providers; none is queried until get() is called.
   */
  public static Factory<MyProfileActivityPresenter> create(
      MembersInjector<MyProfileActivityPresenter> myProfileActivityPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new MyProfileActivityPresenter_Factory(
        myProfileActivityPresenterMembersInjector, activityProvider, baseIViewProvider);
  }
}
