/*
 * Shows the confirmation after a successful booking, using the "title" and "hint" extras from the
 * sender for the toolbar title and the message. A missing extra gives null, which leaves that text
 * empty. The back button brings an existing MainActivity forward, then closes this screen.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;

public class BookingPensionInstitutionSucessActivity extends BaseActivity {
    @BindView(com.evvirio.secretarylibrary.R.mipmap.lianxiren_icon)
    TextView tvhint;
    @BindView(com.evvirio.sdmzapp.R.mipmap.chishu_pic)
    TextView backTv;
    private String hint;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_booking_pension_institution_sucess);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The toolbar is set up before navTitleText is written.
        initToolbar();
        hint = getIntent().getStringExtra("hint");
        title = getIntent().getStringExtra("title");
        navTitleText.setText(title);
        tvhint.setText(hint);
    }

    @OnClick(com.evvirio.secretarylibrary.R.id.back_tv)
    public void onViewClicked() {
        Intent intent=new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//将已存在的MainActivity移到前台
        startActivity(intent);
        // Closing this screen keeps it out of the back stack once the main screen is in front.
        finish();
    }
}
