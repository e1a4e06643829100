/*
 * Screen shown after a device fails to bind: cancel closes it, and feedback opens
 * MsgCounnectctivity without closing this screen itself.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.MsgCounnectctivity;

public class BoundDeviceFailureActivity extends CeleryBaseActivity implements View.OnClickListener {
    private TextView mCancelTv;
    private TextView mFeedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_device_failure);
        initView();
    }

    private void initView() {
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mCancelTv.setOnClickListener(this);
        mFeedBack = (TextView) findViewById(R.id.feed_back_tv);
        mFeedBack.setOnClickListener(this);
    }

    /**
     * Any id other than these two is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            finish();
        } else if (id == R.id.feed_back_tv) {
            Intent intent = new Intent(BoundDeviceFailureActivity.this, MsgCounnectctivity.class);
            // 若目标Activity已在任务栈中，则清除其上方的Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
