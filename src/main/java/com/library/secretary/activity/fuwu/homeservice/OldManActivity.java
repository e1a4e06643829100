/*
 * Lets the user pick one elderly family member for a home-service order and hands that member back
 * to the calling screen. onCreate reads a stored organization key and wires the views, and onStart
 * calls loadMember every time the screen becomes visible. loadMember sends a filtered GET request
 * for members, parses the JSON reply and passes the list to the handler, which refills the shared
 * memberBeanList and rebuilds the adapter. The confirm button then looks up the list view's
 * checked position in that same list and returns the chosen member with result code 3.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.FamilyMemberAdapter;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 家政选择老人
* */
public class OldManActivity extends CeleryBaseActivity {
    private ImageView back;
    private Button btnaddmember;
    private ListView listview;
    private RelativeLayout nomemberlayout;
    private TextView title, tvsave;
    private TextView ll_bs_member;
    /**
     * Shared by the handler, the empty-result branch and boundDevice; the adapter is built on this
     * same instance, so list positions match indexes here.
     */
    private List<MemberBean> memberBeanList = new ArrayList<MemberBean>();
    private String pkOrg;

    /**
     * Built during construction on the main thread, so it uses the main looper and the UI updates
     * in the callback run on that thread even though they are triggered from the network response.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            List<MemberBean> memberBeanList1 = (List<MemberBean>) msg.obj;
            // members are reloaded on every onStart, so drop the previous result first
            memberBeanList.clear();
            memberBeanList.addAll(memberBeanList1);
            // A fresh adapter is set on each load instead of notifying the old one, which also
            // resets any checked row.
            FamilyMemberAdapter fadapter = new FamilyMemberAdapter(OldManActivity.this, memberBeanList);
            listview.setAdapter(fadapter);
            nomemberlayout.setVisibility(View.GONE);
            ll_bs_member.setVisibility(View.VISIBLE);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_man);
        SharedPreferences preferences = getSharedPreferences(BaseConfig.PKORG, MODE_PRIVATE);
        // Fallback organization key for the member query; it is "-1" when nothing was saved under
        // "pkOrg".
        pkOrg = preferences.getString("pkOrg", "-1");
        into();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than in onCreate means the list refreshes after returning from the
        // add-member screen opened below.
        loadMember();
    }

    private void into() {
        this.ll_bs_member = findViewById(R.id.tv_bs);
        this.title = findViewById(R.id.title);
        this.back = findViewById(R.id.imageback);
        this.btnaddmember = findViewById(R.id.btnaddmember);
        this.listview = findViewById(R.id.listview_oldman);
        this.nomemberlayout = findViewById(R.id.nomemberlayout);
        this.tvsave = findViewById(R.id.tvsave);
        this.tvsave.setText(getString(R.string.sure2));
        this.tvsave.setVisibility(View.VISIBLE);
        this.tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boundDevice();
            }
        });
        this.title.setText("选择老人");
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        this.btnaddmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-member screen with index 2; when this activity starts again,
                // onStart fetches the list including any new member.
                ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").withInt("index", 2).navigation();
            }
        });
    }

    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "Normal");
        map.put("deleteFlag", "UnDeleted");
        // The logged-in user's organization wins; only when it is null is the stored key used, so
        // with neither available the request is sent with pkOrg "-1".
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            map.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        } else {
            map.put("pkOrg", pkOrg);
        }
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("OldManActivity", result);
                dialog.dismiss();
                // An empty body or an empty JSON array shows the no-member layout and empties the
                // current list.
                if (TextUtils.isEmpty(result) || result.equals("[]")) {
                    memberBeanList.clear();
                    listview.setAdapter(null);
                    nomemberlayout.setVisibility(View.VISIBLE);
                    ll_bs_member.setVisibility(View.GONE);
                } else {
                    try {
                        // A malformed body throws JsonSyntaxException and only a failure toast is
                        // shown, so the list and layouts keep whatever the previous load left.
                        List<MemberBean> memberBeans = JsonUtils.getGson().fromJson(result, new TypeToken<List<MemberBean>>() {
                        }.getType());
                        Message message = new Message();
                        message.obj = memberBeans;
                        // The parsed list travels in message.obj and is read back with an
                        // unchecked cast in the handler.
                        handler.sendMessage(message);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        T.showMsg(getApplicationContext(), "数据加载失败");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors only close the dialog and log the code; nothing is shown to the user and
                // the previous list stays visible.
                dialog.dismiss();
                Log.d("ChoiceActivity", "code:" + errorCode);
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETMEMBERLIST(), map, HttpRequest.HttpMethod.GET, iResponseParser);
    }


    private void boundDevice() {
        // ListView returns -1 when no row is checked, which is handled by the early return below.
        int checkedItemPosition = listview.getCheckedItemPosition();
        if (-1 == checkedItemPosition) {
            T.showMsg(getApplicationContext(), "请选择一个购买服务的老人");
            return;
        }
        Intent intent = new Intent();
        // The checked position indexes memberBeanList directly, relying on the adapter showing
        // that list in the same order; the bean travels under the key "results".
        intent.putExtra("results", memberBeanList.get(checkedItemPosition));
        // The custom result code 3 is used instead of RESULT_OK, so the caller must test for 3 to
        // read the chosen member.
        setResult(3, intent);
        OldManActivity.this.finish();

    }

}
