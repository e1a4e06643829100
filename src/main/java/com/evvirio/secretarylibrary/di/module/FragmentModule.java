/*
 * Dagger module that supplies a BaseFragment and a BaseIView, both held from its constructor
 * arguments.
 */
package com.evvirio.secretarylibrary.di.module;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.fragment.BaseFragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {

    private BaseFragment fragment;

    private BaseIView baseIView;

    /**
     * baseIView stays null here, so provideView returns null for modules built with this
     * constructor.
     */
    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModule(BaseFragment fragment,BaseIView baseIView) {
        this.fragment = fragment;
        this.baseIView = baseIView;
    }

    @Provides
    BaseFragment provideFragment() {
        return fragment;
    }


    @Provides
    BaseIView provideView() {
        return baseIView;
    }
}
