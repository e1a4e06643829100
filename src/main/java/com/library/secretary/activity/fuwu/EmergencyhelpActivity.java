/*
 * Shows a member's emergency-help service. It first asks the server for the member's help record.
 * If that record has a date, it shows the help deadline, the phone number and the record list.
 * Otherwise it loads the service's price, icon and HTML description so the member can buy it. One
 * operationType field tags the request in flight, so onSuccess knows whether a response is the
 * record (2), the purchase details (0) or a created order (1); -1 means none is pending. Paying
 * checks the chosen date and description, posts a create-order request, and on success opens
 * OrdertopayActivity with the returned order and the service-point bean.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HelpRecordAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.entity.EmergencyBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.HealthInspectionBean1;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.DateDialog;
import com.library.secretary.widget.NoScrollerListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class EmergencyhelpActivity extends BaseActivity implements IResponseParser, AdapterView.OnItemClickListener {

    NoScrollerListView recordlistview;
    WebView webview;
    Button topaybutton;
    private TextView topayprice;
    private TextView healthname;
    TextView helpqixian;
    NetImageView imageView;
    TextView helpphone;
    EditText healthrmk;
    Button btn_help;
    HelpRecordAdapter adapter;
    private LinearLayout haslayout;
    private LinearLayout nohaslayout;
    /**
     * Tags the pending request so onSuccess parses the right response: 2 is the record query, 0
     * the purchase details, 1 order creation and -1 none. Each new request overwrites the tag, so
     * the code expects only one request at a time.
     */
    private int operationType;
    private FuwShangBean fuwubean;
    private MemberBean memberbean;
    private AddressBean addressBean;
    /**
     * Primary key from the memberbean extra. It stays 0 when that extra is absent, and every
     * request then sends "0".
     */
    private int pKmember;
    private TextView healthphone;
    private TextView healthprice;
    /**
     * Service type key taken from the purchase-details response. It stays 0 until that response
     * arrives and is sent as serviceType when the order is created.
     */
    private int pkServiceType;
    private TextView healthtime;
    /**
     * Blocks a second create-order request while one is pending. setdefault clears it after any
     * response or error.
     */
    private boolean isPaid = false;
    private int type;
    TextView tvOperaion;

    @Override
    protected void init() {
        layoutId = R.layout.activity_emergencyhelp;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        setTitle(name);
        // loadData and toPay read fuwubean, and toPay reads addressBean, without null checks, so
        // these extras must be present before either runs.
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        memberbean = (MemberBean) getIntent().getSerializableExtra("memberbean");
        if (memberbean != null) {
            pKmember = memberbean.getPkMember();
        }
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
        tvOperaion = (TextView) findViewById(R.id.tvsave);
        tvOperaion.setText(R.string.information);
        tvOperaion.setVisibility(View.GONE);
        // 帮助期限
        helpqixian = (TextView) findViewById(R.id.helpqixian);
        // 帮助电话
        helpphone = (TextView) findViewById(R.id.helpphone);
        // 立即帮助
        btn_help = (Button) findViewById(R.id.btn_help);
        // 记录列表
        recordlistview = (NoScrollerListView) findViewById(R.id.recordlistview);
        adapter = new HelpRecordAdapter(this);
        recordlistview.setAdapter(adapter);
        recordlistview.setOnItemClickListener(this);
        // 价格
        healthprice = (TextView) findViewById(R.id.healthprice);
        // 预约时间
        healthtime = (TextView) findViewById(R.id.healthtime);
        healthname = (TextView) findViewById(R.id.healthname);
        healthphone = (TextView) findViewById(R.id.healthphone);
        webview = (WebView) findViewById(R.id.webview);
        // 支付金额
        topayprice = (TextView) findViewById(R.id.topayprice);
        // 健康问题描述
        healthrmk = (EditText) findViewById(R.id.healthrmk);
        // 立即支付
        topaybutton = (Button) findViewById(R.id.topaybutton);
        imageView = (NetImageView) findViewById(R.id.imageview);
        imageView.setDefaultImage(R.mipmap.pic_664_more);
        haslayout = (LinearLayout) findViewById(R.id.haslayout);
        nohaslayout = (LinearLayout) findViewById(R.id.nohaslayout);
        // Starts with the record query, whose response decides whether the purchase details are
        // loaded next.
        loadRecord();
        if (memberbean != null) {
            healthname.setText(memberbean.getName());
        }
        if (fuwubean != null) {
            // Shows the organization's phone in the purchase section, which needs
            // getOrganization() to return a non-null value.
            healthphone.setText(fuwubean.getOrganization().getPhone());

        }
    }

    private void loadData() {
        // Setting operationType to 0 before the request also stops toPay from sending an order
        // before the price and pkServiceType are known.
        operationType = 0;
        Map<String, String> param = new HashMap<>();
        param.put("serviceType", type + "");
        param.put("pkMember", pKmember + "");
        param.put("servicePoint", fuwubean.getPkServicePoint() + "");
        // Asks for serviceClass.content, which onSuccess loads into the WebView as HTML.
        param.put("fetchProperties", "serviceClass.content");
        new RequestManager().requestXutils(this, BaseConfig.QUERYPURCHASEDETAILS(), param, HttpRequest.HttpMethod.GET, this);

    }

    private void loadRecord() {
        operationType = 2;
        Map<String, String> param = new HashMap<>();
        param.put("pkServiceType", type + "");
        param.put("member", pKmember + "");
        // Names the date, phone and per-record fields that case 2 of onSuccess reads.
        param.put("fetchProperties", "date,phone,records.cno,records.sosAddress");
        new RequestManager().requestXutils(this, BaseConfig.QUERYRECORD(), param, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    protected void addListener() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        btn_help.setOnClickListener(this);
        tvOperaion.setOnClickListener(this);
        topayprice.setOnClickListener(this);
        healthtime.setOnClickListener(this);
        topaybutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.topaybutton) {//立即支付
            toPay();
        } else if (id == R.id.btn_help) {//立即帮助
            // Calls the number shown in helpphone, which the record response fills. On Android,
            // ACTION_CALL needs the CALL_PHONE permission, or startActivity throws a
            // SecurityException.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + helpphone.getText().toString().trim())));
        } else if (id == R.id.healthtime) {//预约时间
            final DateDialog dialog = new DateDialog(this, R.style.MyDialog1);
            dialog.show();//显示
            dialog.setDateListener(new DateDialog.DateListener() {
                @Override
                public void getDate(final int year, final int month, final int day) {
                    // Writes the picked date as year-month-day with no zero padding, and toPay
                    // later converts this text with DateUtil.getTime.
                    healthtime.setText(year + "-" + month + "-" + day);
                }
            });
        }
    }

    @Override
    public void operation() {
    }

    /**
     * 判断条件：
     * 1.服务时间不能为空
     * 2.描述信息长度不能大于120
     */
    private boolean isJudge() {
        // The appointment date is required, and a date that was never picked leaves healthtime
        // empty after trim.
        if (healthtime.getText().toString().trim().equals("")) {
            T.showMsg(this, R.string.promptfuwutime);
            return false;
        }
        // Length is counted after trimming, so 120 characters pass and 121 are rejected.
        if (healthrmk.getText().toString().trim().length() > 120) {
            T.showMsg(this, R.string.promptdescriptionlength);
            return false;
        }
        return true;
    }

    private void toPay() {
        if (!isJudge()) {
            return;
        }
        // Refuses while an order request is pending or while the purchase details are still
        // loading (operationType 0). Once the details arrive, operationType becomes -1 and the
        // order can go out.
        if (isPaid || operationType == 0) {//是否可以再次支付
            return;
        }
        // Both fields are set before the request, so repeated taps are dropped and the response is
        // routed to case 1.
        isPaid = true;
        operationType = 1;
        Map<String, String> param = new HashMap<>();
        // servicePackage and number are sent as empty strings, and emptionType marks the purchase
        // as a single service type.
        param.put("servicePackage", "");
        param.put("serviceType", pkServiceType + "");
        // The chosen date text is converted by DateUtil.getTime and then sent as a string.
        param.put("takeEffectDate", DateUtil.getTime(healthtime.getText().toString().trim()) + "");
        param.put("member", pKmember + "");
        param.put("emptionType", "ServiceType");
        param.put("description", healthrmk.getText().toString().trim());
        param.put("pkContactAddress", addressBean.getPkContactAddress() + "");
        param.put("number", "");
        param.put("fetchProperties", "pkPreOrder,code,price,remark,createDate");
        param.put("servicePoint", fuwubean.getPkServicePoint() + "");
        new RequestManager().requestXutils(this, BaseConfig.CREATEORDER(), param, HttpRequest.HttpMethod.POST, this);

    }

    @Override
    public void onSuccess(String t) {
        // Routes the response by the operationType that was set when the request was made.
        switch (operationType) {
            case 0://加载数据
                if (t != null && !t.equals("")) {
                    HealthInspectionBean1 healthInspectionBean1 = JsonUtils.getGson().fromJson(t, HealthInspectionBean1.class);
                    if (healthInspectionBean1 != null) {
                        healthprice.setText("￥" + healthInspectionBean1.getPrice());
                        topayprice.setText("￥" + healthInspectionBean1.getPrice());
                        // pkServiceType from this response is reused for the icon URL and for the
                        // later order.
                        pkServiceType = healthInspectionBean1.getPkServiceType();
                        imageView.setImageUrl(BaseConfig.GETSERVICEICON() + pkServiceType);
                        webview.loadDataWithBaseURL("", healthInspectionBean1.getServiceClass().getContent(), "text/html",
                                webview.getSettings().getDefaultTextEncodingName(), "");
                    }
                }
                // Set even when the body was empty, which unblocks toPay.
                operationType = -1;
                break;
            case 1://支付
                if (!t.equals("")) {
                    // Passes the created order and the service-point bean to OrdertopayActivity.
                    CreateOrderBean createOrderBean = JsonUtils.getGson().fromJson(t, CreateOrderBean.class);
                    Intent intent = new Intent(this, OrdertopayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("createorderbean", createOrderBean);
                    bundle.putSerializable("fuwubean", fuwubean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 2:
                if (!t.equals("")) {
                    EmergencyBean emergencyBean = JsonUtils.getGson().fromJson(t, EmergencyBean.class);
                    //判断是否有服务
                    if (emergencyBean.getDate() == null) {
                        haslayout.setVisibility(View.GONE);
                        nohaslayout.setVisibility(View.VISIBLE);
                        loadData();
                    } else {
                        nohaslayout.setVisibility(View.GONE);
                        haslayout.setVisibility(View.VISIBLE);
                        helpqixian.setText(emergencyBean.getDate());
                        helpphone.setText(emergencyBean.getPhone());
                        // Appends the existing help records to the list adapter.
                        adapter.addData(emergencyBean.getRecords());
                    }
                }
                break;
        }
        // Runs after every branch, so a new payment attempt is allowed once any response arrives.
        setdefault();
    }

    private void setdefault() {
        isPaid = false;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // On any failure the tag goes to -1 and the pay flag is cleared, so toPay is no longer
        // held back by the loading state.
        operationType = -1;
        setdefault();
        T.show(errorNo, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
