/*
 * Shows a device's hardware info screen for the uid passed as the "Uid" extra. The uid's length
 * decides how the screen is set up: exactly 11 characters shows a fixed model label and the "硬件信息"
 * title, and any other length, or no uid, shows an empty title. In both cases the back arrow
 * closes the screen and a non-null uid is written into textView_uid.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;

/**
 * 设备信息显示
 * Description:----硬件设备
 */
public class HardwareSetupActivity extends CeleryBaseActivity {
    private TextView title, textView_uid, tv_sbmc_two, tv_sbxh;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_setup);
        Intent intent = getIntent();
        String uid = intent.getStringExtra("Uid");
        // A uid of 11 characters selects the model layout; for example a 10-character uid or a
        // null uid goes to ininialization2.
        if (uid != null && uid.length() == 11)
            ininialization();
        else {
            ininialization2();
        }
        // When no uid is passed, textView_uid keeps whatever text the layout gives it.
        if (uid != null) {
            textView_uid.setText(uid);
        }
    }

    /**
     * Binds only the title, uid and back views, and clears the title.
     */
    private void ininialization2() {
        title = (TextView) findViewById(R.id.title);
        textView_uid = (TextView) findViewById(R.id.textView_uid);
        back = (ImageView) findViewById(R.id.imageback);
        title.setText("");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HardwareSetupActivity.this.finish();
            }
        });
    }

    /**
     * 显示设备
     */
    private void ininialization() {
        title = (TextView) findViewById(R.id.title);
        tv_sbxh = (TextView) findViewById(R.id.tv_sbxh);
        tv_sbmc_two = (TextView) findViewById(R.id.tv_sbmc_two);
        // Fills the model label pair with fixed text; it does not use the uid.
        tv_sbxh.setText("设备型号");
        tv_sbmc_two.setText("ZTEGA360");
        textView_uid = (TextView) findViewById(R.id.textView_uid);
        back = (ImageView) findViewById(R.id.imageback);
        title.setText("硬件信息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HardwareSetupActivity.this.finish();
            }
        });

    }


}
