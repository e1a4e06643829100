/*
 * Edits up to four family phone entries for a watch and saves them to the server. onCreate reads
 * the "MechanismBean" and "WatchSetUpBean" extras. initView fills each of the four fields from the
 * watch's stored userName1 to userName4 when that value is non-empty. Saving needs at least one
 * non-empty field. It POSTs the device-member key plus only the filled fields, and closes the page
 * on success.
 */
package com.library.secretary.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.WatchSetUpBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 手表通讯录设置页面
 */

public class WatchPhoneActivity extends FragmentActivity {

    /**
     * Kept so the response callbacks can show toasts with this activity as context.
     */
    private Context mContext;
    private WatchSetUpBean mWatchSetUpBean;
    private String TAG = WatchPhoneActivity.class.getSimpleName();
    private MechanismBean.DeviceMemsBean mBean;
    private EditText mEt_one, mEt_two, mEt_three, mEt_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_phone);
        mContext = this;

        Intent intent = getIntent();
        // If the intent or an extra is missing, the matching field stays null; a null
        // mWatchSetUpBean just leaves the four inputs blank.
        if (intent != null) {
            mBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("MechanismBean");
            mWatchSetUpBean = (WatchSetUpBean) intent.getSerializableExtra("WatchSetUpBean");
        }

        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.id_back_btn_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.save_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhone();
            }
        });

        mEt_one = (EditText) findViewById(R.id.id_et_one);
        mEt_two = (EditText) findViewById(R.id.id_et_two);
        mEt_three = (EditText) findViewById(R.id.id_et_three);
        mEt_four = (EditText) findViewById(R.id.id_et_four);

        if (mWatchSetUpBean != null && mWatchSetUpBean.getZteWatch() != null) {
            if (!TextUtils.isEmpty(mWatchSetUpBean.getZteWatch().getUserName1())) {
                mEt_one.setText(mWatchSetUpBean.getZteWatch().getUserName1());
            }
            if (!TextUtils.isEmpty(mWatchSetUpBean.getZteWatch().getUserName2())) {
                mEt_two.setText(mWatchSetUpBean.getZteWatch().getUserName2());
            }
            if (!TextUtils.isEmpty(mWatchSetUpBean.getZteWatch().getUserName3())) {
                mEt_three.setText(mWatchSetUpBean.getZteWatch().getUserName3());
            }
            if (!TextUtils.isEmpty(mWatchSetUpBean.getZteWatch().getUserName4())) {
                mEt_four.setText(mWatchSetUpBean.getZteWatch().getUserName4());
            }
        }
    }

    private void savePhone() {
        // When all four fields are empty, only a prompt is shown and no request is made.
        if (TextUtils.isEmpty(mEt_one.getText().toString()) && TextUtils.isEmpty(mEt_two.getText().toString()) && TextUtils.isEmpty(mEt_three.getText().toString()) && TextUtils.isEmpty(mEt_four.getText().toString())) {
            T.showMsg(mContext, "请输入一个亲情电话");
            return;
        }
        // The dialog has an empty message and is dismissed in both callbacks.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());

        HashMap params = new HashMap<>();
        // Every request carries the device-member key from the MechanismBean extra.
        params.put("pkMemberDeviceMember", mBean.getPkMemberDeviceMember() + "");
        // Empty fields are left out rather than sent as empty strings. For example, if only the
        // first and third are filled, the params hold pkMemberDeviceMember, userName1 and
        // userName3.
        if (!TextUtils.isEmpty(mEt_one.getText().toString())) {
            params.put("userName1", mEt_one.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_two.getText().toString())) {
            params.put("userName2", mEt_two.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_three.getText().toString())) {
            params.put("userName3", mEt_three.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_four.getText().toString())) {
            params.put("userName4", mEt_four.getText().toString());
        }

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(mContext, BaseConfig.SAVEWATCHWITHPHONE(), params, HttpRequest.HttpMethod.POST, new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);

                dialog.dismiss();
                // The page closes before the success toast is shown.
                finish();
                T.showMsg(mContext, "保存成功");

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.d(TAG, errorCode + "===");

                // On failure the page stays open with what was typed, so the user can save again.
                dialog.dismiss();
                T.showMsg(mContext, "保存失败");
            }
        });
    }

}
