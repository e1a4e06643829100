/*
 * Supplies MyAccountFragmentPresenter instances to Dagger. It holds one provider for the
 * BaseFragment and one for the BaseIView. get() pulls a value from each, in that order, and passes
 * them to the presenter's constructor. It then runs the members injector on the new presenter and
 * returns it. create() wraps the constructor, and each get() call builds a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAccountFragmentPresenter_Factory
    implements Factory<MyAccountFragmentPresenter> {
  private final MembersInjector<MyAccountFragmentPresenter> myAccountFragmentPresenterMembersInjector;

  /**
   * The fragment supplies the Activity that the presenter passes to its base class.
   */
  private final Provider<BaseFragment> fragmentProvider;

  /**
   * The presenter casts this view to MyAccountFragmentContract.View, so the bound BaseIView must
   * implement that interface.
   */
  private final Provider<BaseIView> baseIViewProvider;

  public MyAccountFragmentPresenter_Factory(
      MembersInjector<MyAccountFragmentPresenter> myAccountFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.myAccountFragmentPresenterMembersInjector = myAccountFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public MyAccountFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        myAccountFragmentPresenterMembersInjector,
        new MyAccountFragmentPresenter(fragmentProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<MyAccountFragmentPresenter> create(
      MembersInjector<MyAccountFragmentPresenter> myAccountFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new MyAccountFragmentPresenter_Factory(
        myAccountFragmentPresenterMembersInjector, fragmentProvider, baseIViewProvider);
  }
}
