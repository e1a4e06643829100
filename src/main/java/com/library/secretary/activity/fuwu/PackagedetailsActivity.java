/*
 * Shows one service package and turns it into an order. initView reads the package, address,
 * member and page values from the launching intent, shows the provider phone and starts a GET for
 * the package details. onSuccess then fills the price, validity, address, provider name and
 * service-type strip. The pay button posts a create-order request, and its reply opens
 * OrdertopayActivity. Both replies arrive in the same onSuccess, so operationtype records which
 * request is in flight. isLoadingDetails and isSubmit keep pay from firing before the details
 * arrive or twice at once, and tapping the phone field dials it.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.HorizontalListView;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HorizontalAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.PurchaseDetailsBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.slider.SlideShowView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class PackagedetailsActivity extends BaseActivity implements IResponseParser {
    SlideShowView slideshowview;
    NetImageView netimageview;
    private Button topaybutton;
    private FuwShangBean fuwubean;
    HorizontalAdapter adapter;
    /**
     * Value of the "type" extra (0 when absent); it is sent as the servicePackage field of the
     * order.
     */
    int type;
    AddressBean addressbean;
    TextView packagetime,packageaddress,packageconnectway,packageshang,topayprice;
    /**
     * Tells onSuccess how to read the reply: 0 means package details (set by loadData), 1 means a
     * created order (set by submit).
     */
    int operationtype=0;
    HorizontalListView listview;
    TextView topleft,topright;
    ImageView topimage;
    /**
     * Value of the "page" extra (0 when absent); loadData sends it as pkSerPointSerTypeRelation to
     * select the package record.
     */
    int serviceepage;
    /**
     * Member from the "ubean" extra; submit needs it for the member key.
     */
    MemberBean mbean;
    @Override
    protected void init() {
        // Sets the layout resource for this screen through the inherited layoutId field.
        layoutId=R.layout.activity_packagedetails;
    }
    protected void initView() {
        setTitle(R.string.packagedetails);
        // All intent values are read before any request is built, because submit and loadData
        // depend on them.
        addressbean=(AddressBean)getIntent().getSerializableExtra("addressbean");
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        serviceepage=getIntent().getIntExtra("page",0);
        mbean= (MemberBean) getIntent().getSerializableExtra("ubean");
        type=getIntent().getIntExtra("type",0);
         slideshowview= (SlideShowView) findViewById(R.id.slideshowview);
         netimageview= (NetImageView) findViewById(R.id.netimageview);

        // The package uses the slide show, so the single network image stays hidden.
        netimageview.setVisibility(View.GONE);
        slideshowview.setVisibility(View.VISIBLE);
        topimage= (ImageView) findViewById(R.id.topimage);
        topleft= (TextView) findViewById(R.id.topleft);
        topright= (TextView) findViewById(R.id.topright);
        packageaddress= (TextView) findViewById(R.id.packageaddress);
        packageshang= (TextView) findViewById(R.id.packageshang);
        packagetime= (TextView) findViewById(R.id.packagetime);
        packageconnectway= (TextView) findViewById(R.id.packageconnectway);
        topayprice= (TextView) findViewById(R.id.topayprice);
        topaybutton= (Button) findViewById(R.id.topaybutton);

        listview = (HorizontalListView) findViewById(R.id.listview);
        // Starts empty; it is filled with the package's service-type relations when the detail
        // reply arrives.
        adapter = new HorizontalAdapter(this, 0);
        listview.setAdapter(adapter);
        // Sets operationtype to 0 before the request, so the reply is parsed as package details.
        loadData();
        // Shows the provider phone from the intent bean right away, without waiting for the
        // network; the null guard leaves the field as laid out.
        if (fuwubean!=null){
            packageconnectway.setText(fuwubean.getOrganization().getPhone());
        }
    }

    @Override
    protected void addListener() {
        packageconnectway.setOnClickListener(this);
        topaybutton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.topaybutton) {
            submit();
        } else if (id == R.id.packageconnectway) {
            // An empty phone field is ignored. Otherwise ACTION_CALL dials the number directly
            // instead of opening the dialer, which needs the CALL_PHONE permission on Android.
            if (packageconnectway.getText().toString().trim().equals("")) return;
            Intent intents = new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + packageconnectway.getText().toString().trim()));
            startActivity(intents);
        }
    }

    /**
     * Set by submit and cleared when the order reply or an error arrives, so repeated taps send
     * only one order.
     */
    private boolean isSubmit = false;

    /** True while the package detail request is pending; pay waits for it. */
    private boolean isLoadingDetails = false;

    /**
     * Builds and posts the create-order request. It needs mbean, addressbean and fuwubean from the
     * intent to be non-null. It returns early while an order is pending or the details are still
     * loading.
     */
    private void submit() {
        if (isSubmit || isLoadingDetails) {
            return;
        }
        isSubmit = true;
        // Must be set before the request is sent, so the reply goes to the order branch of
        // onSuccess.
        operationtype=1;
        HashMap<String, String> map=new HashMap<String, String>();
        // Start date is the current time in epoch milliseconds, as a decimal string.
        map.put("takeEffectDate",System.currentTimeMillis()+"");
        map.put("servicePackage",type+"");
        map.put("serviceType","");
        map.put("member",mbean.getPkMember()+"");
        map.put("emptionType","ServicePackage");
        map.put("description","");
        map.put("pkContactAddress",addressbean.getPkContactAddress()+"");
        map.put("number","");
        // Asks the server to return only these order fields; they become the CreateOrderBean
        // passed on to the payment screen.
        map.put("fetchProperties","pkPreOrder,code,price,remark,createDate");
        map.put("servicePoint",fuwubean.getPkServicePoint()+"");
        RequestManager requestManager=new RequestManager();
        requestManager.requestXutils(this, BaseConfig.CREATEORDER(),map, HttpRequest.HttpMethod.POST,this);
    }

    private void loadData() {
        operationtype=0;
        // Cleared in onSuccess or onError; until then submit refuses to run.
        isLoadingDetails = true;
        HashMap<String, String> mParamsMap = new HashMap<String, String>();
        mParamsMap.put("pkSerPointSerTypeRelation", serviceepage+"");
        // Limits the reply to the package fields read in onSuccess: price, name, image number,
        // organization name, address and phone, validity, and per-service-type names and
        // quantities.
        mParamsMap.put("fetchProperties", "servicePackage.pkServicePackage,servicePackage.name,price,servicePackage.imgNubmer," +
                "servicePackage.organization.name,servicePackage.organization.registerAddress.fullName,servicePackage.organization.phone,servicePackage.servPackServTypeRelations.serviceType.name," +
                "servicePackage.validPeriod.value,servicePackage.servPackServTypeRelations.quantitys");
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.QUERYPURCHASEDETAILS1(), mParamsMap, HttpRequest.HttpMethod.GET, this);
    }
    @Override
    public void onSuccess(String result) {
        // Dispatches on whichever request set operationtype last. submit cannot run while details
        // are loading, so the two never overlap.
        if (operationtype==0){
            // Cleared before the checks below, so pay is enabled again even when the reply is
            // empty or parses to null.
            isLoadingDetails = false;
            if (result.equals("")) return;
            PurchaseDetailsBean pb = JsonUtils.getGson().fromJson(result,PurchaseDetailsBean.class);
            if (pb == null) return;
            PurchaseDetailsBean.ServicePackageEntity.ValidPeriodEntity validPeriod = null;
            topleft.setText("\uffe5"+pb.getPrice());
            topayprice.setText("\uffe5"+pb.getPrice());
            if (pb.getServicePackage()!=null){
                validPeriod=pb.getServicePackage().getValidPeriod();
            packagetime.setText(validPeriod.getValue());
            packageaddress.setText(pb.getServicePackage().getOrganization().getRegisterAddress().getFullName());
                packageshang.setText(pb.getServicePackage().getOrganization().getName());
                ArrayList<String> imageUrls=new ArrayList<>();
                // The icon URL is the base icon address plus "_" and the package key, e.g. key 12
                // gives base + "_12".
                imageUrls.add(BaseConfig.GETSERVICEPACKAGEICON()+"_"+pb.getServicePackage().getPkServicePackage());

                // Fills the horizontal list with one entry per service-type relation of the
                // package.
                adapter.addData(pb.getServicePackage().getServPackServTypeRelations());
            }


        }else if (operationtype==1){
            // An empty order reply clears isSubmit so the user can tap pay again.
            if (result.equals("")) { isSubmit=false; return; }
            CreateOrderBean crb = JsonUtils.getGson().fromJson(result,CreateOrderBean.class);
            Intent intent;
            Bundle bundle;
            // The payment screen gets both the new order and the service-point bean it was made
            // for.
            intent= new Intent(this, OrdertopayActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("createorderbean", crb);
            bundle.putSerializable("fuwubean", fuwubean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Cleared only after the next screen is launched, so a second tap in between is still
            // ignored.
            isSubmit=false;
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // allow the order to be submitted again after a failed request
        isSubmit = false;
        // Both flags are cleared whichever request failed, because operationtype is not checked
        // here.
        isLoadingDetails = false;
        T.show(errorNo, this);
    }

    @Override
    public void operation() {

    }
}
