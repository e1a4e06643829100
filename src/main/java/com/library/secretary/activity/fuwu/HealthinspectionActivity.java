/*
 * Runs the health inspection screen: it loads the member's purchase details for one service point
 * and either offers the service for ordering or shows the member's health page. One field,
 * operationType, records which request is outstanding, and onSuccess uses it to parse the reply,
 * so each request method sets it before sending. The details reply (0) either fills the price,
 * icon and description or switches layouts and chains into the health page request (2). The pay
 * button validates the form and posts an order (1), whose reply opens the payment screen. Two
 * flags, isLoading and isPaid, stop an order from being sent while another request is pending.
 */
package com.library.secretary.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.HealthInspectionBean1;
import com.library.secretary.entity.HtmlBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.DateDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/***
 * 健康巡检
 */
public class HealthinspectionActivity  extends BaseActivity implements IResponseParser {

    public static boolean fristin = true;

    /**
     * Must be set before each request, because it is the only thing that tells onSuccess how to
     * parse the reply.
     */
    private  int operationType=0;       //0获取服务信息   1提交订单   2获取健康页面

    WebView webview,webview1;
    private TextView tvOperaion,healthtime,healthname, healthphone;
    private TextView healthprice,  topayprice;
    EditText healthrmk;
    Button topaybutton;
    NetImageView imageView;
    RelativeLayout haslayout,nolayout;

    private FuwShangBean fuwubean;
    private AddressBean addressBean;
    private MemberBean memberbean;
    /**
     * pkServiceType stays 0 until a details reply with code "0" supplies it, and topay sends it as
     * the order's service type.
     */
    private int pKmember,pkServiceType;
    /**
     * Guards topay against a second order while one is pending. It is cleared by the order reply
     * or in onError.
     */
    private boolean isPaid = false;//订单是否正在支付
    private int type;
    /**
     * Set by both fetch methods and cleared in onSuccess or onError; topay refuses to order while
     * it is true.
     */
    private boolean isLoading = false;//服务信息或健康页面正在加载


    @Override
    protected void init() {
        layoutId=R.layout.activity_healthinspection;

    }

    @Override
    protected void initView() {
        // The "type" extra is the service type sent with the details query; "fuwubean" must be
        // present, because loadData reads its service point without a null check.
        String name = getIntent().getStringExtra("name");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
        memberbean = (MemberBean) getIntent().getSerializableExtra("memberbean");
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        if(memberbean!=null){
            // Stays 0 when no member extra is given, and 0 is then sent as the member key.
            pKmember=memberbean.getPkMember();
        }
        type = getIntent().getIntExtra("type", 0);

        setTitle(name);
        tvOperaion=findViewById(R.id.tvsave);
        tvOperaion.setText(R.string.information);
        tvOperaion.setVisibility(View.GONE);

        healthprice=findViewById(R.id.healthprice);
        healthtime=findViewById(R.id.healthtime);
        healthname=findViewById(R.id.healthname);
        healthphone=findViewById(R.id.healthphone);
        webview=findViewById(R.id.webview);
        webview1=findViewById(R.id.webview1);
        topayprice=findViewById(R.id.topayprice);
        healthrmk=findViewById(R.id.healthrmk);
        topaybutton=findViewById(R.id.topaybutton);
        imageView=findViewById(R.id.imageview);
        imageView.setDefaultImage(R.mipmap.pic_664_more);
        haslayout=findViewById(R.id.haslayout);
        nolayout=findViewById(R.id.nolayout);
        // The request is asynchronous, so setting the name and phone after it still happens before
        // any reply is handled.
        loadData();
        if(memberbean!=null) {
            healthname.setText(memberbean.getName());
        }
        if (fuwubean != null) {
            healthphone.setText(fuwubean.getOrganization().getPhone());
        }

    }

