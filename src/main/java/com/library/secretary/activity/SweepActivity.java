/*
 * Network-prompt screen: tapping the no-WiFi text closes it once a network is active and
 * background data is allowed, and otherwise shows a connection-failure toast. The back key also
 * closes it.
 */
package com.library.secretary.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.toast.T;

public class SweepActivity extends CeleryBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sweep);
		TextView text_noWifi = (TextView) findViewById(R.id.text_noWifi);
		text_noWifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// getActiveNetworkInfo returns null when no network is connected, and the check
				// below treats that as a failure.
				NetworkInfo mActiveNetwork = connectivityManager.getActiveNetworkInfo();
				/**
				 * 判断无线及移动数据是否打开
				 */

				if (mActiveNetwork != null &&
						connectivityManager.getBackgroundDataSetting()) {
					finish();
				} else {
					T.showMsg(SweepActivity.this, "网络连接失败.");
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; the method returns false for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exit();
		return false;
	}

	/**
	 * 退出
	 */
	private void exit() {

		finish();

	}
}
