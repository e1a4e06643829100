/*
 * Wires presenters into fragment screens. A Builder takes one FragmentModule, and initialize turns
 * that module into two base providers, one for BaseFragment and one for BaseIView. The presenter
 * factories are built from those providers. Each presenter provider then feeds a MembersInjector
 * for its fragment, and each inject overload just hands the fragment to its matching injector. All
 * providers and injectors are created once, during construction, and are shared by every later
 * inject call on the same component. TabMyFragment and DiningHallMenuFragment get a do-nothing
 * injector instead, so nothing is set on them.
 */
package com.evvirio.secretarylibrary.di.component;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall.DiningHallMenuFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyFoodFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyFoodFragment_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyMahjongServiceFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyMahjongServiceFragment_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyPhysicalTherapyFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyPhysicalTherapyFragment_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyThemeFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyThemeFragment_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyTimeCoinFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyTimeCoinFragment_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.di.module.FragmentModule_ProvideFragmentFactory;
import com.evvirio.secretarylibrary.di.module.FragmentModule_ProvideViewFactory;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.fragment.HomePageFragment;
import com.evvirio.secretarylibrary.fragment.HomePageFragment2;
import com.evvirio.secretarylibrary.fragment.HomePageFragment2_MembersInjector;
import com.evvirio.secretarylibrary.fragment.HomePageFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.ItemNewListFragment;
import com.evvirio.secretarylibrary.fragment.ItemNewListFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.MyAccountFragment;
import com.evvirio.secretarylibrary.fragment.MyAccountFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.MyOrderFragment;
import com.evvirio.secretarylibrary.fragment.MyOrderFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.NewListFragment;
import com.evvirio.secretarylibrary.fragment.NewListFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.OrgServicereFragment;
import com.evvirio.secretarylibrary.fragment.OrgServicereFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.PensionInstitutionListFragment;
import com.evvirio.secretarylibrary.fragment.PensionInstitutionListFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.SpecialActivitiesFragment;
import com.evvirio.secretarylibrary.fragment.SpecialActivitiesFragment_MembersInjector;
import com.evvirio.secretarylibrary.fragment.TabMyFragment;
import com.evvirio.secretarylibrary.fragment.TabSeverFragment;
import com.evvirio.secretarylibrary.fragment.TabSeverFragment_MembersInjector;
import com.evvirio.secretarylibrary.mvp.presenter.HomePageFragmentPresenterlmpl;
import com.evvirio.secretarylibrary.mvp.presenter.HomePageFragmentPresenterlmpl_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyFoodFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyFoodFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyMahjongServiceFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyMahjongServiceFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrderFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrderFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyPhysicalTherapyFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyPhysicalTherapyFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyThemeFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyThemeFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyTimeCoinFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyTimeCoinFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionListFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionListFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesFragmentPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.TabSeverFragmentPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.TabSeverFragmentPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The constructor is private, so instances come only from Builder. Each instance holds its own set
 * of providers, so two components built from different modules share no presenters or module
 * outputs.
 */
@SuppressWarnings("unchecked")
public final class DaggerFragmentComonent implements FragmentComonent {
  /**
   * Supplies the BaseFragment from the module. Every presenter factory below takes this provider,
   * so it must be assigned first in initialize.
   */
  private Provider<BaseFragment> provideFragmentProvider;

  /**
   * Shared by the injectors for both HomePageFragment and HomePageFragment2, so both screens get
   * their presenter from this one factory.
   */
  private Provider<HomePageFragmentPresenterlmpl> homePageFragmentPresenterlmplProvider;

  private MembersInjector<HomePageFragment> homePageFragmentMembersInjector;

  private Provider<TabSeverFragmentPresenter> tabSeverFragmentPresenterProvider;

  private MembersInjector<TabSeverFragment> tabSeverFragmentMembersInjector;

  private Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider;

  private MembersInjector<MyOrderFragment> myOrderFragmentMembersInjector;

  /**
   * Supplies the BaseIView from the same module. Only the PensionInstitutionList,
   * SpecialActivities and MyAccount presenter factories take it, in addition to the fragment
   * provider.
   */
  private Provider<BaseIView> provideViewProvider;

  private Provider<PensionInstitutionListFragmentPresenter>
      pensionInstitutionListFragmentPresenterProvider;

  private MembersInjector<PensionInstitutionListFragment>
      pensionInstitutionListFragmentMembersInjector;

  private Provider<SpecialActivitiesFragmentPresenter> specialActivitiesFragmentPresenterProvider;

  private MembersInjector<SpecialActivitiesFragment> specialActivitiesFragmentMembersInjector;

  private Provider<MyAccountFragmentPresenter> myAccountFragmentPresenterProvider;

  private MembersInjector<MyAccountFragment> myAccountFragmentMembersInjector;

  private Provider<MyMahjongServiceFragmentPresenter> myMahjongServiceFragmentPresenterProvider;

