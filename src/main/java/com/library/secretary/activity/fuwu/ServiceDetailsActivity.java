/*
 * Shows the details of one pre-order chosen by the "pkpre" intent extra. init supplies the layout
 * id, initView binds the views, attaches an empty horizontal adapter and calls load. load sends a
 * GET request with the activity itself as the response parser. onSuccess then fills the banner
 * image, the price, sold count, order code, organization, address, phone, expiry and status, and
 * appends the order contents to the adapter.
 */
package com.library.secretary.activity.fuwu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.HorizontalListView;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HorizontalAdapter;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.ServiceDetailsBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.slider.SlideShowView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 服务详情页
 */

public class ServiceDetailsActivity extends BaseActivity implements IResponseParser {
    NetImageView netimageview;
    TextView topleft, topright, packageshang, packageordernum, packageaddress, packageexpirationtime, packageconnectway, packagesatus;
    SlideShowView slideshowview;
    LinearLayout my_layout;
    HorizontalListView listview;
    FuwShangBean fuwubean;
    HorizontalAdapter adapter;
    ImageView topimage;
    /**
     * Primary key of the pre-order to show; it is 0 when the intent has no "pkpre" extra.
     */
    int pkPreorder;

    /**
     * Supplies the layout resource through the inherited layoutId field.
     */
    @Override
    protected void init() {
        layoutId = R.layout.activity_service_details;
    }

    /**
     * The adapter is attached here, before load runs, so onSuccess has a target for the order
     * contents.
     */
    @Override
    protected void initView() {
        setTitle(R.string.servicedetails);
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        topimage = (ImageView) findViewById(R.id.topimage);
        netimageview = (NetImageView) findViewById(R.id.netimageview);
        topleft = (TextView) findViewById(R.id.topleft);
        topright = (TextView) findViewById(R.id.topright);
        packageordernum = (TextView) findViewById(R.id.packageordernum);
        slideshowview = (SlideShowView) findViewById(R.id.slideshowview);
        packageexpirationtime = (TextView) findViewById(R.id.packageexpirationtime);
        packageaddress = (TextView) findViewById(R.id.packageaddress);
        packageshang = (TextView) findViewById(R.id.packageshang);
        packageconnectway = (TextView) findViewById(R.id.packageconnectway);
        packagesatus = (TextView) findViewById(R.id.packagesatus);
        my_layout = (LinearLayout) findViewById(R.id.my_layout);
        pkPreorder = getIntent().getIntExtra("pkpre", 0);
        listview = (HorizontalListView) findViewById(R.id.listview);
        adapter = new HorizontalAdapter(this, 1);
        listview.setAdapter(adapter);
        load();
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void operation() {

    }

    /**
     * fetchProperties names the nested fields the server should include. Every field that
     * onSuccess reads appears in this list, for example
     * preOrder.createOrganization.registerAddress.fullName for the address line. Removing an entry
     * here can leave the matching getter empty.
     */
    private void load() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("preOrder", pkPreorder + "");
        map.put("fetchProperties", "servicePackage.imgNubmer,serviceType.pkServiceType,servicePackage.pkServicePackage,preOrder.pkPreOrder,preOrder.code,preOrder.price,preOrder.orderContents.serviceType.name,preOrder.createOrganization.name,preOrder.createOrganization.phone,preOrder.createOrganization.registerAddress.fullName,preOrder.orderContents.sendNum,preOrder.orderContents.toBeSent,preOrder.orderContents.days,preOrder.version,preOrder.status,preOrder.startDate,preOrder.endDate,preOrder.random");
        RequestManager requestManager = new RequestManager();
        // The activity is its own IResponseParser, so the reply arrives in onSuccess or onError
        // below.
        requestManager.requestXutils(this, BaseConfig.QUERYSERVICEONE(), map, HttpRequest.HttpMethod.GET, this);
    }

    /**
     * An empty reply is skipped without any message, and the views keep their layout defaults.
     */
    @Override
    public void onSuccess(String responseString) {
        if(!responseString.equals("")) {
            ServiceDetailsBean bean = JsonUtils.getGson().fromJson(responseString, ServiceDetailsBean.class);
            if (bean != null) {
                // The default image stays visible until the remote image loads.
                netimageview.setScaleType(ImageView.ScaleType.FIT_XY);
                netimageview.setDefaultImage(R.mipmap.banner_1_moren);
                // The banner source depends on whether a service package exists. For example, with
                // no servicePackage and pkServiceType 7, the URL is GETSERVICEICON() followed by
                // "7". Otherwise it is GETTAOCANPICTURE() followed by pkServicePackage.
                if (bean.getServicePackage() == null) {
                    netimageview.setImageUrl(BaseConfig.GETSERVICEICON() + bean.getServiceType().getPkServiceType());
                } else {
                    netimageview.setImageUrl(BaseConfig.GETTAOCANPICTURE() + bean.getServicePackage().getPkServicePackage());
                }
                // With no preOrder, only the image is set; the text fields and the horizontal list
                // stay as laid out.
                if (bean.getPreOrder() == null) {
                } else {
                    packageaddress.setText(bean.getPreOrder().getCreateOrganization().getRegisterAddress().getFullName());
                    packageshang.setText(bean.getPreOrder().getCreateOrganization().getName());
                    topleft.setText("￥" + bean.getPreOrder().getPrice());
                    // The sold count shown after the "已售" label comes from preOrder.random.
                    topright.setText("已售"+bean.getPreOrder().getRandom());
                    // Appending an empty string turns the code into text, so setText never takes a
                    // numeric value as a resource id.
                    packageordernum.setText(bean.getPreOrder().getCode()+"");
                    packageconnectway.setText(bean.getPreOrder().getCreateOrganization().getPhone());
                    packageexpirationtime.setText(DateUtil.getDate(bean.getPreOrder().getEndDate()));
                    // The status key picks both colour and text: "NoStart" gives bluecolor with
                    // weikaishi, and "OnGoing" gives lvcolor with jinxingzhong. Any other key
                    // falls through to hintcolor with yijieshu.
                    if (bean.getPreOrder().getStatus().getKey().equals("NoStart")) {
                        packagesatus.setTextColor(getResources().getColor(R.color.bluecolor));
                        packagesatus.setText(R.string.weikaishi);
                    } else if (bean.getPreOrder().getStatus().getKey().equals("OnGoing")) {
                        packagesatus.setTextColor(getResources().getColor(R.color.lvcolor));
                        packagesatus.setText(R.string.jinxingzhong);
                    } else {
                        packagesatus.setTextColor(getResources().getColor(R.color.hintcolor));
                        packagesatus.setText(R.string.yijieshu);
                    }
                    // The contents are appended to the adapter created in initView; a second
                    // successful reply would add them again.
                    adapter.addData(bean.getPreOrder().getOrderContents());
                }
            }
        }
    }

    /**
     * On error no view is filled; only the code is passed on.
     */
    @Override
    public void onError(int code, String msg) {
        T.show(code, this);
    }
}
