/*
 * Declares which fragment types can be injected from FragmentModule, with one inject overload per
 * type. DaggerFragmentComonent implements it and routes each overload to that type's own injector.
 */
package com.evvirio.secretarylibrary.di.component;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall.DiningHallMenuFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyFoodFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyMahjongServiceFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyPhysicalTherapyFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyThemeFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyTimeCoinFragment;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.HomePageFragment;
import com.evvirio.secretarylibrary.fragment.HomePageFragment2;
import com.evvirio.secretarylibrary.fragment.ItemNewListFragment;
import com.evvirio.secretarylibrary.fragment.MyAccountFragment;
import com.evvirio.secretarylibrary.fragment.MyOrderFragment;
import com.evvirio.secretarylibrary.fragment.NewListFragment;
import com.evvirio.secretarylibrary.fragment.OrgServicereFragment;
import com.evvirio.secretarylibrary.fragment.PensionInstitutionListFragment;
import com.evvirio.secretarylibrary.fragment.SpecialActivitiesFragment;
import com.evvirio.secretarylibrary.fragment.TabMyFragment;
import com.evvirio.secretarylibrary.fragment.TabSeverFragment;

import dagger.Component;

/**
 * Binds the component to FragmentModule alone, which is why the builder refuses to build until
 * exactly that module is set.
 */
@Component(modules = FragmentModule.class)
public interface FragmentComonent {
    /**
     * The overload is picked by the argument's static type. A fragment held in a variable of
     * another listed type gets that type's injector, not the one for its runtime class.
     */
    void inject(HomePageFragment homePageFragment);
    void inject(TabSeverFragment fragment);
    /**
     * TabMyFragment, and DiningHallMenuFragment below, are accepted here, but the implementation's
     * injector for them sets nothing.
     */
    void inject(TabMyFragment tabMyFragment);
    void inject(MyOrderFragment fragment);
    void inject(PensionInstitutionListFragment fragment);
    void inject(SpecialActivitiesFragment fragment);
    void inject(MyAccountFragment fragment);
    void inject(MyMahjongServiceFragment fragment);
    void inject(MyPhysicalTherapyFragment fragment);
    void inject(DiningHallMenuFragment fragment);
    void inject(MyThemeFragment fragment);
    void inject(MyFoodFragment fragment);
    void inject(MyTimeCoinFragment fragment);
    void inject(NewListFragment fragment);
    void inject(ItemNewListFragment fragment);
    void inject(HomePageFragment2 fragment);
    void inject(OrgServicereFragment fragment);

}
