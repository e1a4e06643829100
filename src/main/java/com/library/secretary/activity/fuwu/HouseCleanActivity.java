/*
 * Runs the cleaning service order form: it fetches the unit price, lets the user choose a start
 * time, hour count and remark, and posts an order. The load request sets opertaion to 0 and the
 * order request sets it to 1, and onSuccess dispatches on that field to parse the reply. The price
 * reply stores the unit price and service type and sets priceLoaded. submit will not order until
 * that flag is set, so if the price is still missing it retries the price request instead. The
 * total shown is always the count multiplied by the unit price, recomputed whenever either
 * changes.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.HealthInspectionBean1;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.YuyueDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 保洁
 */
public class HouseCleanActivity extends BaseActivity implements IResponseParser {
    TextView tvOperaion,cleantime,cleanaddress,cleanprice,cleanphone,cleannum,topayprice;
    ImageView imagejian,imagejia;
    EditText cleanrmk;
    Button topaybutton;
    private AddressBean addressBean;
    private FuwShangBean fuwubean;
    private MemberBean memberbean;
    /**
     * pkMember comes from the "memberpk" extra, not from memberbean. pkServiceType starts as the
     * "type" extra and is replaced by the service type in the price reply. oneprice is 0 until the
     * price reply arrives, so totals shown before it read ¥0.
     */
    private int pkMember,pkServiceType,oneprice;

    private int opertaion=0;//0是显示价格，1是提交订单
    private boolean isSubmit = false;//订单是否正在支付
    /**
     * Set only by a parsed price reply. submit checks it so that no order is posted without a
     * service type and price from the server.
     */
    private boolean priceLoaded = false;


    @Override
    protected void init() {
        layoutId = R.layout.activity_house_clean;
    }

