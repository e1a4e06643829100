/*
 * Dagger factory that yields a MyPhysicalTherapyFragmentPresenter. Each get() pulls a fragment
 * from the provider, runs the constructor with it, then applies the members injector to the new
 * instance and returns it. Nothing is cached, so every get() gives a fresh presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPhysicalTherapyFragmentPresenter_Factory implements Factory<MyPhysicalTherapyFragmentPresenter> {
  private final MembersInjector<MyPhysicalTherapyFragmentPresenter>
      myPhysicalTherapyFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public MyPhysicalTherapyFragmentPresenter_Factory(
      MembersInjector<MyPhysicalTherapyFragmentPresenter>
          myPhysicalTherapyFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.myPhysicalTherapyFragmentPresenterMembersInjector =
        myPhysicalTherapyFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MyPhysicalTherapyFragmentPresenter get() {
    // Construction comes before member injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        myPhysicalTherapyFragmentPresenterMembersInjector,
        new MyPhysicalTherapyFragmentPresenter(fragmentProvider.get()));
  }

  /**
   * Only wraps the two arguments; the provider is not queried until get() is called.
   */
  public static Factory<MyPhysicalTherapyFragmentPresenter> create(
      MembersInjector<MyPhysicalTherapyFragmentPresenter>
          myPhysicalTherapyFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new MyPhysicalTherapyFragmentPresenter_Factory(
        myPhysicalTherapyFragmentPresenterMembersInjector, fragmentProvider);
  }
}
