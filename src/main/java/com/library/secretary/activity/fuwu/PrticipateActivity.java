/*
 * Shows one activity's details next to a list of the user's members, and turns the members ticked
 * in that list into sign-up and cancellation requests. loadMember fetches the members, and the
 * handler fills the list from that response, pre-ticking members already signed up according to
 * the ActivityContentBean's pks pairs. onItemClick keeps several shared lists in step: listB holds
 * the ticked members, listC the newly ticked unsigned ones, and listA the signed-up ones that were
 * unticked. It also sets the button's state and the total price. btnOperation turns those lists
 * into calls to cancelRegistration, activitySign, or cancel-then-sign, and then opens a result or
 * payment screen.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.FamilyMemberAdapter;
import com.library.secretary.entity.ActivityBean;
import com.library.secretary.entity.ActivityCodeBean;
import com.library.secretary.entity.ActivityContentBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.AddMemberDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrticipateActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {


    private ImageView back;
    private TextView title;
    private TextView iv_btn_baoming;
    private TextView iv_btn_baoming2;
    private TextView tv_price;
    private ListView listview_cjhdry;
    private TextView tv_activity_name_det;
    private TextView tv_bmje;
    private TextView tv_minge_det1;
    private TextView tv_fuzere;
    private TextView textview_weizhi_det;
    private TextView textview_shijian_det;
    private FamilyMemberAdapter adapter;
    private EvvirioProgressDialog dialog;
    private ActivityBean bean;
    private ActivityContentBean bean2;
    /**
     * Every member loaded from the server, in list order, so a ListView position indexes straight
     * into it.
     */
    private List<MemberBean> listBean = new ArrayList<>();
    /**
     * Members currently ticked; its size times the price gives the total shown.
     */
    private List<MemberBean> listB = new ArrayList<>();
    /**
     * Members that were signed up (sign == 1) and have been unticked; their sign-up keys are sent
     * for cancellation.
     */
    private List<MemberBean> listA = new ArrayList<>();
    /**
     * Members without a sign-up that have been ticked; their member keys are sent for new
     * sign-ups.
     */
    private List<MemberBean> listC = new ArrayList<>();
    /**
     * Keys are ticked list positions and values are only ever true, so presence of a key is what
     * marks a row as ticked.
     */
    private Map<Integer, Boolean> mCBFlag = new HashMap<>(); //CheckBox状态集合
    private List<String> list;  //选中项集合
    /**
     * Member keys filled in the same order as listBean, so indexOf on a member key gives that
     * member's list position.
     */
    private List<Integer> listPk = new ArrayList<>();
    /**
     * Each inner list pairs a member key at index 0 with that member's sign-up key at index 1; it
     * stays null if no ActivityContentBean was passed.
     */
    private List<List<Integer>> pks;
    /**
     * Comes from the "index" extra and is -1 when absent; a value of 1 marks a paid activity as
     * already joined.
     */
    private int index;
    /**
     * Remaining places, from the maximum minus current participants, e.g. 30 - 28 = 2.
     */
    private int number;
    private String msg2;
    private RelativeLayout mRl_price;

    public static PrticipateActivity activity;
    /**
     * Number of members ticked in advance, so onItemClick can tell that the selection is back to
     * its original state.
     */
    private int size = 0;
    /**
     * Built on the activity's construction thread, so the member list from loadMember is applied
     * to the views on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            List<MemberBean> listMember = (List<MemberBean>) msg.obj;
            // Appends rather than replaces, so each delivery adds to both listBean and listPk.
            listBean.addAll(listMember);
            FamilyMemberAdapter adapter = new FamilyMemberAdapter(PrticipateActivity.this, listBean);
            Log.d("PrticipateActivity", "pk:" + listBean.size() + "===");
            listview_cjhdry.setAdapter(adapter);
            // Existing sign-ups are ticked for free activities, or for any activity when index is
            // 1.
            if (bean.getPrice() == null || bean.getPrice() == 0) {

                for (int i = 0; i < listBean.size(); i++) {
                    listPk.add(listBean.get(i).getPkMember());
                }
                for (int i = 0; i < pks.size(); i++) {
                    // Maps the signed-up member key to its list position through listPk, which
                    // runs parallel to listBean.
                    int position = listPk.indexOf(pks.get(i).get(0));
                    if (!listB.contains(listBean.get(position))) {
                        listB.add(listBean.get(position));
                    }
                    Log.d("PrticipateActivity", "Index:" + position + "===" + pks.get(i).get(0) + "---" + listB.size());
                    listview_cjhdry.setItemChecked(position, true);
                    mCBFlag.put(position, true);

                    iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
                    iv_btn_baoming.setClickable(false);
                    // Marking sign = 1 is what lets onItemClick and btnOperation treat this member
                    // as already signed up.
                    listBean.get(position).setSign(1);
                }
                // Records the baseline count of ticked members for the unchanged-selection check
                // in onItemClick.
                size = listB.size();

            } else if (index == 1) {

                // Same pre-ticking as the free branch, for a paid activity opened with index 1.
                for (int i = 0; i < listBean.size(); i++) {
                    listPk.add(listBean.get(i).getPkMember());
                }
                for (int i = 0; i < pks.size(); i++) {
                    int position = listPk.indexOf(pks.get(i).get(0));
                    if (!listB.contains(listBean.get(position))) {
                        listB.add(listBean.get(position));
                    }
                    Log.d("PrticipateActivity", "Index:" + position + "===" + pks.get(i).get(0) + "---" + listB.size());
                    listview_cjhdry.setItemChecked(position, true);
                    mCBFlag.put(position, true);
                    iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
                    iv_btn_baoming.setClickable(false);
                    listBean.get(position).setSign(1);
                }
                size = listB.size();
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prticipate);
        activity = this;
        // Binds the views first; the code below writes to them.
        into();
        Intent intent = getIntent();
        bean = (ActivityBean) intent.getSerializableExtra("ActivityBean2");

        index = intent.getIntExtra("index", -1);

        // Finished or ongoing activities hide the sign-up button and show the second button in its
        // place.
        if(bean.getActivityStatus().getKey().equals("Finished")||bean.getActivityStatus().getKey().equals("OnGoing")){
            iv_btn_baoming.setVisibility(View.GONE);
            iv_btn_baoming2.setVisibility(View.VISIBLE);
        }

        bean2 = (ActivityContentBean) intent.getSerializableExtra("ActivityContentBean");
        try {
            // Any NullPointerException from a missing ActivityContentBean is caught here and only
            // printed, which leaves pks null.
            pks = bean2.getPks();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        loadMember();
        // Placeholder adapter over listBean; the handler later sets its own adapter once the
        // members arrive.
        adapter = new FamilyMemberAdapter(this, listBean);
        listview_cjhdry.setAdapter(adapter);

        for (int i = 0; i < listBean.size(); i++) {
            Log.d("PrticipateActivity", "pk:" + listBean.get(i).getPkMember() + "===");
        }
        tv_activity_name_det.setText(bean.getTheme());
        if (!TextUtils.isEmpty(bean.getSignUpFee())) {
            tv_bmje.setText(bean.getSignUpFee());
        } else {
            tv_bmje.setText("免费");
        }

        // For example, a maximum of 30 with 28 current participants leaves 2 places, shown as "2".
        number = bean.getMostActivityNumber() - bean.getActivityNumber();
        tv_minge_det1.setText("" + number);

        tv_fuzere.setText(bean.getName());
        textview_weizhi_det.setText(bean.getPlace());

        // A non-null, non-zero price marks a paid activity and shows the price row.
        if (bean.getPrice() != null && bean.getPrice() != 0) {
            mRl_price.setVisibility(View.VISIBLE);
            // A paid activity opened with index 1 is treated as already joined: the button reads
            // "已参加", the list is disabled, and isUpSet switches onItemClick to its modify branch.
            if (index == 1) {

                tv_price.setText("￥" + bean.getPrice());
                iv_btn_baoming.setText("已参加");
                iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
                iv_btn_baoming.setClickable(false);
                listview_cjhdry.setEnabled(false);
                isUpSet=true;


            } else {
                tv_price.setText("");
                iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
                iv_btn_baoming.setClickable(false);
            }

        }else{
            mRl_price.setVisibility(View.GONE);
        }
        // The start time is read as epoch milliseconds and shown in local time as yyyy-MM-dd
        // HH:mm.
        Date date = new Date(bean.getStartTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(date);
        textview_shijian_det.setText(time);

        // Zero or negative remaining places replace the count with "已满".
        if (number <= 0) {
            tv_minge_det1.setText("已满");
        }

        listview_cjhdry.setOnItemClickListener(this);

    }

    /**
     * Looks up every view and wires the back and sign-up buttons; onCreate must call it before
     * writing any text.
     */
    private void into() {
        listview_cjhdry = (ListView) findViewById(R.id.listview_cjhdry);
        back = (ImageView) findViewById(R.id.imageback);
        title = (TextView) findViewById(R.id.title);

        tv_activity_name_det = (TextView) findViewById(R.id.tv_activity_name_prt);
        tv_bmje = (TextView) findViewById(R.id.tv_bmje_prt);


        tv_minge_det1 = (TextView) findViewById(R.id.tv_minge_prt1);
        tv_fuzere = (TextView) findViewById(R.id.tv_fuzere_prt);
        textview_weizhi_det = (TextView) findViewById(R.id.textview_weizhi_prt);
        textview_shijian_det = (TextView) findViewById(R.id.textview_shijian_prt);
        iv_btn_baoming = (TextView) findViewById(R.id.iv_btn_baoming);
        iv_btn_baoming2=(TextView)findViewById(R.id.iv_btn_baoming2);
        tv_price = (TextView) findViewById(R.id.tv_btn_price);
        mRl_price = (RelativeLayout) findViewById(R.id.rl_price);

        title.setText("查看参加");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_btn_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOperation();
            }
        });


    }

    /**
     * Compares the ticked members with the original sign-ups and decides whether to sign up,
     * cancel, or cancel then sign up.
     */
    private void btnOperation() {
        // With nothing ticked, every existing sign-up is cancelled, using the sign-up keys at
        // index 1 of each pks pair.
        if(listB==null||listB.size()==0){
            if(pks.size()==0){
                return;
            }
            dialog =EvvirioProgressDialog.newInstance("取消报名中...");
            dialog.displayDialog(getSupportFragmentManager());
            List<String> list2=new ArrayList<>();
            for (int i = 0; i <pks.size() ; i++) {

                list2.add(""+pks.get(i).get(1));
            }
            cancelRegistration(list2,0);
            return;
        }
        // Kept as a field because cancelRegistration reads it afterwards, when it chains into
        // activitySign.
        list=new ArrayList<String>();

        for (int i = 0; i <listC.size() ; i++) {
            list.add(""+listC.get(i).getPkMember());
        }
        List<Object> listO = new ArrayList<Object>();  //存变少的
        List<String> pks2=new ArrayList<String>();  //存变少的
        List<Integer> pks3=new ArrayList<Integer>(); //存原有
        // For each unticked signed-up member, its member key is found among the pks member keys,
        // and the sign-up key paired with it is collected for cancellation.
        for (int i = 0; i < listA.size(); i++) {
            listO.add(listA.get(i).getPkMember());
        }
        for (int i = 0; i <pks.size() ; i++) {
            pks3.add(pks.get(i).get(0));
        }
        for (int i = 0; i < listO.size(); i++) {
            int pkIndex=pks3.indexOf(listO.get(i));
            pks2.add(""+String.valueOf(pks.get(pkIndex).get(1)));
        }

        // Only additions: these are sent only while places remain.
        if (listC.size() > 0 && listA.size() <= 0) {
            dialog = EvvirioProgressDialog.newInstance("活动报名中...");
            dialog.displayDialog(getSupportFragmentManager());
            // number only counts places, so newly ticked members are refused here when no place is
            // left.
            if (number<=0){
                T.showMsg(this,"活动名额已满");
                dialog.dismiss();
            }else{
                activitySign(list, 0);
                iv_btn_baoming.setClickable(false);
            }
        } else if (listA.size() > 0 && listC.size() <= 0) {
            // Only removals: the collected sign-up keys are cancelled with mode 0, and the result
            // screen follows.
            dialog =EvvirioProgressDialog.newInstance("取消报名中...");
            dialog.displayDialog(getSupportFragmentManager());
            if(pks2.size()>0)
            cancelRegistration(pks2, 0);
            iv_btn_baoming.setClickable(false);
        } else {
            dialog =EvvirioProgressDialog.newInstance("活动更改中...");    //先取消后报名
            dialog.displayDialog(getSupportFragmentManager());
            // Net growth must fit in the remaining places, e.g. 3 new minus 1 cancelled = 2, which
            // passes when number is 2.
            if(list.size()-pks2.size()<=number){
                // Mode 1 makes cancelRegistration start activitySign after a successful cancel, so
                // the dialog stays up across both requests.
                cancelRegistration(pks2, 1);
                iv_btn_baoming.setClickable(false);
            }else{
                T.showMsg(this,"活动名额已满");
                dialog.dismiss();
            }
        }

    }

    /**
     * @desc 加载成员
     */
    private void loadMember() {

        // Spinner local to this load; the response listener dismisses it in both the success and
        // error paths.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        // The pkOrg string resource wins when it is non-empty; otherwise the user's organization
        // key is used if the user has one.
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                params.put("pkOrg", "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            }
        }
        IResponseParser listener = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                //成功执行的方法
                if (!"".equals(response) && !"[]".equals(response)) {
                    // The parsed list goes to the handler instead of being used here; any JSON
                    // error is only printed and nothing is added.
                    try {
                        List<MemberBean> listMember = JsonUtils.getGson().fromJson(response, new TypeToken<List<MemberBean>>() {
                        }.getType());
                        Message msg = new Message();
                        msg.obj = listMember;
                        handler.sendMessage(msg);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body or an empty JSON array means the user has no members yet, so
                    // the add-member dialog is offered.
                    showAddMemberDialog();
                }
                dialog.dismiss();

            }

            @Override
            public void onError(int errorCode, String response) {
                //错误时执行的方法
                T.showMsg(getApplicationContext(), "访问出错,错误码：" + errorCode);
                dialog.dismiss();
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, listener);
    }

    /**
     * @desc 显示添加成员对话框
     */
    public void showAddMemberDialog() {
        AddMemberDialog addMemberDialog = new AddMemberDialog(this);
        addMemberDialog.showDialog();
    }

    /**
     * @desc 取消报名
     */
    private void cancelRegistration(final List<String> list,final int can) {
        //创建一个Map_param封装请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        // Joins the keys with commas, e.g. ["12","15"] gives "12,15"; the last element is read
        // directly, so the list must hold at least one entry.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            String pk = list.get(i);
            sb.append(pk + ",");
        }
        sb.append(list.get(list.size() - 1));
        Log.d("PrticipateActivity", "pkMember666:" + sb.toString());
        params.put("signUps", sb.toString());
        IResponseParser listener = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                //成功执行的方法
                Log.d("PrticipateActivity", response);
                // Stored in a field because activitySign checks it again in mode 1.
                msg2 = JsonUtils.getFieldValue(response, "msg");
                Intent intent = new Intent(PrticipateActivity.this, RegistrationResultsActivity.class);
                // Mode 0 ends here: result ID 1 only when the reply text equals the cancel-success
                // message, otherwise 0.
                if(can==0){
                    dialog.dismiss();
                    if (msg2.equals("取消报名成功!")) {
                        intent.putExtra("ID", 1);
                        startActivity(intent);
                    } else {
                        intent.putExtra("ID", 0);
                        startActivity(intent);
                    }
                }else{
                    // Mode 1 signs up the field list built in btnOperation, not the cancelled keys
                    // passed in here.
                    if(msg2.equals("取消报名成功!")){
                        activitySign(PrticipateActivity.this.list,1);
                    }else{
                        dialog.dismiss();
                        intent.putExtra("ID", 0);
                        startActivity(intent);
                    }
                }

                // Clickability comes back on any successful response; the error path below only
                // dismisses the dialog.
                iv_btn_baoming.setClickable(true);
            }

            @Override
            public void onError(int errorCode, String response) {
                //错误时执行的方法
                dialog.dismiss();
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(PrticipateActivity.this, BaseConfig.SETSIGNUP(), params, HttpRequest.HttpMethod.POST, listener);
    }

    /**
     * @desc 活动报名
     */
    private void activitySign(final List<String> list, final int can) {
        // The registration time is sent as the current epoch milliseconds.
        Long time = new Date().getTime();
        //创建一个Map_param封装请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registrationTime", "" + time);
        params.put("activity.pkActivity", "" + bean.getPkActivity());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            String pk = list.get(i);
            sb.append(pk + ",");
        }
        sb.append(list.get(list.size() - 1));
        Log.d("PrticipateActivity", "pkMember666:" + sb.toString());
        params.put("members", sb.toString());

        params.put("signUpWay", "App");
        // Asks the server to return the pre-order and sign-up fields that the success handler
        // reads.
        params.put("fetchProperties", "preOrder.version,preOrder.sourceType,preOrder.source,preOrder.status,preOrder.payStatus,preOrder.paymentMethod," +
                "preOrder.realPrice,preOrder.code,preOrder.pkPreOrder,pkActivitySignUp,registrationTime,signUpStatus,version");
        IResponseParser listener = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                //成功执行的方法
                Log.d("PrticipateActivity", response);
                dialog.dismiss();
                // This parsed list shadows the member list parameter inside the callback.
                List<ActivityCodeBean> list = JsonUtils.getGson().fromJson(response, new TypeToken<List<ActivityCodeBean>>() {
                }.getType());
                // An empty reply opens no screen; the code only re-enables the button.
                if (list.size() > 0) {
                    //判断是付费还是不付费活动
                    if (bean.getPrice() == null || bean.getPrice() == 0) { //不是付费活动
                        // Only the first returned sign-up's status decides the result for a free
                        // activity.
                        String signUpStatus = list.get(0).getSignUpStatus().getValue();
                        //跳转报名结果界面
                        Intent intent = new Intent(PrticipateActivity.this, RegistrationResultsActivity.class);
                        if(can==0){
                        if (signUpStatus.equals("报名成功")) {
                            intent.putExtra("ID", 1);
                            startActivity(intent);
                        } else {
                            intent.putExtra("ID", 0);
                            startActivity(intent);
                        }
                        }else{
                            // In mode 1 both the earlier cancel message and this sign-up status
                            // must be successes for result ID 1.
                            if(signUpStatus.equals("报名成功")){
                                if(msg2.equals("取消报名成功!")){
                                    intent.putExtra("ID", 1);
                                    startActivity(intent);
                                }else{
                                    intent.putExtra("ID", 0);
                                    startActivity(intent);
                                }
                            }else{
                                intent.putExtra("ID", 0);
                                startActivity(intent);
                            }
                        }
                    } else {  //付费活动
                        // Builds a code from "AC", the current millis, and each sign-up key joined
                        // by "_", plus a comma list of the pre-order keys; e.g. keys 7 and 9 with
                        // pre-orders 3 and 4 give "AC<millis>_7_9" and "3,4".
                        StringBuilder sbCode = new StringBuilder();
                        StringBuilder sbPre = new StringBuilder();
                        sbCode.append("AC" + System.currentTimeMillis());
                        for (int i = 0; i < list.size(); i++) {
                            sbCode.append("_" + list.get(i).getPkActivitySignUp());
                            if (i == 0) {
                                sbPre.append(list.get(i).getPreOrder().getPkPreOrder());
                            } else {
                                sbPre.append("," + list.get(i).getPreOrder().getPkPreOrder());
                            }
                        }
                        //跳转确认支付界面
                        Intent intent = new Intent(PrticipateActivity.this,ActivityChoicePayTypeActivity.class);
                        intent.putExtra("Code",sbCode.toString());

                        // mPrice is the total last computed in onItemClick from the ticked count.
                        intent.putExtra("Price",mPrice);
                        intent.putExtra("PkPreOrder",sbPre.toString());
                        startActivity(intent);
                    }
                }
                iv_btn_baoming.setClickable(true);
            }

            @Override
            public void onError(int errorCode, String response) {
                //错误时执行的方法
                dialog.dismiss();
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(PrticipateActivity.this, BaseConfig.ACTIVITYSGIN(), params, HttpRequest.HttpMethod.POST, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the static reference still points to this instance, so a newer
        // instance is not cleared by an older one's destroy.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Total price for the ticked members, passed on to the payment screen.
     */
    private double mPrice;
    /**
     * Set only for a paid activity opened with index 1; it keeps the modify button usable in
     * onItemClick.
     */
    private boolean isUpSet=false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //当前状态为选中，反选（t,去除之后要判断一下状态）
        if (mCBFlag.get(position) != null) {

            // Unticking drops the member from listB and listC; a member that was signed up goes
            // into listA for cancellation.
            mCBFlag.remove(position);

            if(listB.contains(listBean.get(position))) {
                listB.remove(listBean.get(position));
                if(listC.contains(listBean.get(position))) {
                    listC.remove(listBean.get(position));
                }
                Log.d("PrticipateActivity", "zou le1");
                if(listBean.get(position).getSign()==1) {
                     listA.add(listBean.get(position));
                }
                }
        } else {
            // Ticking only marks the position; the loop below moves the member into the right
            // list.
            mCBFlag.put(position, true);
        }

        // Copies the ticked positions so the loop can walk all of them.
        List<Integer> temp_QuestList = new ArrayList<Integer>();
        Iterator it = mCBFlag.keySet().iterator();
        while (it.hasNext()) {
            temp_QuestList.add((Integer) it.next());
        }
        int res = -1;  //已报名状态标识
        int res2 = -1;  //未报名状态标识
        //一起添加
        for (int i = 0; i < temp_QuestList.size(); i++) {

            // res records that some ticked member is signed up, res2 that some ticked member is
            // not; members not yet in listB are added to it, and unsigned ones to listC as well.
            boolean contains = listB.contains(listBean.get(temp_QuestList.get(i)));
            if (listBean.get(temp_QuestList.get(i)).getSign() == 1) {
                res = 0;
                if (!contains) {
                    listB.add(listBean.get(temp_QuestList.get(i)));
                    // Re-ticking a signed-up member removes the clicked row's member from listA,
                    // so it is no longer cancelled.
                    listA.remove(listBean.get(position));
                }
            } else {
                res2 = 0;
                if (!contains) {
                    listC.add(listBean.get(temp_QuestList.get(i)));
                    listB.add(listBean.get(temp_QuestList.get(i)));
                    listA.remove(listBean.get(position));
                }
            }
        }
        //只选中了未报名成员时
        if (res == -1 && res2 == 0) {

            // Only unsigned members are ticked, so the button becomes a fresh sign-up, or a
            // payment when the activity has a price.
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_bg));
            iv_btn_baoming.setClickable(true);
            if (bean.getPrice() != null && bean.getPrice() != 0) {
                iv_btn_baoming.setText("确认支付");
            } else {
                iv_btn_baoming.setText("立即报名");
            }
        }
        //已报名和未报名成员都有选中时
        else if (res == 0 && res2 == 0) {

            // A mix of signed-up and new members is sent as a modification.
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_bg));
            iv_btn_baoming.setClickable(true);
            iv_btn_baoming.setText("确认修改");
        } else if (res==0&&res2==-1&&listB.size()==size){

            // Only signed-up members are ticked and the count equals the baseline, so nothing has
            // changed and the button is greyed out.
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
            iv_btn_baoming.setClickable(false);

            if (bean.getPrice() != null && bean.getPrice() != 0) {
                iv_btn_baoming.setText("确认支付");
            } else {
                iv_btn_baoming.setText("立即报名");
            }
        }else if(isUpSet){

            // An already joined paid activity (isUpSet) lets any other change be submitted as a
            // modification.
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_bg));
            iv_btn_baoming.setClickable(true);
            iv_btn_baoming.setText("确认修改");
        }

        //判断是否为付费活动
        else if (bean.getPrice() != null && bean.getPrice() != 0) {

            // Any other change on a paid activity is blocked; for a free one the button becomes a
            // modification.
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_hui));
            iv_btn_baoming.setClickable(false);

        } else {
            iv_btn_baoming.setBackgroundColor(getResources().getColor(R.color.service_bg));
            iv_btn_baoming.setClickable(true);
            iv_btn_baoming.setText("确认修改");
        }

        // Total equals ticked count times unit price, e.g. 3 members at 20 gives 60, shown after
        // "￥" and kept in mPrice.
        if(bean.getPrice()!=null) {
            tv_price.setText("￥" + listB.size() * bean.getPrice());
            mPrice=listB.size()*bean.getPrice();
        }
    }

}
