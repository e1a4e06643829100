/*
 * Dagger factory that builds a TabSeverFragmentPresenter from the provided BaseFragment and then
 * runs member injection on the new instance.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TabSeverFragmentPresenter_Factory implements Factory<TabSeverFragmentPresenter> {
    /**
     * Applies field and method injection to each presenter after its constructor has run.
     */
    private final MembersInjector<TabSeverFragmentPresenter> tabSeverFragmentPresenterMembersInjector;
    /**
     * Supplies the fragment for the presenter constructor and is queried again on every get call.
     */
    private final Provider<BaseFragment> fragmentProvider;

    public TabSeverFragmentPresenter_Factory(
            MembersInjector<TabSeverFragmentPresenter> tabSeverFragmentPresenterMembersInjector,
            Provider<BaseFragment> fragmentProvider) {
        this.tabSeverFragmentPresenterMembersInjector = tabSeverFragmentPresenterMembersInjector;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public TabSeverFragmentPresenter get() {
        // Each call constructs a new presenter, so any reuse has to come from the component's
        // scoping. injectMembers returns the same instance after injecting it.
        return MembersInjectors.injectMembers(
                tabSeverFragmentPresenterMembersInjector,
                new TabSeverFragmentPresenter(fragmentProvider.get()));
    }

    public static Factory<TabSeverFragmentPresenter> create(
            MembersInjector<TabSeverFragmentPresenter> tabSeverFragmentPresenterMembersInjector,
            Provider<BaseFragment> fragmentProvider) {
        // Static entry point for obtaining the factory; it only stores the two arguments and
        // creates no presenter yet.
        return new TabSeverFragmentPresenter_Factory(tabSeverFragmentPresenterMembersInjector, fragmentProvider);
    }
}
