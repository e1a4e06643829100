/*
 * This screen lets the user pick which family member uses a device that is already bound. The
 * intent supplies a SetUpBean describing the current binding. The screen loads the member list
 * with a GET, pre-checks the row of the member currently in the SetUpBean, and on confirm posts
 * the chosen member key to an "updatebind" path built from the SetUpBean. A "success" reply
 * returns to MainActivity, and any other msg is shown to the user as a toast.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.FamilyMemberAdapter;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.SetUpBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择设备使用人
 */

public class ChoiceActivity extends CeleryBaseActivity {
    private ListView listView_choice;
    private TextView tvsave;
    /**
     * Holds the rows in list-view order, so a checked position indexes directly into it in
     * boundDevice.
     */
    private List<MemberBean> memberBeanList = new ArrayList<MemberBean>();
    private TextView title;
    private ImageView back;
    /**
     * The current binding from the intent; it supplies both the member to pre-check and the key
     * used in the updatebind URL.
     */
    private SetUpBean bean;
    private MechanismBean.DeviceMemsBean mechanismBean;


    /**
     * Any message is treated as a member list, whatever its what code. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            List<MemberBean> beanList = (List< MemberBean >) msg.obj;
            memberBeanList.clear();
            memberBeanList.addAll(beanList);
            FamilyMemberAdapter adapter = new FamilyMemberAdapter(ChoiceActivity.this, memberBeanList);
            listView_choice.setAdapter(adapter);
            // Pre-checks the row whose member key matches the SetUpBean's member. When the
            // SetUpBean has no member, no row starts checked and the user must pick one.
            for (int i = 0;i<memberBeanList.size();i++){
                if (bean.getMember()!=null){
                    if (bean.getMember().getPkMember()==beanList.get(i).getPkMember()){
                        listView_choice.setItemChecked(i,true);
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        Intent intent = getIntent();
        bean = (SetUpBean) intent.getSerializableExtra("setUpBean");
        mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("MechanismBean");

        initializationUI();
        loadMember();

    }

    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap params = new HashMap();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        // pkOrg is taken from the string resource, and the logged-in user's organization key is
        // the fallback branch.
        if (getResources().getString(R.string.pkOrg) != null) {
            params.put("pkOrg", getString(R.string.pkOrg));
        }else {
            if(MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
                params.put("pkOrg",
                        "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            }
        }
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Log.d("ChoiceActivity",response);
                // An empty body leaves the list as it was. A parse failure is printed and the
                // user is told the list could not be loaded.
                if(!TextUtils.isEmpty(response)){
                    try {
                        List<MemberBean> list = JsonUtils.getGson().fromJson(response, new TypeToken<List<MemberBean>>() {
                        }.getType());
                        // A plain Message with the default what is enough, because the callback
                        // does not test the code.
                        Message message = new Message();
                        message.obj = list;
                        handler.sendMessage(message);
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                        T.showMsg(ChoiceActivity.this, "加载失败");
                    }
                }


            }

            @Override
            public void onError(int errorcode, String msg) {
                dialog.dismiss();
                Log.d("ChoiceActivity","code:"+errorcode);
            }
        };
        // The member list is fetched with a GET to GETMEMBERLIST() using the status, deleteFlag
        // and pkOrg filters.
        new RequestManager().requestXutils(this, BaseConfig.GETMEMBERLIST(), params,HttpRequest.HttpMethod.GET,parser);

    }

    private void initializationUI() {
        title = (TextView) findViewById(R.id.title);
        title.setText("选择使用人");
        back = (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView_choice = (ListView) findViewById(R.id.lv_choice);
        tvsave = (TextView) findViewById(R.id.tvsave);
        tvsave.setText(getString(R.string.sure2));
        tvsave.setVisibility(View.VISIBLE);
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boundDevice();
            }
        });
    }
    /**
     * 绑定设备
     */
    private void boundDevice() {

        // A value of -1 means no row is checked, either because the preselection found no match or
        // because the user cleared it.
        int checkedItemPosition = listView_choice.getCheckedItemPosition();
        if (-1 == checkedItemPosition) {
            T.showMsg(getApplicationContext(), "请选择绑定的家人");
            return;
        }
        MemberBean bean = memberBeanList.get(checkedItemPosition);
        getData(bean);
    }

    private void getData(MemberBean bean) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String,String> params = new HashMap<>();
        // Only the new member's key is sent; the binding to change is named by the URL below.
        params.put("pkMember",bean.getPkMember()+"");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Log.e("SetUpActivity", response);
                    String msg = JsonUtils.getFieldValue(response, "msg");
                    // Only a msg of "success" leaves the screen. Any other msg value, including
                    // null when the field is absent, is shown as a toast so the user stays here to
                    // retry.
                    if(TextUtils.equals(msg,"success")){
                        UserBean userBean;
                        userBean = MyApplication.getUserBean();
                        Intent intent = new Intent(ChoiceActivity.this,MainActivity.class);
                        intent.putExtra("bean",userBean);
                        // CLEAR_TOP finishes the screens above an existing MainActivity, so back
                        // does not return to this chooser.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }else {
                        T.showMsg(ChoiceActivity.this,msg);
                    }

                }
            }

            @Override
            public void onError(int errorcode, String msg) {
                dialog.dismiss();
                Log.e("SetUpActivity",errorcode+"");
            }
        };
        // this.bean is the SetUpBean field, not the MemberBean parameter that shadows it. Its
        // pkMemberDeviceMember picks the binding, so a key of 42 gives REMOVEBINDING() +
        // "42/updatebind".
        new RequestManager().requestXutils(this, BaseConfig.REMOVEBINDING() + this.bean.getPkMemberDeviceMember() + "/updatebind", params, HttpRequest.HttpMethod.POST,parser);

    }
}
