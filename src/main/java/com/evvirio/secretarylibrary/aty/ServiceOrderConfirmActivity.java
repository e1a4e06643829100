/*
 * Shows an order-confirmation screen for the service or service package passed in the launching
 * Intent under "data". The screen lets the user pick a member and a service address through child
 * screens, change the quantity and accept an agreement before submitting. init fills the views
 * from the ServiceDetail and asks the presenter for the organization's agreements, which return
 * through backServiceAgreement. onActivityResult sets pkMember, contactAddress, pkContactAddress
 * and shequId; the pay click needs pkMember and contactAddress to be non-zero before it calls
 * confirmOrder. When the presenter answers through backData, the total is parsed back out of
 * totalPriceTv and sent with serviceClassMap to the payment screen.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.ConfirmOrder;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.bean.ServiceAgreement;
import com.evvirio.secretarylibrary.bean.ServiceDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ServiceOrderConfirmActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceOrderConfirmActivityPresenter;
import com.evvirio.secretarylibrary.webview.H5LoadActivity;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the View side of the contract, so the presenter reports results by calling
 * backServiceAgreement and backData on this activity.
 */
public class ServiceOrderConfirmActivity extends BaseActivity implements ServiceOrderConfirmActivityContract.View{

    /**
     * Filled by the Dagger component in onCreate; init calls it, so injection must happen before
     * init.
     */
    @Inject
    ServiceOrderConfirmActivityPresenter serviceOrderConfirmActivityPresenter;
    @BindView(R.mipmap.mubei)
    ImageView image;
    @BindView(R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;
    @BindView(R.mipmap.weixinzhifu)
    TextView price;
    @BindView(R.mipmap.zhangzhe_normal)
    TextView rewriteAddress;
    @BindView(R.mipmap.wd_ddgl_icon)
    LinearLayout personlayout;
    @BindView(R.mipmap.splashimg_top)
    TextView name;
    @BindView(R.mipmap.txlb)
    TextView payTv;
    @BindView(R.mipmap.pic_05)
    LinearLayout layout_2;
    @BindView(R.mipmap.home_service_icon_location)
    TextView deleteTv;
    @BindView(R.mipmap.jiin_icon)
    TextView fundTabTv;
    @BindView(R.mipmap.bottom)
    TextView addTv;
    @BindView(R.mipmap.tizhong)
    TextView organizationNameTv;
    @BindView(R.mipmap.em_icon_mute_normal)
    CheckBox checkBox;
    @BindView(R.mipmap.tjsb)
    View paddingView;
    @BindView(R.mipmap.yuyue_fwwc_bg)
    EditText remarkEdt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.service_area)
    TextView serviceAreaTv;
    @BindView(R.id.self_pay_tab)
    TextView selfPayTabTv;
    @BindView(R.id.tel)
    TextView telTv;
    @BindView(R.id.total_price)
    TextView totalPriceTv;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.go_right)
    TextView countTv;
    @BindView(R.id.service_agree)
    TextView serviceAgreeTv;
    @BindView(R.id.service_agree_layout)
    LinearLayout serviceAgreeLayout;
    @BindView(R.id.servce_count)
    TextView  servceCount;
    @BindView(R.id.sv)
    ScrollView scrollView;

    /**
     * Request codes that onActivityResult uses to tell which child screen returned: the member
     * picker or the address list.
     */
    private static final int SELECT_PERSON = 1;
    private static final int REWRITE_PERSON_ADDRESS = 2;

    /**
     * Address key sent as a string to confirmOrder; both the address pick and the member pick set
     * it together with contactAddress.
     */
    private int pkContactAddress;
    /**
     * Same address key held as a long; the pay click treats 0 as "no address chosen yet".
     */
    private long contactAddress;
    /**
     * pkMemberPool of the chosen member, 0 until one is picked; the address list opens only when
     * it is positive.
     */
    private long pkMember;
    /**
     * Town-street id of the chosen member; confirmOrder receives it as a string, or as "" when it
     * is 0.
     */
    private long shequId;
    private ServiceDetail serviceDetail;
    private String DataStr;
    /**
     * Holds "funding" and/or "selfPaying" mapped to true only for the payment modes the service
     * offers; an absent key means the mode is not offered. The payment screen receives the map.
     */
    private Map<String ,Object> serviceClassMap=new HashMap<>();
    //服务地区信息
    private List<String> serviceAreaFullNames = new ArrayList<>();
    /**
     * When non-empty, the pay click requires checkBox to be checked; backServiceAgreement replaces
     * it only with a non-empty list.
     */
    private List<ServiceAgreement> agreementList =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_service_order_confirm);
        // Injection and view binding must both come before init, because init writes to bound
        // views and calls the presenter.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("确认订单");
        servceCount.setVisibility(View.INVISIBLE);
        // If no ServiceDetail was passed, every view keeps its layout state and only the scroll
        // reset below runs.
        serviceDetail = (ServiceDetail) getIntent().getSerializableExtra("data");
        if (serviceDetail!=null){
            List<ServiceDetail.ServiceAreaBean> serviceAreaList = serviceDetail.getServiceArea();
            if (serviceAreaList!=null && serviceAreaList.size()>0){
                // Short names are joined with "、" while full names are collected in the same order
                // for the member picker; areas A and B give "A、B、", then the last separator is
                // removed to give "A、B".
                StringBuffer sb = new StringBuffer("");
                serviceAreaFullNames.clear();
                for (ServiceDetail.ServiceAreaBean areaBean:serviceAreaList){
                    sb.append(areaBean.getName());
                    sb.append("、");
                    serviceAreaFullNames.add(areaBean.getFullName());
                }
                // The list is non-empty here, so at least one separator was appended and this
                // removes the trailing one.
                if (sb.length()>0){
                    sb.deleteCharAt(sb.length()-1);
                }
                serviceAreaTv.setVisibility(View.VISIBLE);
                serviceAreaTv.setText(sb.toString());
            }
            ServiceDetail.OrgServiceRelationBean orgServiceRelationBean = serviceDetail.getOrgServiceRelation();
            // The relation type decides which server path the picture comes from and whether the
            // ServiceType or the ServicePackage supplies the name and the payment flags.
            if (orgServiceRelationBean.getType().getKey().equals("ServiceType")) {
                ImageLoader.with(mContext)
                        .load(mContext.getResources().getString(com.evvirio.secretarylibrary.R.string.SERVER_PATH) + "api/attachment/servicetype/typePicture2_" + orgServiceRelationBean.getServiceType().getPkServiceType())
                        .into(image);
                title.setText(orgServiceRelationBean.getServiceType().getName());
                // Three combinations are handled: both flags YES shows both tabs and the spacer;
                // funding only shows the fund tab; self-paying only shows the self-pay tab. Any
                // other combination, including a null flag, leaves the tabs as laid out and the
                // map empty.
                if (orgServiceRelationBean.getServiceType().getFunding()!=null && orgServiceRelationBean.getServiceType().getFunding().getKey().equals("YES") && orgServiceRelationBean.getServiceType().getSelfPaying()!= null && orgServiceRelationBean.getServiceType().getSelfPaying().getKey().equals("YES")){
                    fundTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.VISIBLE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                    serviceClassMap.put("funding",true);
                    serviceClassMap.put("selfPaying",true);
                }
                if (orgServiceRelationBean.getServiceType().getFunding()!=null && orgServiceRelationBean.getServiceType().getFunding().getKey().equals("YES") && orgServiceRelationBean.getServiceType().getSelfPaying()!=null && orgServiceRelationBean.getServiceType().getSelfPaying().getKey().equals("NO")){
                    fundTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.GONE);
                    serviceClassMap.put("funding",true);
                }
                if (orgServiceRelationBean.getServiceType().getFunding()!=null && orgServiceRelationBean.getServiceType().getFunding().getKey().equals("NO") && orgServiceRelationBean.getServiceType().getSelfPaying() != null && orgServiceRelationBean.getServiceType().getSelfPaying().getKey().equals("YES")){
                    fundTabTv.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                    serviceClassMap.put("selfPaying",true);
                }
            }
            // Mirrors the ServiceType branch above, but for a package, using its photo path and
            // its own funding and self-paying flags.
            if (orgServiceRelationBean.getType().getKey().equals("ServicePackage")){
                ImageLoader.with(mContext)
                        .load(mContext.getResources().getString(com.evvirio.secretarylibrary.R.string.SERVER_PATH)+"api/attachment/servicepackage/servicePackagePhoto1_" + orgServiceRelationBean.getServicePackage().getPkServicePackage())
                        .into(image);
                title.setText(orgServiceRelationBean.getServicePackage().getName());
                if (orgServiceRelationBean.getServicePackage().getFunding()!=null && orgServiceRelationBean.getServicePackage().getFunding().getKey().equals("YES") && orgServiceRelationBean.getServicePackage().getSelfPaying() != null && orgServiceRelationBean.getServicePackage().getSelfPaying().getKey().equals("YES")){
                    fundTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.VISIBLE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                    serviceClassMap.put("funding",true);
                    serviceClassMap.put("selfPaying",true);
                }
                if (orgServiceRelationBean.getServicePackage().getFunding()!=null && orgServiceRelationBean.getServicePackage().getFunding().getKey().equals("YES") && orgServiceRelationBean.getServicePackage().getSelfPaying()!=null && orgServiceRelationBean.getServicePackage().getSelfPaying().getKey().equals("NO")){
                    fundTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.GONE);
                    serviceClassMap.put("funding",true);
                }
                if (orgServiceRelationBean.getServicePackage().getFunding()!=null && orgServiceRelationBean.getServicePackage().getFunding().getKey().equals("NO") && orgServiceRelationBean.getServicePackage().getSelfPaying() != null && orgServiceRelationBean.getServicePackage().getSelfPaying().getKey().equals("YES")){
                    fundTabTv.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                    serviceClassMap.put("selfPaying",true);
                }
            }
            organizationNameTv.setText(orgServiceRelationBean.getOrganization().getName());
            // The unit price and the starting total use the same two-decimal format; the add and
            // delete clicks recompute the total.
            price.setText("￥ "+ CeleryToolsUtils.decimalFormat(orgServiceRelationBean.getPrice().doubleValue(),2));
            // backData splits this text on "￥" and parses the part after it, so the text must stay
            // "￥" followed by a plain number.
            totalPriceTv.setText("￥"+CeleryToolsUtils.decimalFormat(orgServiceRelationBean.getPrice().doubleValue(),2));
            // Agreements are fetched by the organization key; the answer arrives asynchronously in
            // backServiceAgreement.
            serviceOrderConfirmActivityPresenter.getServiceAgreement(serviceDetail.getOrgServiceRelation().getOrganization().getPkOrganization());
        }
        // Returns the scroll view to the top after the content has been filled.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Dispatches each click by view id to the member picker, address change, quantity change or
     * submit logic.
     */
    @OnClick({R.mipmap.wd_ddgl_icon, R.mipmap.zhangzhe_normal,R.mipmap.home_service_icon_location, R.mipmap.bottom, R.mipmap.txlb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the member picker in mode 1 with the service areas' full names; the chosen
            // member comes back under SELECT_PERSON.
            case R.id.personlayout:
                Intent personalIntent = new Intent(mContext,FamilyArchivesActivity.class);
                personalIntent.putExtra("type",1);
                personalIntent.putExtra("serviceAreaFullNames",(Serializable)serviceAreaFullNames);
                startActivityForResult(personalIntent,SELECT_PERSON);
                break;
            case R.id.rewrite_address:
                // An address can be changed only after a member is chosen, because the list is
                // opened for that member. pkMember is passed through Integer.valueOf, so it must
                // fit in an int.
                if (pkMember>0){
                    Intent intent=new Intent (mContext,ServiceAddressListActivity.class);
                    intent.putExtra("pkMemberPool",Integer.valueOf(""+pkMember));
                    startActivityForResult(intent,REWRITE_PERSON_ADDRESS);
                }
            break;
            case R.id.add_tv:
                // countTv must always hold integer text, because every branch parses it. The total
                // is unit price × count, shown with two decimals like the unit price.
                countTv.setText(""+(Integer.valueOf(countTv.getText().toString())+1));
                // Example: a unit price of 12.5 and a new count of 3 give "37.50".
                String price = ""+CeleryToolsUtils.decimalFormat(serviceDetail.getOrgServiceRelation().getPrice().doubleValue() * Integer.valueOf(countTv.getText().toString()),2);
                totalPriceTv.setText("￥"+price);
                break;
            case R.id.delete_tv:
                // The count never drops below 1; at 1 the total is still recomputed and stays
                // equal to the unit price.
                if(Integer.valueOf(countTv.getText().toString()) > 1){
                    countTv.setText(""+(Integer.valueOf(countTv.getText().toString())-1));
                }
                String totalPrice = ""+CeleryToolsUtils.decimalFormat(serviceDetail.getOrgServiceRelation().getPrice().doubleValue() * Integer.valueOf(countTv.getText().toString()),2);
                totalPriceTv.setText("￥"+totalPrice);
                break;
            case R.id.pay_tv:
                // Both a member and an address key are required. Otherwise the prompt asks for the
                // address when the address text is empty, and for a member when it is not.
                if (pkMember != 0 && contactAddress!=0){
                    // Acceptance of the agreement is enforced only when the organization returned
                    // at least one agreement.
                    if (agreementList!=null && agreementList.size()>0 && !checkBox.isChecked()){
                        CeleryToast.showShort(mContext,"请阅读同意服务协议！");
                    }else {
                        serviceOrderConfirmActivityPresenter.confirmOrder(pkMember,contactAddress, Integer.valueOf(countTv.getText().toString()),serviceDetail.getOrgServiceRelation().getPkOrgServiceRelation(),remarkEdt.getText().toString(),(shequId>0)?(""+shequId):"",""+pkContactAddress);
                    }
                }else{
                    if (TextUtils.isEmpty(addressTv.getText().toString())){
                        CeleryToast.showShort(mContext,"请完善长者服务地址");
                    }else {
                        CeleryToast.showShort(mContext,"请选择长者");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; on RESULT_OK the data Intent is expected to carry a
        // "data" extra.
        if (resultCode==RESULT_OK){
            switch (requestCode){
            case REWRITE_PERSON_ADDRESS:
                // The chosen address overrides the address key that came with the member, setting
                // both address fields to the same key.
                ServiceAddress  contactAddressBean= (ServiceAddress) data.getSerializableExtra("data");
                pkContactAddress = contactAddressBean.getPkContactAddress();
                //获取服务地址
                contactAddress =contactAddressBean.getPkContactAddress();
                // Province, city, area, office and community names are joined without separators,
                // skipping null or empty parts, and the detail address is appended last.
                StringBuffer sbAddress = new StringBuffer("");
                if (null != contactAddressBean.getProvince() && !TextUtils.isEmpty(contactAddressBean.getProvince().getName())) {
                    sbAddress.append(contactAddressBean.getProvince().getName());
                }
                if (null != contactAddressBean.getCity() && !TextUtils.isEmpty(contactAddressBean.getCity().getName())) {
                    sbAddress.append(contactAddressBean.getCity().getName());
                }
                if (null != contactAddressBean.getArea() && !TextUtils.isEmpty(contactAddressBean.getArea().getName())) {
                    sbAddress.append(contactAddressBean.getArea().getName());
                }
                if (null != contactAddressBean.getOffice() && !TextUtils.isEmpty(contactAddressBean.getOffice().getName())) {
                    sbAddress.append(contactAddressBean.getOffice().getName());
                }
                if (null != contactAddressBean.getCommunity() && !TextUtils.isEmpty(contactAddressBean.getCommunity().getName())) {
                    sbAddress.append(contactAddressBean.getCommunity().getName());
                }
                addressTv.setText(sbAddress.toString() + contactAddressBean.getDetailAddress());
                break;
            case SELECT_PERSON:
                MemberByPersonal member = (MemberByPersonal) data.getSerializableExtra("data");
                initData(member);
                break;
            }
        }
    }

    /**
     * Copies the chosen member's ids and contact details into the fields and views; this replaces
     * any address picked earlier with the member's own service address.
     */
    private void initData(MemberByPersonal member) {
        // Ids are converted through Double, so a value that prints as "12.0" becomes 12; a missing
        // value resets the field to 0.
        if (member.getTownStreetId() != null && !TextUtils.isEmpty(""+member.getTownStreetId())) {
            shequId = Double.valueOf(""+member.getTownStreetId()).intValue();
        } else {
            shequId = 0;
        }
        // A member without an address key leaves both address fields at 0, so the pay click shows
        // an address prompt until an address is picked.
        if (member.getPkContactAddress()!=null && !TextUtils.isEmpty(""+member.getPkContactAddress())){
            pkContactAddress = Double.valueOf(""+member.getPkContactAddress()).intValue();
            contactAddress = Double.valueOf(""+member.getPkContactAddress()).longValue();
        } else {
            pkContactAddress = 0;
            contactAddress = 0;
        }
        pkMember = member.getPkMemberPool();
        // Without a nickname, the shown name starts with the two tab characters.
        String nickName="";
        if(!TextUtils.isEmpty(member.getNickName())){
            nickName = member.getNickName();
        }
        name.setText(nickName+"\t\t"+member.getName());
        telTv.setText(member.getPhone());
        addressTv.setText(member.getServiceDetailAddress());
    }

    @Override
    public void backServiceAgreement(List<ServiceAgreement> serviceAgreementList) {
        // Only the first agreement is shown and linked. A null or empty list hides the agreement
        // row and leaves agreementList as it was.
        if (serviceAgreementList!=null && serviceAgreementList.size()>0){
            agreementList = serviceAgreementList;
            serviceAgreeLayout.setVisibility(View.VISIBLE);
            // Declared final so the click listener can read it to open the agreement text in
            // H5LoadActivity.
            final ServiceAgreement serviceAgreement = serviceAgreementList.get(0);
            if (serviceAgreement!=null){
                serviceAgreeTv.setText("<<"+serviceAgreement.getTitle()+">>");
                serviceAgreeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,H5LoadActivity.class);
                        intent.putExtra("title",serviceAgreement.getTitle());
                        intent.putExtra("html",serviceAgreement.getContent());
                        startActivity(intent);
                    }
                });
            }
        }else {
            serviceAgreeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void backData(ConfirmOrder data) {
        // Runs once the presenter has created the pre-order; a null result does nothing.
        if (data!=null){
            Intent intent = new Intent(mContext,PayChannelActivity.class);
            intent.putExtra("pkMemberPool",pkMember);
            // "￥37.50" splits into "" and "37.50", so element 1 gives 37.5.
            String priceStr = totalPriceTv.getText().toString().split("￥")[1];
            double totalPrice = Double.valueOf(priceStr);
            intent.putExtra("serviceClassMap",(Serializable)serviceClassMap);
            intent.putExtra("totalPrice",totalPrice);
            intent.putExtra("pkPreOrder",data.getPkPreOrder());
            // The quantity is read from countTv when the answer arrives, not when the order was
            // sent.
            intent.putExtra("quantity",Integer.valueOf(countTv.getText().toString()));
            startActivity(intent);
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard opened for the remark field whenever the screen is paused.
        super.onPause();
        CeleryToolsUtils.HideKeyboard(remarkEdt);
    }
}
