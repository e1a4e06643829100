/*
 * Declares the Dagger component that injects dependencies into the app's activities. Dagger
 * generates an implementation of this interface at build time, and each inject overload fills the
 * @Inject-annotated fields and methods of the passed activity with objects built from the bindings
 * in ActivityModule. A caller must build the component and call inject on an activity before
 * reading its injected fields, which stay null until then. Every activity that declares injected
 * members needs its own overload here, because Dagger writes a separate injector for each declared
 * parameter type.
 */
package com.evvirio.secretarylibrary.di.component;

import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity;
import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity1;
import com.evvirio.secretarylibrary.aty.AddFamilyMemberStep2Activity;
import com.evvirio.secretarylibrary.aty.AllServiceTypeActivity;
import com.evvirio.secretarylibrary.aty.ApplyCharityFundActivity;
import com.evvirio.secretarylibrary.aty.ApplyPensionAllowanceActivity;
import com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity;
import com.evvirio.secretarylibrary.aty.CharityFundDetailActivity;
import com.evvirio.secretarylibrary.aty.CharityFundListActivity;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.IdTypeActivity;
import com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity;
import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MsgTypeListActivity;
import com.evvirio.secretarylibrary.aty.MyAccountActivity;
import com.evvirio.secretarylibrary.aty.MyAccountDetailActivity;
import com.evvirio.secretarylibrary.aty.MyActivitysActivity;
import com.evvirio.secretarylibrary.aty.MyAllOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyActivity;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyDetailActivity;
import com.evvirio.secretarylibrary.aty.MyOrgApplyActivity;
import com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity;
import com.evvirio.secretarylibrary.aty.MyPensionAllowanceApplyActivity;
import com.evvirio.secretarylibrary.aty.MyProfileActivity;
import com.evvirio.secretarylibrary.aty.NewListActivity;
import com.evvirio.secretarylibrary.aty.OrderDetailActivity;
import com.evvirio.secretarylibrary.aty.OrderRecordActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceDetailActivity;
import com.evvirio.secretarylibrary.aty.OrderServiceListActivity;
import com.evvirio.secretarylibrary.aty.OrgServicereListActivity;
import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceDetailActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity2;
import com.evvirio.secretarylibrary.aty.PensionInstitutionDetailActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionSearchActivity;
import com.evvirio.secretarylibrary.aty.RegisterStep1Activity;
import com.evvirio.secretarylibrary.aty.RegisterStep2Activity;
import com.evvirio.secretarylibrary.aty.ServiceAddressActivity;
import com.evvirio.secretarylibrary.aty.ServiceAddressListActivity;
import com.evvirio.secretarylibrary.aty.ServiceDetailActivity;
import com.evvirio.secretarylibrary.aty.ServiceOrderConfirmActivity;
import com.evvirio.secretarylibrary.aty.ServiceSearchActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesSearchActivity;
import com.evvirio.secretarylibrary.aty.WelfareDetailActivity;
import com.evvirio.secretarylibrary.aty.myhealth.HealthMainActivity;
import com.evvirio.secretarylibrary.aty.myhealth.PreventCancerReportActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ChessDetailsActivity;
import com.evvirio.secretarylibrary.aty.rizhao.DailyActivitiesActivity;
import com.evvirio.secretarylibrary.aty.rizhao.DiningHallActivity;
import com.evvirio.secretarylibrary.aty.rizhao.PhysicalTherapyActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthPreventCancerReportActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ShoppingCartBalanceActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesDetailsActivity;
import com.evvirio.secretarylibrary.di.module.ActivityModule;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * The argument's static type, not its name, picks the overload: inject(this) inside
     * ActivityRegistrationActivity1 resolves here at compile time, while passing it through a
     * supertype reference would select another overload or fail to compile.
     */
    void inject(ActivityRegistrationActivity1 preProcActivity);

    /**
     * The two list activities get separate methods because Dagger injects only the members visible
     * on the declared parameter type; if one extended the other, using the parent's method would
     * skip fields declared only in the child.
     */
    void inject(PensionInstitutionAllListActivity activity);

    void inject(PensionInstitutionAllListActivity2 activity);

    void inject(ApplyCharityFundActivity activity);

    void inject(MyCharityFundApplyActivity activity);

    void inject(CharityFundDetailActivity activity);

    void inject(MyCharityFundApplyDetailActivity activity);

    void inject(HealthMainActivity activity);

    void inject(FamilyArchivesActivity activity);

    void inject(AddFamilyMemberStep2Activity activity);


    void inject(MyProfileActivity activity);

    void inject(ServiceSearchActivity activity);

    void inject(PensionInstitutionSearchActivity activity);

    void inject(MyOrgApplyDetailActivity activity);

    void inject(MyOrgApplyActivity activity);
    void inject(OrgServicereListActivity activity);

    void inject(PensionInstitutionDetailActivity activity);

    /**
     * Parameter names such as activitye have no effect on the generated injector; only the types
     * matter, so renaming them changes nothing at runtime.
     */
    void inject(MessageListActivity activitye);
    void inject(DiningHallActivity activitye);

    void inject(MsgTypeListActivity activity);

    void inject(ActivityRegistrationActivity activitye);

    void inject(RegisterStep1Activity activitye);

    void inject(MyActivitysActivity activitye);
    void inject(ThemeActivitiesActivity activity);

    void inject(ThemeActivitiesDetailsActivity activity);

    void inject(SpecialActivitiesActivity activitye);

    void inject(SpecialActivitiesDetailActivity activitye);

    void inject(SpecialActivitiesSearchActivity activitye);

    void inject(RegisterStep2Activity activitye);

    void inject(HtmlLoadActivity activitye);

    void inject(WelfareDetailActivity activitye);

    void inject(ApplyPensionAllowanceActivity activity);

    void inject(PensionAllowanceListActivity activity);
    void inject(PhysicalTherapyActivity activity);


    void inject(PensionAllowanceDetailActivity activity);

    void inject(MyPensionAllowanceApplyActivity activity);
    void inject(PreventCancerReportActivity activity);
    void inject(RiZhaoHealthPreventCancerReportActivity activity);
    void inject(BookingPensionInstitutionActivity activity);
    /**
     * Each inject method returns void and mutates the given activity in place rather than
     * producing a new object, so it must run before the activity reads any injected field.
     */
    void inject(MainActivity activity);
    void inject(IdTypeActivity activity);
    void inject(ServiceAddressActivity activity);
    void inject(ServiceAddressListActivity activity);
    void inject(CharityFundListActivity activity);
    void inject(ServiceOrderConfirmActivity activity);
    void inject(AllServiceTypeActivity activity);
    void inject(ServiceDetailActivity activity);
    void inject(NewListActivity activity);
    void inject(OrderServiceActivity activity);
    void inject(OrderServiceListActivity activity);
    void inject(OrderServiceDetailActivity activity);
    void inject(LocationAddressMatchActivity activity);
    void inject(PayChannelActivity activity);
    void inject(OrderRecordActivity activity);
    void inject(OrderDetailActivity activity);

    void inject(MyAllOrderListActivity activity);
    void inject(MyAccountActivity activity);
    void inject(MyAccountDetailActivity activity);

    void inject(RiZhaoHealthActivity activity);
    void inject(ShoppingCartBalanceActivity activity);
    void inject(ChessActivity activity);
    void inject(ChessDetailsActivity activity);
    void inject(DailyActivitiesActivity activity);
    /**
     * Declaration order carries no meaning to Dagger, so these methods can be grouped or reordered
     * freely without changing what gets injected.
     */
    void inject(RiZhaoMainActivity activity);
}
