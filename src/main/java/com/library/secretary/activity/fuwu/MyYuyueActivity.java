/*
 * Shows a member's booking records and lets them book a new service. initView reads the member,
 * address and provider extras, fills the contact fields and calls loadData, which GETs the record
 * list. The time, service and package pickers fill labels and the keys servicePk and taocanPk, and
 * submitData POSTs a booking from them. operationType tells onSuccess which request answered, and
 * isSubmit blocks a new booking while one is pending. The handler renders the list on message 101,
 * or on 100 shows a toast and reloads.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.OrderAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.ServiceFuwuBean;
import com.library.secretary.entity.ServiceTaocanBean;
import com.library.secretary.entity.YuyueRecorderBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.NoScrollerListView;
import com.library.secretary.widget.YuyueDialog;
import com.library.secretary.widget.YuyueServiceDialog;
import com.library.secretary.widget.YuyueTaocanDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**记录活动
 */
public class  MyYuyueActivity extends BaseActivity implements AdapterView.OnItemClickListener ,IResponseParser{
    TextView yuyuefuwu,yuyuestarttime,yuyuesendtime,yuyuetaocan,fuwuuser,fuwuphone,fuwuaddress;
    Button button_sure;
    TextView corenum;
    NoScrollerListView recordlistview;

    /**
     * Intent extras. Any of them can be absent, and the code below checks each for null before
     * filling views.
     */
    FuwShangBean fuwubean;
    MemberBean mBean;
    AddressBean address;

    OrderAdapter adapter;
    @Override
    protected void init() {
        layoutId= R.layout.activity_my_yuyue;
    }

    @Override
    protected void initView() {

        // The keys "fuwubean", "mbean" and "address" must match what the caller put in the intent.
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        mBean = (MemberBean) getIntent().getSerializableExtra("mbean");
        address = (AddressBean) getIntent().getSerializableExtra("address");
        if(mBean!=null){
            // Without a member extra, pKmember keeps its default of 0, and that 0 is sent as the
            // member in every request.
            pKmember = mBean.getPkMember();
        }
        
        setTitle(R.string.mineyuyu);
        yuyuefuwu = (TextView) findViewById(R.id.yuyuefuwu);
        yuyuestarttime = (TextView) findViewById(R.id.yuyuestarttime);
        yuyuesendtime = (TextView) findViewById(R.id.yuyuesendtime);
        yuyuetaocan = (TextView) findViewById(R.id.yuyuetaocan);
        fuwuuser = (TextView) findViewById(R.id.fuwuuser);
        fuwuphone = (TextView) findViewById(R.id.fuwuphone);
        fuwuaddress = (TextView) findViewById(R.id.fuwuaddress);
        button_sure = (Button) findViewById(R.id.button_sure);

        corenum= (TextView) findViewById(R.id.corenum);
        recordlistview = (NoScrollerListView) findViewById(R.id.recordlistview);

        adapter = new OrderAdapter(this,3);
        recordlistview.setAdapter(adapter);
        recordlistview.setOnItemClickListener(this);
        
        // The request is asynchronous. The list is filled later by the handler, after the contact
        // fields below are set.
        loadData();
        if(mBean!=null){
            fuwuphone.setText(mBean.getPhone());
            fuwuuser.setText(mBean.getName());
        }
        
        if(address!=null){
            fuwuaddress.setText(address.getDetailAddress());
        }
        
        // When a provider is present, its organization phone overwrites the member phone set
        // above. The phone label is therefore the number that a click on it dials.
        if(fuwubean!=null){
            fuwuphone.setText(fuwubean.getOrganization().getPhone());
        }
    }

    @Override
    protected void addListener() {
        // Every listener is this activity, so all clicks go through onClick below.
        button_sure.setOnClickListener(this);
        yuyuesendtime.setOnClickListener(this);
        yuyuestarttime.setOnClickListener(this);
        yuyuetaocan.setOnClickListener(this);
        yuyuefuwu.setOnClickListener(this);
        fuwuphone.setOnClickListener(this);
    }

    @Override
    public void operation() {

    }