    @Override
    protected void initView() {
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
        memberbean = (MemberBean) getIntent().getSerializableExtra("memberbean");
        pkMember=getIntent().getIntExtra("memberpk",0);
        String name = getIntent().getStringExtra("name");
        pkServiceType= getIntent().getIntExtra("type", 0);
        setTitle(name);
        tvOperaion = findViewById(R.id.tvsave);
        tvOperaion.setText(R.string.information);
        tvOperaion.setVisibility(View.GONE);
        cleanprice=findViewById(R.id.cleanprice);
        cleanaddress=findViewById(R.id.cleanaddress);
        cleantime=findViewById(R.id.cleantime);
        cleanphone=findViewById(R.id.cleanphone);
        cleannum=findViewById(R.id.cleannum);
        topayprice=findViewById(R.id.topayprice);
        imagejian=findViewById(R.id.imagejian);
        imagejia=findViewById(R.id.imagejia);
        cleanrmk=findViewById(R.id.cleanrmk);
        topaybutton=findViewById(R.id.topaybutton);
        // The address is only shown here; submit reads addressBean's contact address key without a
        // null check.
        if(addressBean!=null){
            cleanaddress.setText(addressBean.getDetailAddress());
        }
        if(fuwubean!=null){
            cleanphone.setText(fuwubean.getOrganization().getPhone());
        }
        load();
    }
    /**
     * Asks for purchase details for this member, service type and service point, and onSuccess
     * case 0 reads the price from them. fuwubean must be present, because its service point is
     * read without a check.
     */
    private void load() {
        opertaion=0;
        HashMap<String, String> param = new HashMap<>();
        param.put("serviceType", ""+pkServiceType);
        param.put("pkMember", ""+pkMember);
        param.put("servicePoint", ""+fuwubean.getPkServicePoint());
        param.put("fetchProperties", "serviceClass.content");
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.QUERYPURCHASEDETAILS(), param, HttpRequest.HttpMethod.GET, this);
    }


    @Override
    protected void addListener() {
     tvOperaion.setOnClickListener(this);
     cleantime.setOnClickListener(this);
     cleanphone.setOnClickListener(this);
     imagejian.setOnClickListener(this);
     imagejia.setOnClickListener(this);
     topaybutton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The hidden header action and the pay button both go through submit, so they share the
        // same checks and pending guard.
        if (id == R.id.tvsave) {
            submit();
        } else if (id == R.id.cleantime) {
            YuyueDialog yuyueDialog=new YuyueDialog(this,R.style.MyDialog1);
            yuyueDialog.show();
            yuyueDialog.setServiceDateListener(new YuyueDialog.OnServiceDateListener() {
                @Override
                public void onClick(int pkYear, int pkMonth, int pkDay, int pkHour) {
                    // One is added to the dialog's month and the hour is written with ":00", so
                    // month 0, day 5 and hour 9 become "…-1-5 9:00". DateUtil.getTime1 in submit
                    // parses this format.
                    cleantime.setText(pkYear+"-"+(pkMonth+1)+"-"+pkDay+" "+pkHour+":00");
                }
            });
        } else if (id == R.id.cleanphone) {

            if(cleanphone.getText().toString().trim().equals("")){
                return;
            }
            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+cleanphone.getText().toString().trim()));
            startActivity(intent);
        } else if (id == R.id.imagejian) {
            // The count never drops below 1. Going from 2 to 1 switches the minus icon to its
            // plain form, and each step resets the total, so 3 hours at 50 drop to 2 and show
            // ¥100.
            int num=Integer.parseInt(cleannum.getText().toString().trim());
            if(num>1){
                num--;
                if(num==1){
                    imagejian.setBackgroundResource(R.mipmap.fuwu_jian);
                }
                cleannum.setText(""+num);
                int price=num*oneprice;
                topayprice.setText("￥"+price);

            }
        } else if (id == R.id.imagejia) {
            // There is no upper limit. Any increment switches the minus icon to its active form
            // because the count is now at least 2.
            int num1=Integer.parseInt(cleannum.getText().toString().trim());
            num1++;
            cleannum.setText(""+num1);
            imagejian.setBackgroundResource(R.mipmap.fuwu_jian_org);
            int price=num1*oneprice;
            topayprice.setText("￥"+price);
        } else if (id == R.id.topaybutton) {
            submit();
        }
    }
    private boolean isJudge() {
        if(cleantime.getText().toString().trim().equals("")){
            T.showMsg(this,R.string.prompt_fuwudate);
            return false;
        }
          if (cleanrmk.getText().toString().trim().length()>120){
            T.showMsg(this,R.string.promptdescriptionlength);
            return false;
        }
        return true;
    }

    public void submit() {
        if(!isJudge()){
            return;
        }
        // If the price has not arrived, this only restarts the price request, and the user has to
        // tap again once it returns.
        if (!priceLoaded) {
            load();
            return;
        }
        // Blocks a second order while one is pending. It is cleared by the order reply or on error.
        if (isSubmit) {
            return;
        }
        // Set before the POST goes out and cleared by the order reply or by onError.
        isSubmit = true;
        opertaion = 1;
        HashMap<String, String> param = new HashMap<>();
        param.put("servicePackage", "");
        param.put("serviceType", ""+pkServiceType);
        param.put("takeEffectDate", ""+ DateUtil.getTime1(cleantime.getText().toString().trim()));
        param.put("member", ""+pkMember);
        param.put("emptionType", "ServiceType");
        param.put("description", ""+cleanrmk.getText().toString().trim());
        param.put("pkContactAddress", ""+addressBean.getPkContactAddress());
        param.put("number", ""+cleannum.getText().toString().trim());
        param.put("fetchProperties", "pkPreOrder,code,price,remark,createDate");
        param.put("servicePoint", "" + fuwubean.getPkServicePoint());
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.CREATEORDER(), param, HttpRequest.HttpMethod.POST, this);
    }


    @Override
    public void onSuccess(String result) {
        switch (opertaion){
            case 0:
                // Unlike the health screen, this reply is not checked for a code, so any non-null
                // bean is taken as a valid price.
                if(result!=null&&!result.equals("")){
                    HealthInspectionBean1 healthInspectionBean1=JsonUtils.getGson().fromJson(result,HealthInspectionBean1.class);
                    if(healthInspectionBean1!=null){
                        cleanprice.setText("单次"+healthInspectionBean1.getPrice()+"元/小时");
                        oneprice=healthInspectionBean1.getPrice();
                        // The total is rebuilt from the current count, so hours chosen before the
                        // price arrived are priced correctly: 2 hours at 60 show ¥120.
                        int num=Integer.parseInt(cleannum.getText().toString().trim());
                        int price=num*oneprice;
                        topayprice.setText("￥"+price);
                        pkServiceType=healthInspectionBean1.getPkServiceType();
                        priceLoaded = true;
                    }

                }
                break;
            case 1:
                // Cleared before the result is checked, so an empty order reply still allows
                // another attempt without opening the payment screen.
                isSubmit=false;
                if(result!=null&&!result.equals("")){
                    CreateOrderBean createOrderBean=JsonUtils.getGson().fromJson(result,CreateOrderBean.class);
                    Intent intent=new Intent(this, OrdertopayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("createorderbean", createOrderBean);
                    bundle.putSerializable("address", addressBean);
                    bundle.putSerializable("member", memberbean);
                    bundle.putSerializable("fuwubean", fuwubean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int code, String errorMsg) {
        // Only the order flag is reset. After a failed price request priceLoaded stays false, so
        // the next submit fetches the price again.
        isSubmit=false;
        T.show(code, this);
    }

    @Override
    public void operation() {

    }
}
