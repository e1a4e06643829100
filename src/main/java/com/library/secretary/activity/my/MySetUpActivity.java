/*
 * Shows the settings screen: a list of six entries built in onCreate, a back arrow and a logout
 * button. The list's order is what onItemClick relies on, since positions 0 to 5 open the feature
 * guide, notification settings, the about page, the service agreement, the privacy policy and
 * cache clearing. Logout sends a GET request whose result comes back to this activity through
 * IResponseParser. onSuccess and onError therefore share the progress dialog and the button state
 * that exit and onClick set up.
 */
package com.library.secretary.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evvirio.secretarylibrary.util.CacheUtils;
import com.evvirio.secretarylibrary.webview.H5LoadActivity;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.mine.AboutActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MySetUpAdapter;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.OwnCookieStore;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/library/设置")
public class MySetUpActivity extends CeleryBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IResponseParser {
	private Button btn_tcdl;
	private TextView title;
	private ImageView back;
	/**
	 * Created in exit and dismissed by whichever of onSuccess or onError the logout request calls.
	 */
	private EvvirioProgressDialog dialog;
	private ListView listview_setup;
	private MySetUpAdapter adapter;
	/**
	 * Entry labels in display order. Index 5 holds the cache label with its size appended and is
	 * rewritten after each clear.
	 */
	private List<String> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before the content view is set, so it comes
		// ahead of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_set_up);

		// The cache size is read once here. The label changes again only after a clear confirmed
		// in onItemClick.
		String cahes = CacheUtils.getAllCacheSize(this);
		list.add("功能介绍");
		list.add("推送通知");
		list.add("关于我们");
		list.add("服务协议");
		list.add("隐私政策");
		list.add("清除缓存　" + cahes);
		into();
	}

	private void into() {
		title = (TextView) findViewById(R.id.title);
		title.setText("设置");
		back = (ImageView) findViewById(R.id.imageback);
		back.setOnClickListener(this);

		btn_tcdl = (Button) findViewById(R.id.btn_tcdl);
		btn_tcdl.setOnClickListener(this);
		listview_setup = (ListView) findViewById(R.id.listview_setup);
		listview_setup.setOnItemClickListener(this);
		// The adapter is given this same list object, so a later list.set shows up once
		// notifyDataSetChanged is called.
		adapter = new MySetUpAdapter(this, list);
		listview_setup.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.imageback) {
			this.finish();
		} else if (viewId == R.id.btn_tcdl) {
			this.exit();
			// The button stays disabled until the request reports back, and both callbacks enable
			// it again, which keeps a second logout from being sent meanwhile.
			btn_tcdl.setClickable(false);
		}
	}

	private void exit() {
		dialog = EvvirioProgressDialog.newInstance("退出登录...");
		dialog.displayDialog(getSupportFragmentManager());
		RequestManager mRequestManager = new RequestManager();
		// Sends an empty parameter map. This activity is passed as the response parser, so the
		// result lands in onSuccess or onError.
		mRequestManager.requestXutils(this, BaseConfig.LOGOUT(), new HashMap<>(), HttpRequest.HttpMethod.GET, this);
	}

	@Override
	public void onSuccess(String data) {
		try {
			dialog.dismiss();
			Intent intent = new Intent(this, LoginActivity.class);
			// NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from the login
			// screen cannot return to the logged-in screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			btn_tcdl.setClickable(true);
			// Stored preferences and cookies are wiped before the login screen starts. Any
			// exception in this block is only printed, and the remaining steps after it are
			// skipped.
			SpUtil.clear(getApplicationContext());
			OwnCookieStore ownCookieStore = new OwnCookieStore(getApplicationContext());
			ownCookieStore.clear();
			JPushInterface.onPause(this);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onError(int errorCode, String msg) {
		T.show(errorCode, this);
		btn_tcdl.setClickable(true);
		dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				Intent intent = new Intent(this, Guide2Activity.class);
				intent.putExtra("str1", "1");
				startActivity(intent);
				break;
			case 1:
				startActivity(new Intent(this, MessNotifixationActivitye.class));
				break;
			case 2:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case 3:
				Intent service = new Intent(this, H5LoadActivity.class);
				service.putExtra("title", "服务协议");
				service.putExtra("url", getString(com.evvirio.secretarylibrary.R.string.serviceaggrement));
				startActivity(service);
				break;
			case 4:
				Intent privacy = new Intent(this, H5LoadActivity.class);
				privacy.putExtra("title", "隐私政策");
				privacy.putExtra("url", getString(com.evvirio.secretarylibrary.R.string.privacy));
				startActivity(privacy);
				break;
			case 5:
				// Clearing runs only from the dialog's positive button. The negative button does
				// nothing.
				CeleryAlertDialog.show(this.mContext, "提示", "清除所有缓存？", new AlertDialogOnclickListener() {
					@Override
					public void positiveClick(int id, String btnText) {
						//清除缓存
						QbSdk.clearAllWebViewCache(mContext, true);
						CacheUtils.clearAllCache(mContext);
						// The size is read again after clearing, so the label at index 5 shows
						// what remains before the adapter redraws.
						String cache = CacheUtils.getAllCacheSize(mContext);
						list.set(5, "清除缓存　" + cache);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void negativeClick(int id, String btnText) {

					}
				});
				break;
		}
	}
}
