/*
 * Dagger factory for OrgServicereFragmentPresenter. get() pulls a BaseFragment from the provider,
 * constructs a new presenter with it and runs the members injector on the result before returning
 * it. Each call yields a new presenter.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrgServicereFragmentPresenter_Factory implements Factory<OrgServicereFragmentPresenter> {
  private final MembersInjector<OrgServicereFragmentPresenter> orgServicereFragmentPresenterMembersInjector;
  private final Provider<BaseFragment> fragmentProvider;

  public OrgServicereFragmentPresenter_Factory(MembersInjector<OrgServicereFragmentPresenter> orgServicereFragmentPresenterMembersInjector, Provider<BaseFragment> fragmentProvider) {  
    this.orgServicereFragmentPresenterMembersInjector = orgServicereFragmentPresenterMembersInjector;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OrgServicereFragmentPresenter get() {  
    // The presenter constructor calls getActivity() on the fragment and casts the fragment to the
    // contract view, so the supplied fragment must implement that view.
    return MembersInjectors.injectMembers(
        orgServicereFragmentPresenterMembersInjector,
        new OrgServicereFragmentPresenter(fragmentProvider.get()));
  }

  /**
   * Static entry point that wraps both arguments in a new factory.
   */
  public static Factory<OrgServicereFragmentPresenter> create(MembersInjector<OrgServicereFragmentPresenter> orgServicereFragmentPresenterMembersInjector, Provider<BaseFragment> fragmentProvider) {  
    return new OrgServicereFragmentPresenter_Factory(orgServicereFragmentPresenterMembersInjector, fragmentProvider);
  }
}