  private MembersInjector<MyMahjongServiceFragment> myMahjongServiceFragmentMembersInjector;

  private Provider<MyPhysicalTherapyFragmentPresenter>
      myPhysicalTherapyFragmentPresenterProvider;

  private MembersInjector<MyPhysicalTherapyFragment> myPhysicalTherapyFragmentMembersInjector;

  private Provider<MyThemeFragmentPresenter> myThemeFragmentPresenterProvider;

  private MembersInjector<MyThemeFragment> myThemeFragmentMembersInjector;

  private Provider<MyFoodFragmentPresenter> myFoodFragmentPresenterProvider;

  private MembersInjector<MyFoodFragment> myFoodFragmentMembersInjector;

  private Provider<MyTimeCoinFragmentPresenter> myTimeCoinFragmentPresenterProvider;

  private MembersInjector<MyTimeCoinFragment> myTimeCoinFragmentMembersInjector;

  /**
   * Also feeds itemNewListFragmentMembersInjector, so NewListFragment and ItemNewListFragment are
   * given the same presenter type.
   */
  private Provider<NewListFragmentPresenter> newListFragmentPresenterProvider;

  private MembersInjector<NewListFragment> newListFragmentMembersInjector;

  private MembersInjector<ItemNewListFragment> itemNewListFragmentMembersInjector;

  private MembersInjector<HomePageFragment2> homePageFragment2MembersInjector;

  private Provider<OrgServicereFragmentPresenter> orgServicereFragmentPresenterProvider;

  private MembersInjector<OrgServicereFragment> orgServicereFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked that the module is set
   * before initialize reads builder.fragmentModule.
   */
  private DaggerFragmentComonent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order, because each create call takes the provider object
   * itself rather than looking it up later. If a field is still unassigned it is passed as null.
   * For example, building the pension presenter provider before provideViewProvider would hand
   * that factory a null view provider.
   */
  private void initialize(final Builder builder) {

    this.provideFragmentProvider = FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule);

    // Each presenter factory gets a no-op members injector, so nothing is field-injected into the
    // presenter after construction. The only bindings it receives are the providers passed
    // alongside.
    this.homePageFragmentPresenterlmplProvider =
        HomePageFragmentPresenterlmpl_Factory.create(
            MembersInjectors.<HomePageFragmentPresenterlmpl>noOp(), provideFragmentProvider);

    // The fragment injector wraps the presenter provider, so a presenter is requested when a
    // fragment is injected, not when the component is built.
    this.homePageFragmentMembersInjector =
        HomePageFragment_MembersInjector.create(homePageFragmentPresenterlmplProvider);

    this.tabSeverFragmentPresenterProvider =
        TabSeverFragmentPresenter_Factory.create(
            MembersInjectors.<TabSeverFragmentPresenter>noOp(), provideFragmentProvider);

    this.tabSeverFragmentMembersInjector =
        TabSeverFragment_MembersInjector.create(tabSeverFragmentPresenterProvider);

    this.myOrderFragmentPresenterProvider =
        MyOrderFragmentPresenter_Factory.create(
            MembersInjectors.<MyOrderFragmentPresenter>noOp(), provideFragmentProvider);

    this.myOrderFragmentMembersInjector =
        MyOrderFragment_MembersInjector.create(myOrderFragmentPresenterProvider);

    // Created just before the first factory that needs it; the three presenter factories above do
    // not take it.
    this.provideViewProvider = FragmentModule_ProvideViewFactory.create(builder.fragmentModule);

    this.pensionInstitutionListFragmentPresenterProvider =
        PensionInstitutionListFragmentPresenter_Factory.create(
            MembersInjectors.<PensionInstitutionListFragmentPresenter>noOp(), provideFragmentProvider, provideViewProvider);

    this.pensionInstitutionListFragmentMembersInjector =
        PensionInstitutionListFragment_MembersInjector.create(pensionInstitutionListFragmentPresenterProvider);

    this.specialActivitiesFragmentPresenterProvider =
        SpecialActivitiesFragmentPresenter_Factory.create(
            MembersInjectors.<SpecialActivitiesFragmentPresenter>noOp(), provideFragmentProvider, provideViewProvider);

    this.specialActivitiesFragmentMembersInjector =
        SpecialActivitiesFragment_MembersInjector.create(specialActivitiesFragmentPresenterProvider);

    this.myAccountFragmentPresenterProvider =
        MyAccountFragmentPresenter_Factory.create(
            MembersInjectors.<MyAccountFragmentPresenter>noOp(), provideFragmentProvider, provideViewProvider);

    this.myAccountFragmentMembersInjector =
        MyAccountFragment_MembersInjector.create(myAccountFragmentPresenterProvider);


    // From here down, every presenter factory takes only the fragment provider, not the view
    // provider.
    this.myMahjongServiceFragmentPresenterProvider =
        MyMahjongServiceFragmentPresenter_Factory.create(
            MembersInjectors.<MyMahjongServiceFragmentPresenter>noOp(), provideFragmentProvider);