    /**
     * Queries the purchase details for this member, service type and service point;
     * serviceClass.content is requested so the reply carries the HTML description that fills
     * webview.
     */
    private void loadData() {
        operationType = 0;
        isLoading = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("serviceType", ""+type);
        param.put("pkMember", "" + pKmember);
        param.put("servicePoint", ""+fuwubean.getPkServicePoint());
        param.put("fetchProperties", "serviceClass.content");
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.QUERYPURCHASEDETAILS(), param, HttpRequest.HttpMethod.GET, this);
    }
    /**
     * Requests the member's health page; the reply carries only a relative path, which onSuccess
     * case 2 appends to SERVER_PATH.
     */
    private void loadData1() {
        operationType = 2;
        isLoading = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("member", "" + pKmember);
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.HEALTHHTML(), param, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    protected void addListener() {

        tvOperaion.setOnClickListener(this);
        healthtime.setOnClickListener(this);
        topaybutton.setOnClickListener(this);
        healthphone.setOnClickListener(this);
        // imageadd opens the health records screen for the same member key.
        imageadd.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.healthphone) {
            // Nothing is dialled when the organisation gave no phone number.
            if(healthphone.getText().toString().trim().equals("")){
                return;
            }
            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+healthphone.getText().toString().trim()));
            startActivity(intent);
        } else if (id == R.id.healthtime) {
            DateDialog dateDialog=new DateDialog(this,R.style.MyDialog1);
            dateDialog.show();
            dateDialog.setDateListener(new DateDialog.DateListener() {
                @Override
                public void getDate(int pkYear, int pkMonth, int pkDay) {
                    // The dialog's values are joined without zero padding, so month 5 and day 9
                    // give "…-5-9"; DateUtil.getTime in topay parses this text.
                    healthtime.setText(pkYear+"-"+pkMonth+"-"+pkDay);
                }
            });
        } else if (id == R.id.topaybutton) {
            topay();
        } else if (id == R.id.imageadd) {
            Intent intent3=new Intent(this, HealthRecoderActivity.class);
            intent3.putExtra("pkMember",pKmember);
            startActivity(intent3);
        }
    }
    /**
     * Validation runs before the pending checks, so an invalid form still shows its prompt while a
     * request is in flight. servicePackage and number are sent empty because this service is
     * ordered as a single unit.
     */
    private void topay() {
        if(!isJudge()){
            return;
        }
        if (isPaid || isLoading) {
            return;
        }
        // Set before the POST is sent, so a second tap before the reply returns early; onSuccess
        // case 1 or onError clears it.
        isPaid = true;
        operationType = 1;
        HashMap<String, String> param = new HashMap<>();
        param.put("servicePackage", "");
        param.put("serviceType", ""+pkServiceType);
        param.put("takeEffectDate", ""+ DateUtil.getTime(healthtime.getText().toString().trim()));
        param.put("member", ""+pKmember);
        param.put("emptionType", "ServiceType");
        param.put("description", ""+healthrmk.getText().toString().trim());
        param.put("pkContactAddress", ""+addressBean.getPkContactAddress());
        param.put("number", "");
        param.put("fetchProperties", "pkPreOrder,code,price,remark,createDate");
        param.put("servicePoint", ""+fuwubean.getPkServicePoint());
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.CREATEORDER(), param, HttpRequest.HttpMethod.POST, this);
    }




    /**
     * The time must be chosen and the trimmed remark must be at most 120 characters: 120 passes
     * and 121 shows the length prompt.
     */
    private boolean isJudge() {
        if(healthtime.getText().toString().trim().equals("")){
            T.showMsg(this,R.string.promptfuwutime);
            return false;
        }
        if (healthrmk.getText().toString().trim().length()>120){
            T.showMsg(this,R.string.promptdescriptionlength);
            return false;
        }
        return true;
    }


    @Override
    public void onSuccess(String result) {
        // An order reply leaves isLoading alone, since topay only runs when it is already false.
        // For other replies it is cleared first, and the case 0 branch that calls loadData1 sets
        // it again.
        if (operationType != 1) {
            isLoading = false;
        }
        switch (operationType) {
            case 0:
                if(result!=null&&!result.equals("")){
                    HealthInspectionBean1 healthInspectionBean1=JsonUtils.getGson().fromJson(result,HealthInspectionBean1.class);
                    if(healthInspectionBean1!=null){
                        // Code "0" shows the purchase layout with the price; any other code shows
                        // the health layout and fetches the health page. Both price labels show
                        // the same single price.
                        if(healthInspectionBean1.getCode().equals("0")){
                        nolayout.setVisibility(View.VISIBLE);
                        haslayout.setVisibility(View.GONE);
                            healthprice.setText("￥"+healthInspectionBean1.getPrice());
                            topayprice.setText("￥"+healthInspectionBean1.getPrice());
                            pkServiceType=healthInspectionBean1.getPkServiceType();
                            imageView.setImageUrl(BaseConfig.GETSERVICEICON()+pkServiceType);
                            // The description is inline HTML with an empty base URL, decoded with
                            // the view's default text encoding.
                            webview.loadDataWithBaseURL("", healthInspectionBean1.getServiceClass().getContent(), "text/html", webview.getSettings().getDefaultTextEncodingName(),
                                    "");
                        }else {
                            nolayout.setVisibility(View.GONE);
                            haslayout.setVisibility(View.VISIBLE);
                            setHead(R.mipmap.healthrecorder);
                            loadData1();
                        }

                    }
                }
                break;
            case 1:
                // Cleared before the result is checked, so an empty reply still lets the user
                // retry; only a non-empty reply opens the payment screen.
                isPaid=false;
                if(!result.equals("")){
                    CreateOrderBean createOrderBean=JsonUtils.getGson().fromJson(result,CreateOrderBean.class);
                    Intent intent=new Intent(this, OrdertopayActivity.class);
                    Bundle bundle=new Bundle();
                    // The payment screen receives the created order together with the address,
                    // member and provider passed into this screen.
                    bundle.putSerializable("createorderbean", createOrderBean);
                    bundle.putSerializable("address", addressBean);
                    bundle.putSerializable("member", memberbean);
                    bundle.putSerializable("fuwubean", fuwubean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 2:
                if(!result.equals("")){
                    HtmlBean htmlBean=JsonUtils.getGson().fromJson(result,HtmlBean.class);
                    // An empty or missing path leaves webview1 blank.
                    if(htmlBean.getValue()!=null&&!htmlBean.getValue().equals("")){
                        // The settings are applied before loadUrl so the page loads with zoom off,
                        // a wide viewport, JavaScript on, UTF-8 and a transparent background.
                        webview1.getSettings().setSupportZoom(false);
                        webview1.getSettings().setBuiltInZoomControls(false);
                        webview1.getSettings().setUseWideViewPort(true);
                        webview1.getSettings().setJavaScriptEnabled(true);
                        webview1.getSettings().setDefaultTextEncodingName("UTF-8");
                        webview1.setBackgroundColor(0);
                        if(webview1.getBackground()!=null){
                            webview1.getBackground().setAlpha(0);
                        }
                        webview1.requestFocus();
                        webview1.loadUrl(BaseConfig.SERVER_PATH+htmlBean.getValue());

                    }

                }
                break;
            default:
                break;
        }
    }

    public void synCookies(Context context, String url, String data) {
        // Only url is read; it is loaded straight into the health page view.
        webview1.loadUrl(url);
    }

    @Override
    public void onError(int code, String errorMsg) {
        // Both flags are cleared whatever failed, so either request can be retried, and the toast
        // is chosen by the error code.
        isPaid=false;
        isLoading = false;
        T.show(code, this);

    }

    @Override
    public void operation() {

    }
}
