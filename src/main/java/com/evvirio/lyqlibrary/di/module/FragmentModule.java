package com.evvirio.lyqlibrary.di.module;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.Provides;

/**
 * Supplies the fragment to the presenters of the circle's fragments.
 */
@dagger.Module
public class FragmentModule {

    private BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    BaseFragment provideFragment() {
        return fragment;
    }
}
