/*
 * Shows the device-binding rules. Each onStart shows a progress dialog and GETs the version-check
 * endpoint with versionNumber 0, fetchProperties "deviceBindRule" and a pkOrg. It then reads the
 * deviceBindRule field from the response and renders it as HTML in mRegularTv. On error the dialog
 * is dismissed and the code is shown in place of the rules.
 */
package com.library.secretary.activity.assistant;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class BoundRegularActivity extends CeleryBaseActivity {
    private static final String TAG = "BoundRegularActivity";
    private ImageView mBackBtn;
    private TextView mRegularTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_regular);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called from onStart rather than onCreate, so the rules are fetched again each time the
        // screen becomes visible.
        initData();
    }

    private void initView() {
        mBackBtn = (ImageView) findViewById(R.id.id_back_btn_iv);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRegularTv = (TextView) findViewById(R.id.regular_tv);
    }

    private void initData() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        final HashMap<String, String> params = new HashMap<String, String>();
        // Version 0 together with fetchProperties asks the endpoint for the deviceBindRule
        // property.
        params.put("versionNumber", "0");
        params.put("fetchProperties", "deviceBindRule");
        // pkOrg is the string resource when non-empty; otherwise the private org id when the
        // is_private flag is true, else "1".
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else {
            String privatePkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            boolean isPrivate = getApplicationContext().getResources().getBoolean(R.bool.is_private);
            if (isPrivate) {
                params.put("pkOrg", privatePkOrg);
            } else {
                params.put("pkOrg", "1");
            }
        }
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                Log.d(TAG, response);
                // The field is extracted on a worker thread, and the text is then posted back with
                // runOnUiThread, since views may only be changed on the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        dialog.dismiss();
                        final String registerContract = JsonUtils.getFieldValue(response, "deviceBindRule");
                        Log.d(TAG, "registerContract:" + registerContract);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Html.fromHtml renders markup in the rule text instead of showing
                                // the tags literally.
                                mRegularTv.setText(Html.fromHtml(registerContract));
                            }
                        });
                    }
                }.start();
            }

            @Override
            public void onError(int code, String error) {
                dialog.dismiss();
                Log.d(TAG, "onError: code" + code);
                // The error replaces the rules text, e.g. code 500 shows "onError: code500".
                mRegularTv.setText("onError: code" + code);

            }
        };
        new RequestManager().requestXutils(BoundRegularActivity.this, BaseConfig.CHECKVERSIONUPDATE(), params,
                HttpRequest.HttpMethod.GET, parser);
    }

}
