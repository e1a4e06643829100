/*
 * Dagger factory that builds a NewListFragmentPresenter from the BaseFragment its provider
 * returns, then runs the members injector on that new instance before returning it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewListFragmentPresenter_Factory implements Factory<NewListFragmentPresenter> {
  private final MembersInjector<NewListFragmentPresenter> newListFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  public NewListFragmentPresenter_Factory(
      MembersInjector<NewListFragmentPresenter> newListFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    this.newListFragmentPresenterMembersInjector = newListFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call makes a fresh presenter; member injection runs only after its constructor has cast
   * the fragment and set up apiService.
   */
  @Override
  public NewListFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        newListFragmentPresenterMembersInjector, new NewListFragmentPresenter(fragmentProvider.get()));
  }

  /**
   * Static entry point; it only stores the two arguments in a new factory.
   */
  public static Factory<NewListFragmentPresenter> create(
      MembersInjector<NewListFragmentPresenter> newListFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider) {
    return new NewListFragmentPresenter_Factory(
        newListFragmentPresenterMembersInjector, fragmentProvider);
  }
}
