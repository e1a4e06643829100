/*
 * Shows the about screen through the BaseActivity hooks: init picks the layout, and initView
 * chooses which intro block to show. addListener wires the two contact links and fills both
 * version labels from the installed package. onClick sends each link to its IntentUtils helper.
 */
package com.library.secretary.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.utils.IntentUtils;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {
    private TextView textView_bbh;

    @Override
    protected void init() {
        layoutId = R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle(R.string.aboutus);
        ScrollView evvirioScrollView = (ScrollView) findViewById(R.id.evvirio_about_sl);
        ScrollView guestScrollView = (ScrollView) findViewById(R.id.guest_about_sl);
        ImageView image_qr = (ImageView) findViewById(R.id.image_qr);
        ImageView imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        // An empty show_evvirio_intro string shows the evvirio block. Any non-empty value shows
        // the guest block instead, and also hides the logo when app_name equals one fixed name.
        if (TextUtils.isEmpty(getResources().getString(R.string.show_evvirio_intro))) {
            evvirioScrollView.setVisibility(View.VISIBLE);
            guestScrollView.setVisibility(View.GONE);
        } else {
            evvirioScrollView.setVisibility(View.GONE);
            guestScrollView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")){
                imageView_logo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void operation() {

    }

    @Override
    protected void addListener() {
        findViewById(R.id.abouttextweibo).setOnClickListener(this);
        findViewById(R.id.abouttextweixin).setOnClickListener(this);
        textView_bbh = (TextView) findViewById(R.id.textView_bbh);
        TextView textView_bb = (TextView) findViewById(R.id.textView_bb);
        PackageManager pm = MyApplication.getAppContext().getPackageManager();
        PackageInfo pi = null;
        try {
            // Flag 0 asks for only the basic package data, from which the running app's
            // versionName is read.
            pi = pm.getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both labels show the same versionName, each after a different prefix string.
        textView_bbh.setText(getString(R.string.aboutappversion) + pi.versionName);
        textView_bb.setText(getString(R.string.banbenhao) + pi.versionName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both branches call super.onClick first and then compare view ids, so only these two
        // views trigger an action here.
        if (id == R.id.abouttextweibo) {
            IntentUtils.toWeibo(this);
        } else if (id == R.id.abouttextweixin) {
            // Passes the fixed handle xiaoyimishu together with the copytips message string.
            IntentUtils.toWeiXin(this,"xiaoyimishu",R.string.copytips);
        }
    }

}
