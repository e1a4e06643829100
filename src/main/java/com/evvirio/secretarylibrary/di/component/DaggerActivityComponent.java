/*
 * Connects presenters to the library's screens. A builder takes one ActivityModule. The
 * constructor turns that module into an Activity provider and a BaseIView provider. Two setup
 * passes then chain those into a presenter provider and a members injector for each screen. Each
 * inject overload hands its screen to the matching injector, which fills the screen's injected
 * members from its presenter provider. The passes share state only through fields, so initialize
 * must finish before initialize2 starts. Several screens reuse another screen's presenter
 * provider, and two screens receive a no-op injection.
 */
package com.evvirio.secretarylibrary.di.component;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity;
import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity1;
import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity1_MembersInjector;
import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.AddFamilyMemberStep2Activity;
import com.evvirio.secretarylibrary.aty.AddFamilyMemberStep2Activity_MembersInjector;
import com.evvirio.secretarylibrary.aty.AllServiceTypeActivity;
import com.evvirio.secretarylibrary.aty.AllServiceTypeActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ApplyCharityFundActivity;
import com.evvirio.secretarylibrary.aty.ApplyCharityFundActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ApplyPensionAllowanceActivity;
import com.evvirio.secretarylibrary.aty.ApplyPensionAllowanceActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity;
import com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.CharityFundDetailActivity;
import com.evvirio.secretarylibrary.aty.CharityFundDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.CharityFundListActivity;
import com.evvirio.secretarylibrary.aty.CharityFundListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.IdTypeActivity;
import com.evvirio.secretarylibrary.aty.IdTypeActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity;
import com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.aty.MainActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MsgTypeListActivity;
import com.evvirio.secretarylibrary.aty.MsgTypeListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyAccountActivity;
import com.evvirio.secretarylibrary.aty.MyAccountActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyAccountDetailActivity;
import com.evvirio.secretarylibrary.aty.MyAccountDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyActivitysActivity;
import com.evvirio.secretarylibrary.aty.MyActivitysActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyAllOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyAllOrderListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyActivity;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyDetailActivity;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyOrgApplyActivity;
import com.evvirio.secretarylibrary.aty.MyOrgApplyActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity;
import com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyPensionAllowanceApplyActivity;
import com.evvirio.secretarylibrary.aty.MyPensionAllowanceApplyActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.MyProfileActivity;
import com.evvirio.secretarylibrary.aty.MyProfileActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.NewListActivity;
import com.evvirio.secretarylibrary.aty.NewListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrderDetailActivity;
import com.evvirio.secretarylibrary.aty.OrderDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrderRecordActivity;
import com.evvirio.secretarylibrary.aty.OrderRecordActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrderServiceActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrderServiceDetailActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrderServiceListActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.OrgServicereListActivity;
import com.evvirio.secretarylibrary.aty.OrgServicereListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.aty.PayChannelActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.PensionAllowanceDetailActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity2;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity2_MembersInjector;
import com.evvirio.secretarylibrary.aty.PensionInstitutionDetailActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.PensionInstitutionSearchActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionSearchActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.RegisterStep1Activity;
import com.evvirio.secretarylibrary.aty.RegisterStep1Activity_MembersInjector;
import com.evvirio.secretarylibrary.aty.RegisterStep2Activity;
import com.evvirio.secretarylibrary.aty.RegisterStep2Activity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ServiceAddressActivity;
import com.evvirio.secretarylibrary.aty.ServiceAddressActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ServiceAddressListActivity;
import com.evvirio.secretarylibrary.aty.ServiceAddressListActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ServiceDetailActivity;
import com.evvirio.secretarylibrary.aty.ServiceDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ServiceOrderConfirmActivity;
import com.evvirio.secretarylibrary.aty.ServiceOrderConfirmActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.ServiceSearchActivity;
import com.evvirio.secretarylibrary.aty.ServiceSearchActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesSearchActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesSearchActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.WelfareDetailActivity;
import com.evvirio.secretarylibrary.aty.WelfareDetailActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.myhealth.HealthMainActivity;
import com.evvirio.secretarylibrary.aty.myhealth.HealthMainActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.myhealth.PreventCancerReportActivity;
import com.evvirio.secretarylibrary.aty.myhealth.PreventCancerReportActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.ChessDetailsActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ChessDetailsActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.DailyActivitiesActivity;
import com.evvirio.secretarylibrary.aty.rizhao.DailyActivitiesActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.DiningHallActivity;
import com.evvirio.secretarylibrary.aty.rizhao.DiningHallActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.PhysicalTherapyActivity;
import com.evvirio.secretarylibrary.aty.rizhao.PhysicalTherapyActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthPreventCancerReportActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthPreventCancerReportActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.ShoppingCartBalanceActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ShoppingCartBalanceActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesDetailsActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesDetailsActivity_MembersInjector;
import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.di.module.ActivityModule_ProvideActivityFactory;
import com.evvirio.secretarylibrary.di.module.ActivityModule_ProvideBaseIViewFactory;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivity1Presenter;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivity1Presenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.AllServiceTypeActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.AllServiceTypeActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ApplyCharityFundActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ApplyCharityFundActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.BookingPensionInstitutionActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.BookingPensionInstitutionActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ChessActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.DailyActivitiesActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.DailyActivitiesActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.DiningHallActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.DiningHallActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.FamilyArchivesActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.FamilyArchivesActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.HealthMainActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.HealthMainActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.HtmlLoadActivityPresenterlmpl;
import com.evvirio.secretarylibrary.mvp.presenter.HtmlLoadActivityPresenterlmpl_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl;
import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MessageListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MessageListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MsgTypeListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MsgTypeListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyActivitysActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyActivitysActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyAllOrderListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyAllOrderListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyPensionAllowanceApplyActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyPensionAllowanceApplyActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.MyProfileActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.MyProfileActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.NewListActivityPresenterlmpl;
import com.evvirio.secretarylibrary.mvp.presenter.NewListActivityPresenterlmpl_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrderDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrderDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrderRecordActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrderRecordActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PayChannelActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PayChannelActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionAllListActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionAllListActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionSearchActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionSearchActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PhysicalTherapyActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PhysicalTherapyActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.PreventCancerReportActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PreventCancerReportActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep1Presenter;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep1Presenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep2Presenter;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep2Presenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthPreventCancerReportActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthPreventCancerReportActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceDetailActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceDetailActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceOrderConfirmActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceOrderConfirmActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceSearchActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceSearchActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ShoppingCartBalanceActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ShoppingCartBalanceActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesDetailActivityPresenterlmpl;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesDetailActivityPresenterlmpl_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesSearchActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesSearchActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesActivityPresenter_Factory;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesDetailsActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesDetailsActivityPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one Provider field per presenter type and one MembersInjector
 * field per injected screen type. Only the two setup passes assign these fields, and only the
 * constructor calls those passes, so no field changes after construction. Every inject call
 * therefore goes through the same injector objects. Whatever presenter instances reach a screen
 * come from the factories underneath, because this component adds no caching wrapper of its own
 * around any provider.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The Activity source that every presenter factory in this component receives as a constructor
   * argument. A factory captures this field's value at the moment its create call runs. That is
   * why this is the very first assignment in initialize: a factory created before it would hold
   * null and fail only later, when a screen is injected.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Read by two injectors, MainActivity's in the first pass and LocationAddressMatchActivity's as
   * the last step of initialize2. A change to MainAtyPresenterlmpl's constructor arguments
   * therefore affects both screens. This assignment has to stay in initialize, ahead of the second
   * pass.
   */
  private Provider<MainAtyPresenterlmpl> mainAtyPresenterlmplProvider;

  /**
   * Takes its presenter from mainAtyPresenterlmplProvider when inject(MainActivity) runs. It is
   * created directly after that provider so it receives a non-null provider.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * The field list follows one pattern for most screens: a Provider for the screen's presenter,
   * then a MembersInjector named after the screen. The exceptions are screens whose injector
   * borrows another screen's presenter provider, and screens that have no injector field at all.
   */
  private Provider<NewListActivityPresenterlmpl> newListActivityPresenterlmplProvider;

  private MembersInjector<NewListActivity> newListActivityMembersInjector;

  private Provider<HtmlLoadActivityPresenterlmpl> htmlLoadActivityPresenterlmplProvider;

  private MembersInjector<HtmlLoadActivity> htmlLoadActivityMembersInjector;

  private Provider<SpecialActivitiesDetailActivityPresenterlmpl>
      specialActivitiesDetailActivityPresenterlmplProvider;

  private MembersInjector<SpecialActivitiesDetailActivity>
      specialActivitiesDetailActivityMembersInjector;

  private Provider<ServiceSearchActivityPresenter> serviceSearchActivityPresenterProvider;

  private MembersInjector<ServiceSearchActivity> serviceSearchActivityMembersInjector;

  private Provider<BookingPensionInstitutionActivityPresenter>
      bookingPensionInstitutionActivityPresenterProvider;

  private MembersInjector<BookingPensionInstitutionActivity>
      bookingPensionInstitutionActivityMembersInjector;

  private Provider<PensionInstitutionSearchActivityPresenter>
      pensionInstitutionSearchActivityPresenterProvider;

  private MembersInjector<PensionInstitutionSearchActivity>
      pensionInstitutionSearchActivityMembersInjector;

  private Provider<OrgServicereListActivityPresenter> orgServicereListActivityPresenterProvider;

  private MembersInjector<OrgServicereListActivity> orgServicereListActivityMembersInjector;

  private Provider<AllServiceTypeActivityPresenter> allServiceTypeActivityPresenterProvider;

  private MembersInjector<AllServiceTypeActivity> allServiceTypeActivityMembersInjector;

  private Provider<ActivityRegistrationActivityPresenter>
      activityRegistrationActivityPresenterProvider;

  private MembersInjector<ActivityRegistrationActivity> activityRegistrationActivityMembersInjector;

  private Provider<MyActivitysActivityPresenter> myActivitysActivityPresenterProvider;

  private MembersInjector<MyActivitysActivity> myActivitysActivityMembersInjector;

  private Provider<CharityFundListActivityPresenter> charityFundListActivityPresenterProvider;

  private MembersInjector<CharityFundListActivity> charityFundListActivityMembersInjector;

  private Provider<CharityFundDetailActivityPresenter> charityFundDetailActivityPresenterProvider;

  private MembersInjector<CharityFundDetailActivity> charityFundDetailActivityMembersInjector;

  private Provider<PensionAllowanceListActivityPresenter>
      pensionAllowanceListActivityPresenterProvider;

  private MembersInjector<PensionAllowanceListActivity> pensionAllowanceListActivityMembersInjector;

  private Provider<PensionAllowanceDetailActivityPresenter>
      pensionAllowanceDetailActivityPresenterProvider;

  private MembersInjector<PensionAllowanceDetailActivity>
      pensionAllowanceDetailActivityMembersInjector;

  /**
   * The second module-backed provider, reached through ActivityModule's BaseIView factory. Only
   * some presenter factories take it as an extra argument: ApplyCharityFund,
   * PensionInstitutionDetail, SpecialActivitiesSearch, MyProfile, ServiceAddress,
   * ActivityRegistrationActivity1, AddFamilyMemberStep2, HealthMain, PreventCancerReport, the two
   * RiZhao health presenters and PensionInstitutionAllList. All the others are built from the
   * Activity provider alone.
   */
  private Provider<BaseIView> provideBaseIViewProvider;

  /**
   * Serves two screens. ApplyCharityFundActivity and ApplyPensionAllowanceActivity both get their
   * presenters from this provider. A change to ApplyCharityFundActivityPresenter's constructor or
   * behaviour therefore reaches both screens, even though only one of them carries the charity
   * fund name.
   */
  private Provider<ApplyCharityFundActivityPresenter> applyCharityFundActivityPresenterProvider;

  private MembersInjector<ApplyCharityFundActivity> applyCharityFundActivityMembersInjector;

  private Provider<MyPensionAllowanceApplyActivityPresenter>
      myPensionAllowanceApplyActivityPresenterProvider;

  private MembersInjector<MyPensionAllowanceApplyActivity> myPensionAllowanceApplyActivityMembersInjector;

  private Provider<MyCharityFundApplyActivityPresenter>
      myCharityFundApplyActivityPresenterProvider;

  private MembersInjector<MyCharityFundApplyActivity> myCharityFundApplyActivityMembersInjector;

  private Provider<MyOrgApplyActivityPresenter> myOrgApplyActivityPresenterProvider;

  private MembersInjector<MyOrgApplyActivity> myOrgApplyActivityMembersInjector;

  private Provider<MyCharityFundApplyDetailActivityPresenter>
      myCharityFundApplyDetailActivityPresenterProvider;

  private MembersInjector<MyCharityFundApplyDetailActivity>
      myCharityFundApplyDetailActivityMembersInjector;

  private Provider<MyOrgApplyDetailActivityPresenter> myOrgApplyDetailActivityPresenterProvider;

  private MembersInjector<MyOrgApplyDetailActivity> myOrgApplyDetailActivityMembersInjector;

  /**
   * Also backs WelfareDetailActivity's injector. WelfareDetailActivity therefore receives a
   * PensionInstitutionDetailActivityPresenter, built with both the Activity and the BaseIView
   * providers, rather than a presenter type of its own.
   */
  private Provider<PensionInstitutionDetailActivityPresenter>
      pensionInstitutionDetailActivityPresenterProvider;

  private MembersInjector<PensionInstitutionDetailActivity>
      pensionInstitutionDetailActivityMembersInjector;

  private Provider<MessageListActivityPresenter> messageListActivityPresenterProvider;

  private MembersInjector<MessageListActivity> messageListActivityMembersInjector;

  private Provider<MsgTypeListActivityPresenter> msgTypeListActivityPresenterProvider;

  private MembersInjector<MsgTypeListActivity> msgTypeListActivityMembersInjector;

  private Provider<SpecialActivitiesSearchActivityPresenter>
      specialActivitiesSearchActivityPresenterProvider;

  private MembersInjector<SpecialActivitiesSearchActivity>
      specialActivitiesSearchActivityMembersInjector;

  private Provider<ServiceDetailActivityPresenter> serviceDetailActivityPresenterProvider;

  private MembersInjector<ServiceDetailActivity> serviceDetailActivityMembersInjector;

  private Provider<ServiceOrderConfirmActivityPresenter>
        serviceOrderConfirmActivityPresenterProvider;

  private MembersInjector<ServiceOrderConfirmActivity> serviceOrderConfirmActivityMembersInjector;

  private Provider<PayChannelActivityPresenter> payChannelActivityPresenterProvider;

  private MembersInjector<PayChannelActivity> payChannelActivityMembersInjector;

  private Provider<OrderServiceActivityPresenter> orderServiceActivityPresenterProvider;

  private MembersInjector<OrderServiceActivity> orderServiceActivityMembersInjector;

  private Provider<OrderServiceListActivityPresenter> orderServiceListActivityPresenterProvider;

  private MembersInjector<OrderServiceListActivity> orderServiceListActivityMembersInjector;

  private Provider<OrderServiceDetailActivityPresenter> orderServiceDetailActivityPresenterProvider;

  private MembersInjector<OrderServiceDetailActivity> orderServiceDetailActivityMembersInjector;

  private Provider<MyAccountActivityPresenter> myAccountActivityPresenterProvider;

  private MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  private Provider<MyAccountDetailActivityPresenter> myAccountDetailActivityPresenterProvider;

  private MembersInjector<MyAccountDetailActivity> myAccountDetailActivityMembersInjector;

  private Provider<MyAllOrderListActivityPresenter> myAllOrderListActivityPresenterProvider;

  private MembersInjector<MyAllOrderListActivity> myAllOrderListActivityMembersInjector;

  private Provider<OrderRecordActivityPresenter> orderRecordActivityPresenterProvider;

  private MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  private Provider<OrderDetailActivityPresenter> orderDetailActivityPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private Provider<RegisterStep1Presenter> registerStep1PresenterProvider;

  private MembersInjector<RegisterStep1Activity> registerStep1ActivityMembersInjector;

  private Provider<RegisterStep2Presenter> registerStep2PresenterProvider;

  private MembersInjector<RegisterStep2Activity> registerStep2ActivityMembersInjector;

  private Provider<MyProfileActivityPresenter> myProfileActivityPresenterProvider;

  private MembersInjector<MyProfileActivity> myProfileActivityMembersInjector;

  private Provider<FamilyArchivesActivityPresenter> familyArchivesActivityPresenterProvider;

  private MembersInjector<FamilyArchivesActivity> familyArchivesActivityMembersInjector;

  /**
   * Has no Provider field beside it. The injector is built from
   * applyCharityFundActivityPresenterProvider, so in initialize it must be created after that
   * provider is assigned.
   */
  private MembersInjector<ApplyPensionAllowanceActivity> applyPensionAllowanceActivityMembersInjector;

  /**
   * Read by two injectors: ServiceAddressActivity's, created directly after it, and
   * ServiceAddressListActivity's, created two steps later.
   */
  private Provider<ServiceAddressActivityPresenter> serviceAddressActivityPresenterProvider;

  private MembersInjector<ServiceAddressActivity> serviceAddressActivityMembersInjector;

  /**
   * Draws its presenter from pensionInstitutionDetailActivityPresenterProvider, so nothing
   * specific to this screen is constructed for it.
   */
  private MembersInjector<WelfareDetailActivity> welfareDetailActivityMembersInjector;

  /**
   * Built from serviceAddressActivityPresenterProvider, so the address list screen and the address
   * screen both receive a ServiceAddressActivityPresenter.
   */
  private MembersInjector<ServiceAddressListActivity> serviceAddressListActivityMembersInjector;

  private Provider<ActivityRegistrationActivity1Presenter>
      activityRegistrationActivity1PresenterProvider;

  private MembersInjector<ActivityRegistrationActivity1> activityRegistrationActivity1MembersInjector;

  /**
   * Also consumed near the end of initialize2, where IdTypeActivity's injector is built from it.
   * That works only because this field is assigned in the first pass.
   */
  private Provider<AddFamilyMemberStep2ActivityPresenter>
      addFamilyMemberStep2ActivityPresenterProvider;

  private MembersInjector<AddFamilyMemberStep2Activity> addFamilyMemberStep2ActivityMembersInjector;

  private Provider<HealthMainActivityPresenter> healthMainActivityPresenterProvider;

  private MembersInjector<HealthMainActivity> healthMainActivityMembersInjector;

  private Provider<PreventCancerReportActivityPresenter>
      preventCancerReportActivityPresenterProvider;

  private MembersInjector<PreventCancerReportActivity> preventCancerReportActivityMembersInjector;

  private Provider<DailyActivitiesActivityPresenter> dailyActivitiesActivityPresenterProvider;

  private MembersInjector<DailyActivitiesActivity> dailyActivitiesActivityMembersInjector;

  private Provider<ActivityRiZhaoMainPresenter> activityRiZhaoMainPresenterProvider;

  private MembersInjector<RiZhaoMainActivity> riZhaoMainActivityMembersInjector;

  /**
   * Assigned as the last statement of initialize, while the ChessActivity injector that needs it
   * is built in initialize2. Keeping this assignment in the first pass is what makes it non-null
   * by the time the injector is created.
   */
  private Provider<ChessActivityPresenter> chessActivityPresenterProvider;

  /**
   * Read by two injectors. ChessDetailsActivity's uses it alone, and ChessActivity's takes it
   * alongside chessActivityPresenterProvider.
   */
  private Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider;

  /**
   * Built from two providers. One inject(ChessActivity) call therefore draws from both the chess
   * presenter factory and the chess details presenter factory.
   */
  private MembersInjector<ChessActivity> chessActivityMembersInjector;

  private MembersInjector<ChessDetailsActivity> chessDetailsActivityMembersInjector;

  private Provider<PhysicalTherapyActivityPresenter> physicalTherapyActivityPresenterProvider;

  private MembersInjector<PhysicalTherapyActivity> physicalTherapyActivityMembersInjector;

  private Provider<DiningHallActivityPresenter> diningHallActivityPresenterProvider;

  private MembersInjector<DiningHallActivity> diningHallActivityMembersInjector;

  private Provider<ThemeActivitiesActivityPresenter> themeActivitiesActivityPresenterProvider;

  private MembersInjector<ThemeActivitiesActivity> themeActivitiesActivityMembersInjector;

  private Provider<ThemeActivitiesDetailsActivityPresenter>
      themeActivitiesDetailsActivityPresenterProvider;

  private MembersInjector<ThemeActivitiesDetailsActivity>
      themeActivitiesDetailsActivityMembersInjector;

  private Provider<ShoppingCartBalanceActivityPresenter>
      shoppingCartBalanceActivityPresenterProvider;

  private MembersInjector<ShoppingCartBalanceActivity> shoppingCartBalanceActivityMembersInjector;

  private Provider<RiZhaoHealthActivityPresenter> riZhaoHealthActivityPresenterProvider;

  private MembersInjector<RiZhaoHealthActivity> riZhaoHealthActivityMembersInjector;

  private Provider<RiZhaoHealthPreventCancerReportActivityPresenter>
      riZhaoHealthPreventCancerReportActivityPresenterProvider;

  private MembersInjector<RiZhaoHealthPreventCancerReportActivity>
      riZhaoHealthPreventCancerReportActivityMembersInjector;

  /**
   * Despite its name, this provider is read only by the PensionInstitutionAllListActivity2
   * injector. PensionInstitutionAllListActivity itself has no injector field, and its inject
   * overload runs a no-op injector.
   */
  private Provider<PensionInstitutionAllListActivityPresenter>
      pensionInstitutionAllListActivityPresenterProvider;

  private MembersInjector<PensionInstitutionAllListActivity2>
      pensionInstitutionAllListActivity2MembersInjector;

  /**
   * Built from addFamilyMemberStep2ActivityPresenterProvider, so IdTypeActivity receives an
   * AddFamilyMemberStep2ActivityPresenter.
   */
  private MembersInjector<IdTypeActivity> idTypeActivityMembersInjector;

  /**
   * Built from mainAtyPresenterlmplProvider, so LocationAddressMatchActivity receives a
   * MainAtyPresenterlmpl.
   */
  private MembersInjector<LocationAddressMatchActivity> locationAddressMatchActivityMembersInjector;

  /**
   * Private, so the only caller is Builder.build(), which has already checked that activityModule
   * is non-null before initialize reads it. initialize must run first because initialize2 reads
   * fields it assigns: provideActivityProvider, provideBaseIViewProvider,
   * mainAtyPresenterlmplProvider, addFamilyMemberStep2ActivityPresenterProvider and
   * chessActivityPresenterProvider. If the two calls were swapped, those factories and injectors
   * would be handed null.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Starting point for making the component. Call activityModule(...) on the returned Builder and
   * then build(). For example, builder().activityModule(module).build().inject(mainActivity) ends
   * with MainActivity holding a MainAtyPresenterlmpl built from the module's Activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First setup pass. It assigns the Activity provider, then goes screen by screen, creating a
   * presenter provider followed by the injector that reads it, and assigns the BaseIView provider
   * before the first factory that needs it. The order of statements matters because each create
   * call receives the field's current value. An injector created above its presenter provider, or
   * a BaseIView-taking factory created above the BaseIView assignment, would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the builder's module, so later factories obtain the Activity through this provider
    // when they build a presenter rather than at setup time.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    // The factory call pattern repeated for every presenter below. The no-op members injector
    // passed first means the presenter gets nothing beyond its constructor arguments. The Activity
    // argument comes from provideActivityProvider each time the factory is asked for a presenter.
    this.mainAtyPresenterlmplProvider =
        MainAtyPresenterlmpl_Factory.create(
            MembersInjectors.<MainAtyPresenterlmpl>noOp(), provideActivityProvider);

    // When inject(MainActivity) runs, this injector pulls a presenter from
    // mainAtyPresenterlmplProvider and places it in the activity. Because the provider was
    // assigned on the statement above, the value passed here is non-null.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainAtyPresenterlmplProvider);

    this.newListActivityPresenterlmplProvider =
        NewListActivityPresenterlmpl_Factory.create(
            MembersInjectors.<NewListActivityPresenterlmpl>noOp(), provideActivityProvider);

    this.newListActivityMembersInjector =
        NewListActivity_MembersInjector.create(newListActivityPresenterlmplProvider);

    this.htmlLoadActivityPresenterlmplProvider =
        HtmlLoadActivityPresenterlmpl_Factory.create(
            MembersInjectors.<HtmlLoadActivityPresenterlmpl>noOp(), provideActivityProvider);

    this.htmlLoadActivityMembersInjector =
        HtmlLoadActivity_MembersInjector.create(htmlLoadActivityPresenterlmplProvider);

    this.specialActivitiesDetailActivityPresenterlmplProvider =
        SpecialActivitiesDetailActivityPresenterlmpl_Factory.create(
            MembersInjectors.<SpecialActivitiesDetailActivityPresenterlmpl>noOp(),
            provideActivityProvider);

    this.specialActivitiesDetailActivityMembersInjector =
        SpecialActivitiesDetailActivity_MembersInjector.create(
            specialActivitiesDetailActivityPresenterlmplProvider);

    // The search screens up to this point use the two-argument form. The special activities search
    // presenter further down is the exception: it also takes the BaseIView provider.
    this.serviceSearchActivityPresenterProvider =
        ServiceSearchActivityPresenter_Factory.create(
            MembersInjectors.<ServiceSearchActivityPresenter>noOp(), provideActivityProvider);

    this.serviceSearchActivityMembersInjector =
        ServiceSearchActivity_MembersInjector.create(serviceSearchActivityPresenterProvider);

    this.bookingPensionInstitutionActivityPresenterProvider =
        BookingPensionInstitutionActivityPresenter_Factory.create(
            MembersInjectors.<BookingPensionInstitutionActivityPresenter>noOp(),
            provideActivityProvider);

    this.bookingPensionInstitutionActivityMembersInjector =
        BookingPensionInstitutionActivity_MembersInjector.create(
            bookingPensionInstitutionActivityPresenterProvider);

    this.pensionInstitutionSearchActivityPresenterProvider =
        PensionInstitutionSearchActivityPresenter_Factory.create(
            MembersInjectors.<PensionInstitutionSearchActivityPresenter>noOp(),
            provideActivityProvider);

    this.pensionInstitutionSearchActivityMembersInjector =
        PensionInstitutionSearchActivity_MembersInjector.create(
            pensionInstitutionSearchActivityPresenterProvider);

    this.orgServicereListActivityPresenterProvider =
        OrgServicereListActivityPresenter_Factory.create(
            MembersInjectors.<OrgServicereListActivityPresenter>noOp(), provideActivityProvider);

    this.orgServicereListActivityMembersInjector =
        OrgServicereListActivity_MembersInjector.create(orgServicereListActivityPresenterProvider);

    this.allServiceTypeActivityPresenterProvider =
        AllServiceTypeActivityPresenter_Factory.create(
            MembersInjectors.<AllServiceTypeActivityPresenter>noOp(), provideActivityProvider);

    this.allServiceTypeActivityMembersInjector =
        AllServiceTypeActivity_MembersInjector.create(allServiceTypeActivityPresenterProvider);

    // ActivityRegistrationActivity gets its own presenter type here. The similarly named
    // ActivityRegistrationActivity1 is wired separately later in this pass, with a presenter that
    // also takes BaseIView.
    this.activityRegistrationActivityPresenterProvider =
        ActivityRegistrationActivityPresenter_Factory.create(
            MembersInjectors.<ActivityRegistrationActivityPresenter>noOp(), provideActivityProvider);

    this.activityRegistrationActivityMembersInjector =
        ActivityRegistrationActivity_MembersInjector.create(activityRegistrationActivityPresenterProvider);

    this.myActivitysActivityPresenterProvider =
        MyActivitysActivityPresenter_Factory.create(
            MembersInjectors.<MyActivitysActivityPresenter>noOp(), provideActivityProvider);

    this.myActivitysActivityMembersInjector =
        MyActivitysActivity_MembersInjector.create(myActivitysActivityPresenterProvider);

    this.charityFundListActivityPresenterProvider =
        CharityFundListActivityPresenter_Factory.create(
            MembersInjectors.<CharityFundListActivityPresenter>noOp(), provideActivityProvider);

    this.charityFundListActivityMembersInjector =
        CharityFundListActivity_MembersInjector.create(charityFundListActivityPresenterProvider);

    this.charityFundDetailActivityPresenterProvider =
        CharityFundDetailActivityPresenter_Factory.create(
            MembersInjectors.<CharityFundDetailActivityPresenter>noOp(), provideActivityProvider);

    this.charityFundDetailActivityMembersInjector =
        CharityFundDetailActivity_MembersInjector.create(charityFundDetailActivityPresenterProvider);

    this.pensionAllowanceListActivityPresenterProvider =
        PensionAllowanceListActivityPresenter_Factory.create(
            MembersInjectors.<PensionAllowanceListActivityPresenter>noOp(), provideActivityProvider);

    this.pensionAllowanceListActivityMembersInjector =
        PensionAllowanceListActivity_MembersInjector.create(pensionAllowanceListActivityPresenterProvider);

    this.pensionAllowanceDetailActivityPresenterProvider =
        PensionAllowanceDetailActivityPresenter_Factory.create(
            MembersInjectors.<PensionAllowanceDetailActivityPresenter>noOp(), provideActivityProvider);

    this.pensionAllowanceDetailActivityMembersInjector =
        PensionAllowanceDetailActivity_MembersInjector.create(pensionAllowanceDetailActivityPresenterProvider);

    // Assigned midway through the pass, but before the first factory that takes a BaseIView
    // (ApplyCharityFund, directly below). Every later three-argument factory in both passes
    // depends on this statement having already run. Moving it lower would give those factories
    // null.
    this.provideBaseIViewProvider =
        ActivityModule_ProvideBaseIViewFactory.create(builder.activityModule);

    // Three-argument form: besides the no-op injector and the Activity provider, this presenter
    // also receives a BaseIView from the module. The provider made here is read again later in
    // this pass, by the ApplyPensionAllowanceActivity injector.
    this.applyCharityFundActivityPresenterProvider =
        ApplyCharityFundActivityPresenter_Factory.create(
            MembersInjectors.<ApplyCharityFundActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.applyCharityFundActivityMembersInjector =
        ApplyCharityFundActivity_MembersInjector.create(applyCharityFundActivityPresenterProvider);

    this.myPensionAllowanceApplyActivityPresenterProvider =
        MyPensionAllowanceApplyActivityPresenter_Factory.create(
            MembersInjectors.<MyPensionAllowanceApplyActivityPresenter>noOp(), provideActivityProvider);

    this.myPensionAllowanceApplyActivityMembersInjector =
        MyPensionAllowanceApplyActivity_MembersInjector.create(myPensionAllowanceApplyActivityPresenterProvider);

    this.myCharityFundApplyActivityPresenterProvider =
        MyCharityFundApplyActivityPresenter_Factory.create(
            MembersInjectors.<MyCharityFundApplyActivityPresenter>noOp(), provideActivityProvider);

    this.myCharityFundApplyActivityMembersInjector =
        MyCharityFundApplyActivity_MembersInjector.create(myCharityFundApplyActivityPresenterProvider);

    this.myOrgApplyActivityPresenterProvider =
        MyOrgApplyActivityPresenter_Factory.create(
            MembersInjectors.<MyOrgApplyActivityPresenter>noOp(), provideActivityProvider);

    this.myOrgApplyActivityMembersInjector =
        MyOrgApplyActivity_MembersInjector.create(myOrgApplyActivityPresenterProvider);

    this.myCharityFundApplyDetailActivityPresenterProvider =
        MyCharityFundApplyDetailActivityPresenter_Factory.create(
            MembersInjectors.<MyCharityFundApplyDetailActivityPresenter>noOp(), provideActivityProvider);

    this.myCharityFundApplyDetailActivityMembersInjector =
        MyCharityFundApplyDetailActivity_MembersInjector.create(myCharityFundApplyDetailActivityPresenterProvider);

    this.myOrgApplyDetailActivityPresenterProvider =
        MyOrgApplyDetailActivityPresenter_Factory.create(
            MembersInjectors.<MyOrgApplyDetailActivityPresenter>noOp(), provideActivityProvider);

    this.myOrgApplyDetailActivityMembersInjector =
        MyOrgApplyDetailActivity_MembersInjector.create(myOrgApplyDetailActivityPresenterProvider);

    // Also takes the BaseIView provider. Its result feeds PensionInstitutionDetailActivity's
    // injector directly below and, further down, WelfareDetailActivity's injector.
    this.pensionInstitutionDetailActivityPresenterProvider =
        PensionInstitutionDetailActivityPresenter_Factory.create(
            MembersInjectors.<PensionInstitutionDetailActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.pensionInstitutionDetailActivityMembersInjector =
        PensionInstitutionDetailActivity_MembersInjector.create(pensionInstitutionDetailActivityPresenterProvider);

    this.messageListActivityPresenterProvider =
        MessageListActivityPresenter_Factory.create(
            MembersInjectors.<MessageListActivityPresenter>noOp(), provideActivityProvider);

    this.messageListActivityMembersInjector =
        MessageListActivity_MembersInjector.create(messageListActivityPresenterProvider);

    this.msgTypeListActivityPresenterProvider =
        MsgTypeListActivityPresenter_Factory.create(
            MembersInjectors.<MsgTypeListActivityPresenter>noOp(), provideActivityProvider);

    this.msgTypeListActivityMembersInjector =
        MsgTypeListActivity_MembersInjector.create(msgTypeListActivityPresenterProvider);

    // Another BaseIView-taking presenter. Its injector is created on the next statement, which
    // guarantees that the injector receives a non-null provider.
    this.specialActivitiesSearchActivityPresenterProvider =
        SpecialActivitiesSearchActivityPresenter_Factory.create(
            MembersInjectors.<SpecialActivitiesSearchActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.specialActivitiesSearchActivityMembersInjector =
        SpecialActivitiesSearchActivity_MembersInjector.create(
            specialActivitiesSearchActivityPresenterProvider);

    this.serviceDetailActivityPresenterProvider =
        ServiceDetailActivityPresenter_Factory.create(
            MembersInjectors.<ServiceDetailActivityPresenter>noOp(), provideActivityProvider);

    this.serviceDetailActivityMembersInjector =
        ServiceDetailActivity_MembersInjector.create(serviceDetailActivityPresenterProvider);

    // Laid out on fewer lines than its neighbours but wired the same way: a two-argument presenter
    // factory, then an injector that reads it.
    this.serviceOrderConfirmActivityPresenterProvider =
        ServiceOrderConfirmActivityPresenter_Factory.create(MembersInjectors.<ServiceOrderConfirmActivityPresenter>noOp(), provideActivityProvider);

    this.serviceOrderConfirmActivityMembersInjector = ServiceOrderConfirmActivity_MembersInjector.create(
            serviceOrderConfirmActivityPresenterProvider);

    // From the payment channel step through OrderDetail, every presenter factory uses the
    // two-argument form, and each injector is created straight after its provider.
    this.payChannelActivityPresenterProvider =
      PayChannelActivityPresenter_Factory.create(
        MembersInjectors.<PayChannelActivityPresenter>noOp(), provideActivityProvider);

    this.payChannelActivityMembersInjector =
      PayChannelActivity_MembersInjector.create(payChannelActivityPresenterProvider);

    this.orderServiceActivityPresenterProvider =
      OrderServiceActivityPresenter_Factory.create(
        MembersInjectors.<OrderServiceActivityPresenter>noOp(), provideActivityProvider);

    this.orderServiceActivityMembersInjector =
      OrderServiceActivity_MembersInjector.create(orderServiceActivityPresenterProvider);

    this.orderServiceListActivityPresenterProvider =
      OrderServiceListActivityPresenter_Factory.create(
        MembersInjectors.<OrderServiceListActivityPresenter>noOp(), provideActivityProvider);

    this.orderServiceListActivityMembersInjector =
      OrderServiceListActivity_MembersInjector.create(orderServiceListActivityPresenterProvider);

    this.orderServiceDetailActivityPresenterProvider =
      OrderServiceDetailActivityPresenter_Factory.create(
        MembersInjectors.<OrderServiceDetailActivityPresenter>noOp(), provideActivityProvider);

    this.orderServiceDetailActivityMembersInjector =
      OrderServiceDetailActivity_MembersInjector.create(orderServiceDetailActivityPresenterProvider);

    this.myAccountActivityPresenterProvider =
      MyAccountActivityPresenter_Factory.create(
        MembersInjectors.<MyAccountActivityPresenter>noOp(), provideActivityProvider);

    this.myAccountActivityMembersInjector =
      MyAccountActivity_MembersInjector.create(myAccountActivityPresenterProvider);

    this.myAccountDetailActivityPresenterProvider =
      MyAccountDetailActivityPresenter_Factory.create(
        MembersInjectors.<MyAccountDetailActivityPresenter>noOp(), provideActivityProvider);

    this.myAccountDetailActivityMembersInjector =
      MyAccountDetailActivity_MembersInjector.create(myAccountDetailActivityPresenterProvider);


    this.myAllOrderListActivityPresenterProvider =
      MyAllOrderListActivityPresenter_Factory.create(
        MembersInjectors.<MyAllOrderListActivityPresenter>noOp(), provideActivityProvider);

    this.myAllOrderListActivityMembersInjector =
      MyAllOrderListActivity_MembersInjector.create(myAllOrderListActivityPresenterProvider);


    this.orderRecordActivityPresenterProvider =
      OrderRecordActivityPresenter_Factory.create(
        MembersInjectors.<OrderRecordActivityPresenter>noOp(), provideActivityProvider);

    this.orderRecordActivityMembersInjector =
      OrderRecordActivity_MembersInjector.create(orderRecordActivityPresenterProvider);


    this.orderDetailActivityPresenterProvider =
      OrderDetailActivityPresenter_Factory.create(
        MembersInjectors.<OrderDetailActivityPresenter>noOp(), provideActivityProvider);

    this.orderDetailActivityMembersInjector =
      OrderDetailActivity_MembersInjector.create(orderDetailActivityPresenterProvider);

    // The two registration steps get separate presenter types and separate injectors, and they
    // share no provider. Changing one step's presenter leaves the other's injection as it is.
    this.registerStep1PresenterProvider =
      RegisterStep1Presenter_Factory.create(
        MembersInjectors.<RegisterStep1Presenter>noOp(), provideActivityProvider);

    this.registerStep1ActivityMembersInjector =
      RegisterStep1Activity_MembersInjector.create(registerStep1PresenterProvider);

    this.registerStep2PresenterProvider =
      RegisterStep2Presenter_Factory.create(
        MembersInjectors.<RegisterStep2Presenter>noOp(), provideActivityProvider);

    this.registerStep2ActivityMembersInjector =
      RegisterStep2Activity_MembersInjector.create(registerStep2PresenterProvider);

    // MyProfileActivityPresenter is one of the presenters that take both module-backed providers,
    // so the module's BaseIView factory is involved whenever a profile screen is injected.
    this.myProfileActivityPresenterProvider =
      MyProfileActivityPresenter_Factory.create(
        MembersInjectors.<MyProfileActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.myProfileActivityMembersInjector =
      MyProfileActivity_MembersInjector.create(myProfileActivityPresenterProvider);

    this.familyArchivesActivityPresenterProvider =
      FamilyArchivesActivityPresenter_Factory.create(
        MembersInjectors.<FamilyArchivesActivityPresenter>noOp(), provideActivityProvider);

    this.familyArchivesActivityMembersInjector =
      FamilyArchivesActivity_MembersInjector.create(familyArchivesActivityPresenterProvider);

    // No ApplyPensionAllowance presenter is built. This injector reads
    // applyCharityFundActivityPresenterProvider, assigned earlier in this pass, so
    // ApplyPensionAllowanceActivity gets an ApplyCharityFundActivityPresenter. Moving this
    // statement above that assignment would hand the injector null.
    this.applyPensionAllowanceActivityMembersInjector =
      ApplyPensionAllowanceActivity_MembersInjector.create(applyCharityFundActivityPresenterProvider);

    // The provider made here is read by two injectors: the address screen's directly below, and
    // the address list screen's two steps later.
    this.serviceAddressActivityPresenterProvider =
      ServiceAddressActivityPresenter_Factory.create(
          MembersInjectors.<ServiceAddressActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.serviceAddressActivityMembersInjector =
      ServiceAddressActivity_MembersInjector.create(serviceAddressActivityPresenterProvider);

    // Reuses the pension institution detail presenter provider. WelfareDetailActivity therefore
    // depends on PensionInstitutionDetailActivityPresenter's constructor arguments, which include
    // a BaseIView.
    this.welfareDetailActivityMembersInjector =
      WelfareDetailActivity_MembersInjector.create(pensionInstitutionDetailActivityPresenterProvider);

    // Reuses serviceAddressActivityPresenterProvider, so this statement must stay below the
    // ServiceAddress step above it.
    this.serviceAddressListActivityMembersInjector =
      ServiceAddressListActivity_MembersInjector.create(serviceAddressActivityPresenterProvider);

    // Separate from the ActivityRegistrationActivity wiring earlier in the pass. This presenter
    // type also receives the BaseIView provider.
    this.activityRegistrationActivity1PresenterProvider =
        ActivityRegistrationActivity1Presenter_Factory.create(
            MembersInjectors.<ActivityRegistrationActivity1Presenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.activityRegistrationActivity1MembersInjector =
        ActivityRegistrationActivity1_MembersInjector.create(activityRegistrationActivity1PresenterProvider);

    // The provider assigned here is read again in initialize2, where IdTypeActivity's injector is
    // built from it. This statement must remain in the first pass.
    this.addFamilyMemberStep2ActivityPresenterProvider =
        AddFamilyMemberStep2ActivityPresenter_Factory.create(
            MembersInjectors.<AddFamilyMemberStep2ActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.addFamilyMemberStep2ActivityMembersInjector =
        AddFamilyMemberStep2Activity_MembersInjector.create(addFamilyMemberStep2ActivityPresenterProvider);

    // The health screen presenters here and in the next step each take the BaseIView provider as
    // well as the Activity provider.
    this.healthMainActivityPresenterProvider =
        HealthMainActivityPresenter_Factory.create(
            MembersInjectors.<HealthMainActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.healthMainActivityMembersInjector =
        HealthMainActivity_MembersInjector.create(healthMainActivityPresenterProvider);

    this.preventCancerReportActivityPresenterProvider =
        PreventCancerReportActivityPresenter_Factory.create(
            MembersInjectors.<PreventCancerReportActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.preventCancerReportActivityMembersInjector =
        PreventCancerReportActivity_MembersInjector.create(preventCancerReportActivityPresenterProvider);

    // From this step the first pass moves to the RiZhao screens. The daily activities, RiZhao main
    // and chess presenters use the Activity provider only.
    this.dailyActivitiesActivityPresenterProvider =
        DailyActivitiesActivityPresenter_Factory.create(
            MembersInjectors.<DailyActivitiesActivityPresenter>noOp(), provideActivityProvider);

    this.dailyActivitiesActivityMembersInjector =
        DailyActivitiesActivity_MembersInjector.create(dailyActivitiesActivityPresenterProvider);

    this.activityRiZhaoMainPresenterProvider =
        ActivityRiZhaoMainPresenter_Factory.create(
            MembersInjectors.<ActivityRiZhaoMainPresenter>noOp(), provideActivityProvider);

    this.riZhaoMainActivityMembersInjector =
        RiZhaoMainActivity_MembersInjector.create(activityRiZhaoMainPresenterProvider);

    // Last statement of the first pass. Only the chess presenter provider is made here. Its
    // injector also needs the chess details presenter provider, and both that provider and the
    // chess injectors are created at the start of initialize2.
    this.chessActivityPresenterProvider =
        ChessActivityPresenter_Factory.create(
            MembersInjectors.<ChessActivityPresenter>noOp(), provideActivityProvider);
  }

  /**
   * Second setup pass, run only after initialize. It reads fields from the first pass (the
   * Activity and BaseIView providers, plus the main, add family member step 2 and chess presenter
   * providers). It assigns the remaining chess, physical therapy, dining hall, theme, shopping
   * cart, RiZhao health, pension institution list, id type and address match wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Created before either chess injector, because both of them read it.
    this.chessDetailsActivityPresenterProvider =
        ChessDetailsActivityPresenter_Factory.create(
            MembersInjectors.<ChessDetailsActivityPresenter>noOp(), provideActivityProvider);

    // The only injector here built from two presenter providers. Both must already be assigned:
    // the chess provider by the first pass and the chess details provider by the statement above.
    this.chessActivityMembersInjector = ChessActivity_MembersInjector.create(chessActivityPresenterProvider, chessDetailsActivityPresenterProvider);

    this.chessDetailsActivityMembersInjector =
        ChessDetailsActivity_MembersInjector.create(chessDetailsActivityPresenterProvider);

    // The physical therapy, dining hall, theme activities, theme details and shopping cart balance
    // presenters all take the Activity provider alone.
    this.physicalTherapyActivityPresenterProvider =
        PhysicalTherapyActivityPresenter_Factory.create(
            MembersInjectors.<PhysicalTherapyActivityPresenter>noOp(), provideActivityProvider);

    this.physicalTherapyActivityMembersInjector =
        PhysicalTherapyActivity_MembersInjector.create(physicalTherapyActivityPresenterProvider);

    this.diningHallActivityPresenterProvider =
        DiningHallActivityPresenter_Factory.create(
            MembersInjectors.<DiningHallActivityPresenter>noOp(), provideActivityProvider);

    this.diningHallActivityMembersInjector =
        DiningHallActivity_MembersInjector.create(diningHallActivityPresenterProvider);

    this.themeActivitiesActivityPresenterProvider =
        ThemeActivitiesActivityPresenter_Factory.create(
            MembersInjectors.<ThemeActivitiesActivityPresenter>noOp(), provideActivityProvider);

    this.themeActivitiesActivityMembersInjector =
        ThemeActivitiesActivity_MembersInjector.create(themeActivitiesActivityPresenterProvider);

    this.themeActivitiesDetailsActivityPresenterProvider =
        ThemeActivitiesDetailsActivityPresenter_Factory.create(
            MembersInjectors.<ThemeActivitiesDetailsActivityPresenter>noOp(), provideActivityProvider);

    this.themeActivitiesDetailsActivityMembersInjector =
        ThemeActivitiesDetailsActivity_MembersInjector.create(themeActivitiesDetailsActivityPresenterProvider);

    this.shoppingCartBalanceActivityPresenterProvider =
        ShoppingCartBalanceActivityPresenter_Factory.create(
            MembersInjectors.<ShoppingCartBalanceActivityPresenter>noOp(), provideActivityProvider);

    this.shoppingCartBalanceActivityMembersInjector =
        ShoppingCartBalanceActivity_MembersInjector.create(shoppingCartBalanceActivityPresenterProvider);

    // Takes the BaseIView provider assigned in the first pass. The same is true of the next two
    // presenter factories, so all three rely on initialize having run.
    this.riZhaoHealthActivityPresenterProvider =
        RiZhaoHealthActivityPresenter_Factory.create(
            MembersInjectors.<RiZhaoHealthActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.riZhaoHealthActivityMembersInjector =
        RiZhaoHealthActivity_MembersInjector.create(riZhaoHealthActivityPresenterProvider);

    this.riZhaoHealthPreventCancerReportActivityPresenterProvider =
        RiZhaoHealthPreventCancerReportActivityPresenter_Factory.create(
            MembersInjectors.<RiZhaoHealthPreventCancerReportActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.riZhaoHealthPreventCancerReportActivityMembersInjector =
        RiZhaoHealthPreventCancerReportActivity_MembersInjector.create(riZhaoHealthPreventCancerReportActivityPresenterProvider);

    // Named for PensionInstitutionAllListActivity, but the only reader is the
    // PensionInstitutionAllListActivity2 injector created directly below.
    this.pensionInstitutionAllListActivityPresenterProvider =
        PensionInstitutionAllListActivityPresenter_Factory.create(
            MembersInjectors.<PensionInstitutionAllListActivityPresenter>noOp(), provideActivityProvider, provideBaseIViewProvider);

    this.pensionInstitutionAllListActivity2MembersInjector =
        PensionInstitutionAllListActivity2_MembersInjector.create(pensionInstitutionAllListActivityPresenterProvider);

    // IdTypeActivity has no presenter of its own here. It reuses the add family member step 2
    // provider that the first pass assigned.
    this.idTypeActivityMembersInjector =
        IdTypeActivity_MembersInjector.create(addFamilyMemberStep2ActivityPresenterProvider);

    // Final step. LocationAddressMatchActivity reuses the MainActivity presenter provider, which
    // the first pass assigned right after the Activity provider.
    this.locationAddressMatchActivityMembersInjector =
        LocationAddressMatchActivity_MembersInjector.create(mainAtyPresenterlmplProvider);
  }


  /**
   * Each inject overload below hands its argument to the injector field for that screen type.
   * Those fields are set in the constructor, so they are never null here. Java picks the overload
   * from the argument's static type, so a subclass instance passed as its parent type gets the
   * parent's injection.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(NewListActivity newListActivity) {
    newListActivityMembersInjector.injectMembers(newListActivity);
  }

  @Override
  public void inject(HtmlLoadActivity htmlLoadActivity) {
    htmlLoadActivityMembersInjector.injectMembers(htmlLoadActivity);
  }

  /**
   * There is no injector field for SpecialActivitiesActivity. The no-op injector leaves the
   * activity untouched, so this call has no effect on it.
   */
  @Override
  public void inject(SpecialActivitiesActivity specialActivitiesActivity) {
    MembersInjectors.<SpecialActivitiesActivity>noOp().injectMembers(specialActivitiesActivity);
  }

  /**
   * Unlike SpecialActivitiesActivity above, the detail screen does receive a presenter, from the
   * SpecialActivitiesDetailActivityPresenterlmpl provider.
   */
  @Override
  public void inject(SpecialActivitiesDetailActivity specialActivitiesDetailActivity) {
    specialActivitiesDetailActivityMembersInjector.injectMembers(specialActivitiesDetailActivity);
  }

  @Override
  public void inject(ServiceSearchActivity serviceSearchActivity) {
    serviceSearchActivityMembersInjector.injectMembers(serviceSearchActivity);
  }

  @Override
  public void inject(BookingPensionInstitutionActivity bookingPensionInstitutionActivity) {
    bookingPensionInstitutionActivityMembersInjector.injectMembers(bookingPensionInstitutionActivity);
  }

  @Override
  public void inject(PensionInstitutionSearchActivity pensionInstitutionSearchActivity) {
    pensionInstitutionSearchActivityMembersInjector.injectMembers(pensionInstitutionSearchActivity);
  }

  @Override
  public void inject(OrgServicereListActivity orgServicereListActivity) {
    orgServicereListActivityMembersInjector.injectMembers(orgServicereListActivity);
  }

  @Override
  public void inject(AllServiceTypeActivity allServiceTypeActivity) {
    allServiceTypeActivityMembersInjector.injectMembers(allServiceTypeActivity);
  }

  @Override
  public void inject(ActivityRegistrationActivity activityRegistrationActivity) {
    activityRegistrationActivityMembersInjector.injectMembers(activityRegistrationActivity);
  }

  @Override
  public void inject(MyActivitysActivity myActivitysActivity) {
    myActivitysActivityMembersInjector.injectMembers(myActivitysActivity);
  }

  @Override
  public void inject(CharityFundListActivity charityFundListActivity) {
    charityFundListActivityMembersInjector.injectMembers(charityFundListActivity);
  }

  @Override
  public void inject(CharityFundDetailActivity charityFundDetailActivity) {
    charityFundDetailActivityMembersInjector.injectMembers(charityFundDetailActivity);
  }

  @Override
  public void inject(PensionAllowanceListActivity pensionAllowanceListActivity) {
    pensionAllowanceListActivityMembersInjector.injectMembers(pensionAllowanceListActivity);
  }

  @Override
  public void inject(PensionAllowanceDetailActivity pensionAllowanceDetailActivity) {
    pensionAllowanceDetailActivityMembersInjector.injectMembers(pensionAllowanceDetailActivity);
  }

  /**
   * ApplyCharityFundActivity and ApplyPensionAllowanceActivity go through different injectors that
   * read one shared presenter provider.
   */
  @Override
  public void inject(ApplyCharityFundActivity applyCharityFundActivity) {
    applyCharityFundActivityMembersInjector.injectMembers(applyCharityFundActivity);
  }

  @Override
  public void inject(MyPensionAllowanceApplyActivity myPensionAllowanceApplyActivity) {
    myPensionAllowanceApplyActivityMembersInjector.injectMembers(myPensionAllowanceApplyActivity);
  }

  @Override
  public void inject(MyCharityFundApplyActivity myCharityFundApplyActivity) {
    myCharityFundApplyActivityMembersInjector.injectMembers(myCharityFundApplyActivity);
  }

  @Override
  public void inject(MyOrgApplyActivity myOrgApplyActivity) {
    myOrgApplyActivityMembersInjector.injectMembers(myOrgApplyActivity);
  }

  @Override
  public void inject(MyCharityFundApplyDetailActivity myCharityFundApplyDetailActivity) {
    myCharityFundApplyDetailActivityMembersInjector.injectMembers(myCharityFundApplyDetailActivity);
  }

  @Override
  public void inject(MyOrgApplyDetailActivity myOrgApplyDetailActivity) {
    myOrgApplyDetailActivityMembersInjector.injectMembers(myOrgApplyDetailActivity);
  }

  @Override
  public void inject(PensionInstitutionDetailActivity pensionInstitutionDetailActivity) {
    // The call chain for this overload runs as follows. The pension institution detail injector
    // asks its provider for a presenter. The factory obtains an Activity and a BaseIView from the
    // module's providers and builds the presenter. The injector then places the presenter in the
    // activity.
    pensionInstitutionDetailActivityMembersInjector.injectMembers(pensionInstitutionDetailActivity);
  }

  @Override
  public void inject(MessageListActivity messageListActivity) {
    messageListActivityMembersInjector.injectMembers(messageListActivity);
  }

  @Override
  public void inject(MsgTypeListActivity msgTypeListActivity) {
    msgTypeListActivityMembersInjector.injectMembers(msgTypeListActivity);
  }

  @Override
  public void inject(SpecialActivitiesSearchActivity specialActivitiesSearchActivity) {
    specialActivitiesSearchActivityMembersInjector.injectMembers(specialActivitiesSearchActivity);
  }

  @Override
  public void inject(ServiceDetailActivity serviceDetailActivity) {
    serviceDetailActivityMembersInjector.injectMembers(serviceDetailActivity);
  }

  @Override
  public void inject(ServiceOrderConfirmActivity serviceOrderConfirmActivity) {
    serviceOrderConfirmActivityMembersInjector.injectMembers(serviceOrderConfirmActivity);
  }

  @Override
  public void inject(PayChannelActivity payChannelActivity) {
    payChannelActivityMembersInjector.injectMembers(payChannelActivity);
  }

  @Override
  public void inject(OrderServiceActivity orderServiceActivity) {
    orderServiceActivityMembersInjector.injectMembers(orderServiceActivity);
  }

  @Override
  public void inject(OrderServiceListActivity orderServiceListActivity) {
    orderServiceListActivityMembersInjector.injectMembers(orderServiceListActivity);
  }

  @Override
  public void inject(OrderServiceDetailActivity orderServiceDetailActivity) {
    orderServiceDetailActivityMembersInjector.injectMembers(orderServiceDetailActivity);
  }

  @Override
  public void inject(MyAccountActivity myAccountActivity) {
    myAccountActivityMembersInjector.injectMembers(myAccountActivity);
  }

  @Override
  public void inject(MyAccountDetailActivity myAccountDetailActivity) {
    myAccountDetailActivityMembersInjector.injectMembers(myAccountDetailActivity);
  }

  @Override
  public void inject(MyAllOrderListActivity myAllOrderListActivity) {
    myAllOrderListActivityMembersInjector.injectMembers(myAllOrderListActivity);
  }

  @Override
  public void inject(OrderRecordActivity orderRecordActivity) {
    orderRecordActivityMembersInjector.injectMembers(orderRecordActivity);
  }

  /**
   * Same no-op handling as SpecialActivitiesActivity: nothing is injected into
   * PensionInstitutionAllListActivity. PensionInstitutionAllListActivity2, further down, does
   * receive a presenter.
   */
  @Override
  public void inject(PensionInstitutionAllListActivity pensionInstitutionAllListActivity) {
    MembersInjectors.<PensionInstitutionAllListActivity>noOp().injectMembers(pensionInstitutionAllListActivity);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  @Override
  public void inject(RegisterStep1Activity registerStep1Activity) {
    registerStep1ActivityMembersInjector.injectMembers(registerStep1Activity);
  }

  @Override
  public void inject(RegisterStep2Activity registerStep2Activity) {
    registerStep2ActivityMembersInjector.injectMembers(registerStep2Activity);
  }

  @Override
  public void inject(MyProfileActivity myProfileActivity) {
    myProfileActivityMembersInjector.injectMembers(myProfileActivity);
  }

  @Override
  public void inject(FamilyArchivesActivity familyArchivesActivity) {
    familyArchivesActivityMembersInjector.injectMembers(familyArchivesActivity);
  }

  /**
   * Supplies an ApplyCharityFundActivityPresenter, through the injector built from the charity
   * fund provider.
   */
  @Override
  public void inject(ApplyPensionAllowanceActivity applyPensionAllowanceActivity) {
    applyPensionAllowanceActivityMembersInjector.injectMembers(applyPensionAllowanceActivity);
  }

  @Override
  public void inject(ServiceAddressActivity serviceAddressActivity) {
    serviceAddressActivityMembersInjector.injectMembers(serviceAddressActivity);
  }

  /**
   * Supplies a PensionInstitutionDetailActivityPresenter, built with both module-backed providers,
   * as traced for the pension institution detail overload above.
   */
  @Override
  public void inject(WelfareDetailActivity welfareDetailActivity) {
    welfareDetailActivityMembersInjector.injectMembers(welfareDetailActivity);
  }

  /**
   * Supplies a ServiceAddressActivityPresenter, the same presenter type that
   * ServiceAddressActivity receives.
   */
  @Override
  public void inject(ServiceAddressListActivity serviceAddressListActivity) {
    serviceAddressListActivityMembersInjector.injectMembers(serviceAddressListActivity);
  }

  @Override
  public void inject(ActivityRegistrationActivity1 activityRegistrationActivity1) {
    activityRegistrationActivity1MembersInjector.injectMembers(activityRegistrationActivity1);
  }

  @Override
  public void inject(AddFamilyMemberStep2Activity addFamilyMemberStep2Activity) {
    addFamilyMemberStep2ActivityMembersInjector.injectMembers(addFamilyMemberStep2Activity);
  }

  @Override
  public void inject(HealthMainActivity healthMainActivity) {
    healthMainActivityMembersInjector.injectMembers(healthMainActivity);
  }

  @Override
  public void inject(PreventCancerReportActivity preventCancerReportActivity) {
    preventCancerReportActivityMembersInjector.injectMembers(preventCancerReportActivity);
  }

  @Override
  public void inject(DailyActivitiesActivity dailyActivitiesActivity) {
    dailyActivitiesActivityMembersInjector.injectMembers(dailyActivitiesActivity);
  }

  @Override
  public void inject(RiZhaoMainActivity riZhaoMainActivity) {
    riZhaoMainActivityMembersInjector.injectMembers(riZhaoMainActivity);
  }

  /**
   * Fills ChessActivity from both chess presenter providers in a single call.
   */
  @Override
  public void inject(ChessActivity chessActivity) {
    chessActivityMembersInjector.injectMembers(chessActivity);
  }

  @Override
  public void inject(ChessDetailsActivity chessDetailsActivity) {
    chessDetailsActivityMembersInjector.injectMembers(chessDetailsActivity);
  }

  @Override
  public void inject(PhysicalTherapyActivity physicalTherapyActivity) {
    physicalTherapyActivityMembersInjector.injectMembers(physicalTherapyActivity);
  }

  @Override
  public void inject(DiningHallActivity diningHallActivity) {
    diningHallActivityMembersInjector.injectMembers(diningHallActivity);
  }

  @Override
  public void inject(ThemeActivitiesActivity themeActivitiesActivity) {
    themeActivitiesActivityMembersInjector.injectMembers(themeActivitiesActivity);
  }

  @Override
  public void inject(ThemeActivitiesDetailsActivity themeActivitiesDetailsActivity) {
    themeActivitiesDetailsActivityMembersInjector.injectMembers(themeActivitiesDetailsActivity);
  }

  @Override
  public void inject(ShoppingCartBalanceActivity shoppingCartBalanceActivity) {
    shoppingCartBalanceActivityMembersInjector.injectMembers(shoppingCartBalanceActivity);
  }

  @Override
  public void inject(RiZhaoHealthActivity riZhaoHealthActivity) {
    riZhaoHealthActivityMembersInjector.injectMembers(riZhaoHealthActivity);
  }

  @Override
  public void inject(RiZhaoHealthPreventCancerReportActivity riZhaoHealthPreventCancerReportActivity) {
    riZhaoHealthPreventCancerReportActivityMembersInjector.injectMembers(riZhaoHealthPreventCancerReportActivity);
  }

  /**
   * The parameter is named after the first list activity, but its type is
   * PensionInstitutionAllListActivity2, and that type is what selects this overload and its
   * presenter-supplying injector.
   */
  @Override
  public void inject(PensionInstitutionAllListActivity2 pensionInstitutionAllListActivity) {
    pensionInstitutionAllListActivity2MembersInjector.injectMembers(pensionInstitutionAllListActivity);
  }

  /**
   * Supplies an AddFamilyMemberStep2ActivityPresenter.
   */
  @Override
  public void inject(IdTypeActivity activity) {
    idTypeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies a MainAtyPresenterlmpl.
   */
  @Override
  public void inject(LocationAddressMatchActivity activity) {
    locationAddressMatchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single module the component needs. build() checks that the module is present and
   * then passes the builder itself to the component constructor, whose setup passes read
   * activityModule.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called. build() refuses to go on while it is null.
     */
    private ActivityModule activityModule;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type, so callers see only the inject overloads. Calling build() twice
     * on one builder yields two separate components that share the same module object.
     */
    public ActivityComponent build() {
      // For example, with no activityModule call this throws IllegalStateException with the
      // message "com.evvirio.secretarylibrary.di.module.ActivityModule must be set", because
      // getCanonicalName returns the fully qualified class name.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Passing the builder lets both setup passes read activityModule directly. The constructor
      // does not store the builder.
      return new DaggerActivityComponent(this);
    }

    /**
     * Setter that returns the builder for chaining. A second call replaces the module passed
     * earlier.
     */
    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