    private void loadData(){
        // Marks the reply as the list query and sets isSubmit, so a booking cannot be sent until
        // this reply or an error arrives.
        operationType = 0;
        isSubmit = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("member",pKmember+"");
        // Names the record fields the server should return for each booking, such as service type
        // name, order code, status, package name, start and finish times.
        map.put("fetchProperties","serviceType.name,orderCode,orderTime,orderStatus,implementation,member.personalInfo.name,member.personalInfo.idNumber,member.personalInfo.phone,servicePackage.name,startTime,finishTime");
        new RequestManager().requestXutils(this, BaseConfig.QUERYRECORDER(), map, HttpRequest.HttpMethod.GET,this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.button_sure) {
                submitData();
        } else if (id == R.id.yuyuestarttime) {
                YuyueDialog dialog2 = new YuyueDialog(this, R.style.MyDialog1);
                dialog2.show();
                dialog2.setServiceDateListener(new YuyueDialog.OnServiceDateListener() {
                    @Override
                    public void onClick(int year, int month, int day, int hour) {
                        // The month is zero-based, which is why the labels add 1. For example,
                        // month 5 and hour 9 display as month 6, with a start of 9:00 and an end
                        // of 10:00, one hour later.
                        myear=year;
                        mmonth=month;
                        mday=day;
                        mhour=hour;
                        yuyuestarttime.setText(year + "-" + (month + 1) + "-" + day + " "+hour+":"+"00");
                        yuyuesendtime.setText(year + "-" + (month + 1) + "-" + day + " "+(hour+1)+":"+"00");
                    }
                });
        } else if (id == R.id.fuwuphone) {
                //让它有拨打电话功能
                if(fuwuphone.getText().toString().trim().equals("")){
                    // An empty number stops here, before any call is attempted.
                    return;
                }
                // ACTION_CALL places the call directly without showing the dialer.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fuwuphone.getText().toString().trim())));
        } else if (id == R.id.yuyuefuwu) {
                YuyueServiceDialog dialog3 = new YuyueServiceDialog(this, R.style.MyDialog1);
                // Loads the services available to this member at the provider's service point.
                dialog3.getService(this,pKmember,fuwubean.getPkServicePoint());
                if(dialog3.getList().size()>=0){
                    dialog3.show();
                    dialog3.setServiceFuwuListener(new YuyueServiceDialog.OnServiceFuwuListener() {
                        @Override
                        public void onClick(ServiceFuwuBean bean) {
                            if (bean != null) {
                                yuyuefuwu.setText(bean.getName());
                                // The chosen service type key is reused to load packages and is
                                // sent as serviceType on submit.
                                servicePk = bean.getPkServiceType();
                            }
                        }
                    });
                }
        } else if (id == R.id.yuyuetaocan) {

                // Packages are loaded per service type, so a service must be chosen first.
                if(yuyuefuwu.getText().toString().equals("")){
                    T.showMsg(this, getResources().getString(R.string.prompt_fuwu));
                }else{
                    YuyueTaocanDialog dialog4 = new YuyueTaocanDialog(this, R.style.MyDialog1);
                    dialog4.getService(this,pKmember,servicePk);
                    dialog4.show();
                    dialog4.setServiceTaocanListener(new YuyueTaocanDialog.OnServiceTaocanListener() {
                        @Override
                        public void onClick(ServiceTaocanBean bean) {
                            yuyuetaocan.setText(bean.getServicePackage().getName());
                            // The chosen signing key is sent as pkMemberServiceSigning on submit.
                            taocanPk=bean.getPkMemberServiceSigning();
                        }
                    });
                }
        }
    }

    /**
     * 判断是否填充完善信息
     * @return
     */
    private boolean isJudge(){
        // Only the service and package labels are checked. The time labels are not.
        if(yuyuefuwu.getText().toString().equals("")){
            T.showMsg(this,getResources().getString(R.string.prompt_fuwu));
            return false;
        }else if(yuyuetaocan.getText().toString().equals("")){
            T.showMsg(this,getResources().getString(R.string.prompt_taocan));
            return false;
        }
        return true;
    }

    private void submitData(){
        //判断是否输入完信息
        if(!isJudge()){
            return;
        }
        // This blocks a booking while a booking or the list query is in flight. onSuccess and
        // onError clear the flag.
        if(isSubmit)return;
        isSubmit = true;

        // Marks the reply as a booking, so onSuccess posts message 100 instead of parsing a list.
        operationType=1;
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType",servicePk+"");
        map.put("member",""+pKmember);
        map.put("contactAddress",address.getPkContactAddress()+"");
        // The time labels are converted back to values through DateUtil.getTime1 from the text the
        // date picker wrote.
        map.put("startTime",""+ DateUtil.getTime1(yuyuestarttime.getText().toString().trim()));
        map.put("finishTime",""+DateUtil.getTime1(yuyuesendtime.getText().toString().trim()));
        map.put("pkMemberServiceSigning",""+taocanPk);
        new RequestManager().requestXutils(this, BaseConfig.APPOINT(), map, HttpRequest.HttpMethod.POST,this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each adapter item is a booking record. Its order status key is passed as "type" together
        // with the whole record.
        YuyueRecorderBean bean = (YuyueRecorderBean) adapter.getItem(position);

        Intent intent = new Intent(this,BookDetailsActivity.class);
        intent.putExtra("type",bean.getOrderStatus().getKey());

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Set just before each request and read in onSuccess: 0 means the record list, 1 means a
     * booking.
     */
    int operationType = 0;
    @Override
    public void onSuccess(String data) {
        // An empty body skips the dispatch, but isSubmit is still cleared below.
        if(!data.equals("")){
            switch (operationType){
                case 0:
                    if(!data.equals("")){
                        Message msg = new Message();
                        msg.obj = data;
                        msg.what = 101;
                        // Hands the raw JSON to the handler as message 101 for parsing.
                        handler.sendMessage(msg);
                    }
                    break;
                case 1:
                    handler.sendEmptyMessage(100);
                    break;
            }
        }
        isSubmit = false;
    }

    @Override
    public void onError(int code, String status) {
        isSubmit = false;
        T.show(code, this);
    }

    /**
     * Parts of the last picked start time, written by the date dialog callback.
     */
    public int myear;
    public int mmonth;
    public int mday;

    public int mhour;
    int taocanPk;

    int pKmember;
    int servicePk;

    private boolean isSubmit = false;
    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and can touch views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    T.showMsg(MyYuyueActivity.this, getResources().getString(R.string.yuyuesuccess));
                    // Reloads the list so the new booking appears. loadData sets isSubmit again
                    // until the list arrives.
                    loadData();
                    break;
                case 101:
                    Type type1 = new TypeToken<List<YuyueRecorderBean>>(){}.getType();
                    List<YuyueRecorderBean> list = JsonUtils.getGson().fromJson((String)msg.obj, type1);
                    if(list.size()>0){
                        // Shows the records in the reverse of the order the server returned them.
                        Collections.reverse(list);
                    }

                    adapter.addData(true,list);
                    // The count label is the string resource followed by the number of records,
                    // for example the label plus 4 for four records.
                    corenum.setText(getString(R.string.num)+list.size());
                    break;

            }

        }
    };
}
