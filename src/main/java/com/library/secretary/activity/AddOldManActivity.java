/*
 * Lists members the user can pick and binds the device named by the "deviceId" extra to the chosen
 * one. onCreate wires the views, then loadMember fetches the member list and installs an adapter.
 * The parsed list is kept in a field so onItemClick can look up the tapped member's pkMember and
 * pass it to bound. bound sends a GET to the device's bind URL and, when the reply's msg field
 * matches, returns to MainActivity.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ChoiceMemberAdapter;
import com.library.secretary.entity.service.OrgMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class AddOldManActivity extends CeleryBaseActivity implements OnItemClickListener{
	private ListView listview;
	private ImageView back;
	private TextView title;
	private String deviceId;

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.activity_old_man);
		// Stays null when the starting intent has no such extra; bound appends it to the bind URL.
		deviceId = getIntent().getStringExtra("deviceId");
		into();
		loadMember();
	}

	private void into() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.imageback);
		listview = (ListView) findViewById(R.id.listview_oldman);
		listview.setOnItemClickListener(this);
		title.setText("选择老人");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
    /**
     * Null until a member list parses successfully. The list view only gets an adapter at that
     * same moment, so taps index into this list and its order matches the rows.
     */
    private List<OrgMemberModel> list;

    /**
     * 加载老人列表
     */
    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("绑定会员中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        // The pkOrg resource wins when it is non-empty. Otherwise the logged-in user's
        // organization key is used, and with neither, no pkOrg filter is sent.
        if(!TextUtils.isEmpty(getString(R.string.pkOrg))){
            params.put("pkOrg", getString(R.string.pkOrg));
        }else if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // A malformed body throws JsonSyntaxException, which is caught below; then
                        // no adapter is set and the screen shows no rows.
                        list = JsonUtils.getGson().fromJson(response, new TypeToken<List<OrgMemberModel>>() {
                        }.getType());
                        ChoiceMemberAdapter adapter = new ChoiceMemberAdapter(AddOldManActivity.this);
                        adapter.addData(true, list);
                        listview.setAdapter(adapter);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String strMsg) {
                dialog.dismiss();
                Log.d("ChoiceActivity", "code:" + errorCode);
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, parser);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the row index from ChoiceMemberAdapter, which was filled from list, so it
		// indexes list directly.
		bound(list.get(position).getPkMember() + "");
	}

	/**
	 * 绑定设备
	 */
	private void bound(String pkMember){
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("绑定会员中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        params.put("pkMember",pkMember);
        Log.d("SmartInputBarcodeAty",pkMember+"==="+deviceId);
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                dialog.dismiss();
                Log.d("SmartInputBarcodeAty",response);
                if (!TextUtils.isEmpty(response)) {
                    String s = JsonUtils.getFieldValue(response, "msg");
                    Log.d("SmartInputBarcodeAty", s);
                    // Only the exact msg value "bounddSuccess" counts as success; any other value
                    // shows the failure toast and stays on this screen.
                    if (s.equals("bounddSuccess")) {
                        T.showMsg(AddOldManActivity.this,"绑定成功");
                        Intent intent = new Intent(AddOldManActivity.this,MainActivity.class);
                        intent.putExtra("bean", MyApplication.getUserBean());
                        // With CLEAR_TOP, if MainActivity is already in the task, the activities
                        // above it, this one included, are finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        T.showMsg(AddOldManActivity.this,"绑定失败");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String strMsg) {
                dialog.dismiss();
                T.showMsg(AddOldManActivity.this,"绑定失败");
            }
        };
        RequestManager requestManager = new RequestManager();
        // The device id becomes part of the path: for deviceId "D1" the URL is BOUND() followed by
        // "D1/bind".
        requestManager.requestXutils(this, BaseConfig.BOUND() + deviceId + "/bind", params, HttpRequest.HttpMethod.GET, parser);
    }
}
