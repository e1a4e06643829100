/*
 * Shows the device screen by loading a layout, making the add button visible, setting the bar
 * title, and placing a NewHomeFragment in the frame container. onCreate drives the flow: it
 * requests the window feature, sets the layout, then calls initView. initView wires the add button
 * to open AddEquipmentActivity and the back image to finish, and ends by calling initFragment.
 */
package com.library.secretary.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.library.secretary.R;
import com.library.secretary.activity.AddEquipmentActivity;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.fragment.order.NewHomeFragment;

/**
 * 我的设备页面
 */
@Route(path = "/library/我的设备")
public class DeviceActivity extends CeleryBaseActivity {

    private FrameLayout frameLayout_health;
    private ImageView imageBack;
    private TextView title;
    private Button btn_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which here runs after super.onCreate; requesting a
        // window feature once content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        initView();
    }

    private void initView() {
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setVisibility(View.VISIBLE);
        // 添加设备按钮
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceActivity.this, AddEquipmentActivity.class);
                startActivity(intent);
            }
        });
        imageBack = (ImageView) findViewById(R.id.imageback);
        title = (TextView) findViewById(R.id.title);
        frameLayout_health = (FrameLayout) findViewById(R.id.frameLayout_health);
        title.setText("设备");
        // 返回按钮
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last, after every view above has been looked up, so the container exists when the
        // fragment is attached.
        initFragment();
    }

    private void initFragment() {
        NewHomeFragment f = new NewHomeFragment();
        FragmentManager fm=getSupportFragmentManager();
        // After a configuration change the restored fragment already sits in the container.
        // Returning here keeps a second NewHomeFragment from being stacked on top of it.
        if (fm.findFragmentById(R.id.frameLayout_health) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameLayout_health, f);
        ft.commit();
    }

}
