/*
 * Injects ItemNewListFragment's presenter field. It stores a Provider, and each injectMembers call
 * writes provider.get() directly into the package-private field. The static inject method does the
 * same assignment from a given provider, without the null check.
 */
package com.evvirio.secretarylibrary.fragment;

import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemNewListFragment_MembersInjector
    implements MembersInjector<ItemNewListFragment> {
  private final Provider<NewListFragmentPresenter> fragmentPresenterProvider;

  public ItemNewListFragment_MembersInjector(
      Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
  }

  public static MembersInjector<ItemNewListFragment> create(
      Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    return new ItemNewListFragment_MembersInjector(fragmentPresenterProvider);
  }

  @Override
  public void injectMembers(ItemNewListFragment instance) {
    // A null target fails at once with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }

  public static void injectFragmentPresenter(
      ItemNewListFragment instance, Provider<NewListFragmentPresenter> fragmentPresenterProvider) {
    instance.fragmentPresenter = fragmentPresenterProvider.get();
  }
}
