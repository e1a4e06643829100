/*
 * Hosts the health screen: a title bar whose back arrow finishes the activity, and a frame into
 * which a NewHealthFragment is added.
 */
package com.library.secretary.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.fragment.NewHealthFragment;

/**
 * 健康界面
 */
@Route(path = "/library/健康")
public class HealthActivity extends CeleryBaseActivity {

    private TextView title;
    private ImageView imageBack;
    private FrameLayout frameLayout_health;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        initView();
    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.imageback);
        title = (TextView) findViewById(R.id.title);
        frameLayout_health = (FrameLayout) findViewById(R.id.frameLayout_health);

        // Sets the title from the health string resource.
        title.setText(getString(R.string.health));
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthActivity.this.finish();
            }
        });
        // Runs after the views are bound, because the fragment goes into frameLayout_health from
        // the inflated layout.
        initFragment();
    }

    private void initFragment() {
        NewHealthFragment healthFragment = new NewHealthFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adds the fragment rather than replacing one; commit schedules the transaction, so the
        // fragment attaches after this method returns.
        ft.add(R.id.frameLayout_health, healthFragment);
        ft.commit();
    }
}
