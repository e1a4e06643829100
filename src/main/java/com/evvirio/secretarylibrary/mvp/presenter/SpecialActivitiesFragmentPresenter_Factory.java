/*
 * Lets Dagger create SpecialActivitiesFragmentPresenter objects from two providers, one for the
 * BaseFragment and one for the BaseIView. get() fetches a value from each, in that order, builds a
 * new presenter with them, then runs the members injector on it and returns the injected instance.
 * create is the static way to build this factory from the injector and both providers. The factory
 * holds no presenter, so each get() returns a new one.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpecialActivitiesFragmentPresenter_Factory implements Factory<SpecialActivitiesFragmentPresenter> {
  private final MembersInjector<SpecialActivitiesFragmentPresenter> specialActivitiesFragmentPresenterMembersInjector;

  private final Provider<BaseFragment> fragmentProvider;

  private final Provider<BaseIView> baseIViewProvider;

  public SpecialActivitiesFragmentPresenter_Factory(
      MembersInjector<SpecialActivitiesFragmentPresenter> specialActivitiesFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    this.specialActivitiesFragmentPresenterMembersInjector = specialActivitiesFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
    this.baseIViewProvider = baseIViewProvider;
  }

  @Override
  public SpecialActivitiesFragmentPresenter get() {
    // The BaseIView supplied here must also implement the fragment contract's View, because the
    // constructor casts it.
    return MembersInjectors.injectMembers(
        specialActivitiesFragmentPresenterMembersInjector,
        new SpecialActivitiesFragmentPresenter(fragmentProvider.get(), baseIViewProvider.get()));
  }

  public static Factory<SpecialActivitiesFragmentPresenter> create(
      MembersInjector<SpecialActivitiesFragmentPresenter> specialActivitiesFragmentPresenterMembersInjector,
      Provider<BaseFragment> fragmentProvider,
      Provider<BaseIView> baseIViewProvider) {
    return new SpecialActivitiesFragmentPresenter_Factory(specialActivitiesFragmentPresenterMembersInjector, fragmentProvider, baseIViewProvider);
  }
}
