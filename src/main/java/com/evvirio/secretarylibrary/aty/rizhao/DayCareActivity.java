/*
 * Shows the day-care layout under a toolbar titled 日托 and adds no further behavior.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;

public class DayCareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day_care);

        initToolbar();

        init();
    }

    private void init() {
        navTitleText.setText("日托");
    }
}
