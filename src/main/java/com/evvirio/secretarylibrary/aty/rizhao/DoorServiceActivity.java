/*
 * Shows the door-service screen: onCreate sets its layout and calls the base class's initToolbar,
 * then init writes the fixed title into navTitleText.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;

public class DoorServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_service);

        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("上门服务");
    }
}
