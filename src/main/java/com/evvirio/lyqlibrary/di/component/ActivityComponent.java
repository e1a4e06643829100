/*
 * Dagger component, built with ActivityModule, whose inject methods fill the @Inject members of
 * each listed activity type.
 */
package com.evvirio.lyqlibrary.di.component;

import com.evvirio.lyqlibrary.aty.BaseActivity;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity;
import com.evvirio.lyqlibrary.di.module.ActivityModule;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Each activity type needs its own overload, and the one called is chosen by the declared
     * parameter type.
     */
    void inject(SendDynamicActivity sendDynamicActivity);

    //有多少个Activity就需要注入多少个
    void inject(BaseActivity baseActivity);
    void inject(CircleDynamicListActivity circleDynamicListActivity);


    void inject(MyPostDynamicActivity myPostDynamicActivity);

    void inject(DynamicDetailActivity dynamicDetailActivity);
}
