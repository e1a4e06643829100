/*
 * Dagger component, backed by FragmentModule, that fills the @Inject members of the five listed
 * fragment types, with one inject overload per type.
 */
package com.evvirio.lyqlibrary.di.component;

import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.fragment.JoinedCircleFragment;
import com.evvirio.lyqlibrary.fragment.MyCircleFragment;
import com.evvirio.lyqlibrary.fragment.NotJoinCircleFragment;
import com.evvirio.lyqlibrary.fragment.SquareFragment;
import com.evvirio.lyqlibrary.fragment.Tab1Fragment;

import dagger.Component;

@Component(modules = FragmentModule .class)
public interface FragmentComonent {


    /**
     * A fragment type not listed here cannot be injected through this component.
     */
    void inject(SquareFragment squareFragment);

    void inject(JoinedCircleFragment joinedCircleFragment);

    void inject(NotJoinCircleFragment notJoinCircleFragment);

    void inject(MyCircleFragment myCircleFragment);


    void inject(Tab1Fragment tab1Fragment);
}
