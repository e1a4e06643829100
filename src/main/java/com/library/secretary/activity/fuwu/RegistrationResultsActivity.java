/*
 * Shows the outcome of an activity registration, chosen by the integer ID extra. into() binds the
 * views and sets up the success state first, and onCreate switches the title, image, text and
 * button to the failure state when ID is 0. On failure the button closes the screen so the user
 * can resubmit; otherwise it returns to ActivityListActivity.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.service.ServiceOrgModel;

import java.util.List;

public class RegistrationResultsActivity extends CeleryBaseActivity {

    private ImageView back, imv_bdcg;
    private TextView title, tv_bmjg;
    private Button btn_wancheng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_results);
        // into must run before the ID check, because the failure branch overwrites the success
        // title it sets.
        into();
        Intent intent = getIntent();
        // A missing extra reads as -1, so only an explicit 0 gives the failure screen.
        int id = intent.getIntExtra("ID", -1);
        if (id == 0) {
            title.setText("报名失败");
            imv_bdcg.setImageDrawable(getResources().getDrawable(R.mipmap.huodong_shibai));
            btn_wancheng.setText("重新提交");
            tv_bmjg.setText("抱歉!报名提交失败");
            btn_wancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            btn_wancheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RegistrationResultsActivity.this, ActivityListActivity.class);
                    intent.putExtra("ssss", "1");
                    // CLEAR_TOP brings an ActivityListActivity already in the task to the front
                    // and closes the screens above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    private List<ServiceOrgModel> mServiceOrgs;
    private ServiceOrgModel mServiceOrgModel;

    private int mDepartPosition;

    private void into() {
        title = (TextView) findViewById(R.id.title);
        tv_bmjg = (TextView) findViewById(R.id.tv_bmjg);
        back = (ImageView) findViewById(R.id.imageback);
        imv_bdcg = (ImageView) findViewById(R.id.imv_bdcg);
        btn_wancheng = (Button) findViewById(R.id.btn_wancheng);
        title.setText("报名成功");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
