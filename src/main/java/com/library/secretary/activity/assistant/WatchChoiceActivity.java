/*
 * Lets the user pick one family member from a list loaded from the server, then binds the watch
 * device passed in the intent to that member. onCreate reads two serialized extras, builds the
 * views and starts the member request. The network callback parses the JSON and hands the list to
 * the handler, which fills memberBeanList, sets the adapter and pre-checks the member already tied
 * to the watch. Tapping the confirm text takes the checked row, looks up the member at the same
 * index and sends a bind request; on success it goes back to DeviceActivity.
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.home.DeviceActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.FamilyMemberAdapter;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.WatchSetUpBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchChoiceActivity extends CeleryBaseActivity {
    private TextView title ,tvsave;
    private MechanismBean.DeviceMemsBean mechanismBean;
    private WatchSetUpBean bean;
    private ImageView back;
    private List<MemberBean> memberBeanList = new ArrayList<>();
    private ListView listView_choice;
    /**
     * Gets the parsed member list in Message.obj and rebuilds the list view from it. It is built
     * as a field initializer while the activity is constructed, so it runs its work on the main
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            List<MemberBean> list = (List<MemberBean>) message.obj;
            // memberBeanList is the same list the adapter shows and boundDevice indexes into, so a
            // row position in the ListView equals an index here.
            memberBeanList.clear();
            memberBeanList.addAll(list);
            FamilyMemberAdapter adapter = new FamilyMemberAdapter(WatchChoiceActivity.this, memberBeanList);
            listView_choice.setAdapter(adapter);
            // Checks the row whose personal info key matches the member already bound in the setup
            // bean. Any exception from the getter chain is caught per row, so a missing field just
            // leaves that row unchecked.
            for (int i = 0; i < memberBeanList.size(); i++) {
                try {
                    if (bean.getMemberDeviceMember().getMember() != null && bean.getMemberDeviceMember().getMember().getPersonalInfo().getPkPersonalInfo() == list.get(i).getPkPersonalInfo()) {
                        listView_choice.setItemChecked(i, true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);

        Intent intent = getIntent();
        bean = (WatchSetUpBean) intent.getSerializableExtra("setUpBean");
        mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("MechanismBean");

        initializationUI();

        // Runs after initializationUI because the handler that receives the result uses
        // listView_choice.
        loadMember();
    }

    /**
     * 获取家庭成员
     */
    private void loadMember() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());

        HashMap params = new HashMap<>();

        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        // Chooses pkOrg in order: the pkOrg string resource if it is non-empty, otherwise the
        // logged-in user's organization key; if neither exists, no pkOrg parameter is sent.
        if (!TextUtils.isEmpty(getResources().getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.d("ChoiceActivity", result);


                // An empty body or a JSON syntax error posts nothing, so the list stays as it was
                // and the user sees no message.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        List<MemberBean> list = gson.fromJson(result, new TypeToken<List<MemberBean>>() {
                        }.getType());

                        // The list is passed through the handler rather than put into the adapter
                        // directly.
                        Message message = new Message();
                        message.obj = list;
                        handler.sendMessage(message);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dialog.dismiss();
                // Errors are only logged; the list stays empty.
                Log.d("ChoiceActivity", "code:" + errorCode);
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, iResponseParser);
    }

    private void initializationUI() {
        title = (TextView) findViewById(R.id.title);
        title.setText("选择使用人");
        back = (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView_choice = (ListView) findViewById(R.id.lv_choice);

        tvsave = (TextView) findViewById(R.id.tvsave);
        tvsave.setText(getString(R.string.sure2));
        tvsave.setVisibility(View.VISIBLE);
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boundDevice();
            }
        });
    }

    //绑定设备
    private void boundDevice() {
        // -1 means no row is checked, so no request is sent.
        int checkedItemPosition = listView_choice.getCheckedItemPosition();
        if (-1 == checkedItemPosition) {

            T.showMsg(getApplicationContext(), "请选择绑定的家人");

            return;
        }

        getData(memberBeanList.get(checkedItemPosition));
    }

    /**
     * The parameter shadows the bean field, so bean here is the chosen member, not the setup bean.
     * The device name falls back to the smartWatch string when the device has no name.
     */
    private void getData(MemberBean bean) {

        final EvvirioProgressDialog progressDialog = EvvirioProgressDialog.newInstance("正在加载中...");
        progressDialog.displayDialog(getSupportFragmentManager());

        HashMap params = new HashMap<>();
        params.put("uid", mechanismBean.getMemberDevice().getUid());
        if (mechanismBean.getMemberDevice() != null && !TextUtils.isEmpty(mechanismBean.getMemberDevice().getName())) {
            params.put("name", mechanismBean.getMemberDevice().getName());
        } else {
            params.put("name", getString(R.string.smartWatch));
        }
        params.put("pkMemberDeviceMember", mechanismBean.getPkMemberDeviceMember() + "");
        params.put("version", mechanismBean.getVersion() + "");
        params.put("member", String.valueOf(bean.getPkMember()));


        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                Log.d("WatchChoiceActivity", result);
                Intent intent = new Intent(WatchChoiceActivity.this, DeviceActivity.class);
                // With CLEAR_TOP, if DeviceActivity is already in the back stack, the activities
                // above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the dialog closes and the user stays on the page, so they can tap
                // confirm again.
                progressDialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.BOUND_WATCH(), params, HttpRequest.HttpMethod.GET, iResponseParser);

    }

}