    this.myMahjongServiceFragmentMembersInjector =
        MyMahjongServiceFragment_MembersInjector.create(myMahjongServiceFragmentPresenterProvider);

    this.myPhysicalTherapyFragmentPresenterProvider =
        MyPhysicalTherapyFragmentPresenter_Factory.create(
            MembersInjectors.<MyPhysicalTherapyFragmentPresenter>noOp(), provideFragmentProvider);

    this.myPhysicalTherapyFragmentMembersInjector =
        MyPhysicalTherapyFragment_MembersInjector.create(myPhysicalTherapyFragmentPresenterProvider);

    this.myThemeFragmentPresenterProvider =
        MyThemeFragmentPresenter_Factory.create(
            MembersInjectors.<MyThemeFragmentPresenter>noOp(), provideFragmentProvider);

    this.myThemeFragmentMembersInjector =
        MyThemeFragment_MembersInjector.create(myThemeFragmentPresenterProvider);

    this.myFoodFragmentPresenterProvider =
        MyFoodFragmentPresenter_Factory.create(
            MembersInjectors.<MyFoodFragmentPresenter>noOp(), provideFragmentProvider);

    this.myFoodFragmentMembersInjector =
        MyFoodFragment_MembersInjector.create(myFoodFragmentPresenterProvider);

    this.myTimeCoinFragmentPresenterProvider =
        MyTimeCoinFragmentPresenter_Factory.create(
            MembersInjectors.<MyTimeCoinFragmentPresenter>noOp(), provideFragmentProvider);

    this.myTimeCoinFragmentMembersInjector =
        MyTimeCoinFragment_MembersInjector.create(myTimeCoinFragmentPresenterProvider);

    this.newListFragmentPresenterProvider =
        NewListFragmentPresenter_Factory.create(
            MembersInjectors.<NewListFragmentPresenter>noOp(), provideFragmentProvider);

    this.newListFragmentMembersInjector =
        NewListFragment_MembersInjector.create(newListFragmentPresenterProvider);

    // Reuses the NewList presenter provider instead of a factory of its own, so
    // ItemNewListFragment receives a NewListFragmentPresenter.
    this.itemNewListFragmentMembersInjector =
        ItemNewListFragment_MembersInjector.create(newListFragmentPresenterProvider);

    // The same reuse applies here: HomePageFragment2 receives a HomePageFragmentPresenterlmpl from
    // the provider also used by HomePageFragment.
    this.homePageFragment2MembersInjector =
        HomePageFragment2_MembersInjector.create(homePageFragmentPresenterlmplProvider);

    this.orgServicereFragmentPresenterProvider =
        OrgServicereFragmentPresenter_Factory.create(
            MembersInjectors.<OrgServicereFragmentPresenter>noOp(), provideFragmentProvider);

    this.orgServicereFragmentMembersInjector =
        OrgServicereFragment_MembersInjector.create(orgServicereFragmentPresenterProvider);

  }

  /**
   * Each inject overload forwards to the matching injector built in initialize. Repeated calls on
   * one component reuse that injector and the providers under it.
   */
  @Override
  public void inject(HomePageFragment homePageFragment) {
    homePageFragmentMembersInjector.injectMembers(homePageFragment);
  }

  @Override
  public void inject(TabSeverFragment fragment) {
    tabSeverFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No presenter binding exists for TabMyFragment, so a no-op injector leaves the fragment
   * untouched.
   */
  @Override
  public void inject(TabMyFragment tabMyFragment) {
    MembersInjectors.<TabMyFragment>noOp().injectMembers(tabMyFragment);
  }

  @Override
  public void inject(MyOrderFragment fragment) {
    myOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PensionInstitutionListFragment fragment) {
    pensionInstitutionListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SpecialActivitiesFragment fragment) {
    specialActivitiesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyAccountFragment fragment) {
    myAccountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyMahjongServiceFragment fragment) {
    myMahjongServiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyPhysicalTherapyFragment fragment) {
    myPhysicalTherapyFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Same as for TabMyFragment: nothing is injected into DiningHallMenuFragment.
   */
  @Override
  public void inject(DiningHallMenuFragment fragment) {
    MembersInjectors.<DiningHallMenuFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(MyThemeFragment fragment) {
    myThemeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyFoodFragment fragment) {
    myFoodFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyTimeCoinFragment fragment) {
    myTimeCoinFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewListFragment fragment) {
    newListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ItemNewListFragment fragment) {
    itemNewListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomePageFragment2 fragment) {
    homePageFragment2MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrgServicereFragment fragment) {
    orgServicereFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required module. initialize reads that module twice, once per provided type,
   * so BaseFragment and BaseIView both come from the same module object.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming FragmentModule when fragmentModule was never
     * called. For example, builder().build() throws here instead of building providers over a null
     * module.
     */
    public FragmentComonent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComonent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so a null module fails at this call rather than
     * later in build. Calling it again replaces the module set earlier.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
