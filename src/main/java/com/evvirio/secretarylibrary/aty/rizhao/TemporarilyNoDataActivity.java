/*
 * Placeholder screen with an empty-state layout whose toolbar title comes from the "title" string
 * extra of the launching Intent; a missing extra passes null to setText.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;

public class TemporarilyNoDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporarily_no_data);
        initToolbar();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        navTitleText.setText(title);
    }


}
