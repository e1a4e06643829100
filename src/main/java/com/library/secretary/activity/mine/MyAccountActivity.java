/*
 * Shows the signed-in user's account details and opens logout, phone change and profile editing.
 * initView fills the fields from the user bean held by MyApplication. loadData fetches the profile
 * again after the edit screen returns OK, stores it back in MyApplication and broadcasts
 * edit_persion_reciver. operationtype tells onSuccess whether a response belongs to logout (1) or
 * to that reload (2). A receiver registered on resume listens for edit_persionicon_revicer and
 * reloads the avatar.
 */
package com.library.secretary.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.IconPopupWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener, IResponseParser {
    @Override
    protected void init() {
        layoutId = R.layout.activity_myaccount;
    }

    @Override
    public void operation() {

    }

    @Override
    protected void initView() {
        setHead(R.drawable.member_editor_selector);
        setTitle(R.string.myaccount);
        // With no stored user the fields stay empty and only a default avatar is shown.
        bean = MyApplication.getUserBean();
        tvAccountName = (TextView) findViewById(R.id.tvaccountname);
        circleImageView = (CircleImageView) findViewById(R.id.imageaccounticon);
        tvAccount = (TextView) findViewById(R.id.tvaccount);
        tvEmail = (TextView) findViewById(R.id.tvemail);
        tvaddress = (TextView) findViewById(R.id.tvaddress);
        btnExit = (Button) findViewById(R.id.button_exit);
        modifylayout = (RelativeLayout) findViewById(R.id.modifylayout);
        if (bean != null) {
            tvEmail.setText(bean.getCommonUser().getEmail()+"");
            tvAccount.setText(bean.getCommonUser().getCode());
            // A null or empty name falls back to a placeholder nickname string.
            if (bean.getCommonUser().getName() != null && !bean.getCommonUser().getName().equals("")) {
                tvAccountName.setText(bean.getCommonUser().getName());
            } else
                tvAccountName.setText(R.string.prompt_nicheng);
            tvaddress.setText(bean.getPersonalInfo().getAddress());
            // The avatar URL is the icon endpoint with the user's pkUser appended.
            ImageLoader.with(this).load(BaseConfig.GETPERSONICON() + bean.getCommonUser().getPkUser()).into(circleImageView);
        } else {
            circleImageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
        }
    }

    @Override
    protected void addListener() {
        btnExit.setOnClickListener(this);
        modifylayout.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        imageadd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id ==R.id.button_exit) {
            exit();
        } else if (id ==R.id.modifylayout) {
            modifyphone();
        } else if (id ==R.id.imageaccounticon) {
            showPop();
        } else if (id ==R.id.imageadd) {
            toEdit();
        }
    }

    private void toEdit() {
        Intent intent = new Intent(this,EditPersonMsgActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("bean",bean);
        intent.putExtras(b);
        // Request code 7 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 7);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the editor, skips the
        // reload.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 7) {
            loadData();
        }


    }

    private void loadData() {
        operationtype = 2;
        HashMap<String,String> params = new HashMap<>();
        // fetchProperties names the fields the server should return: address, all commonUser
        // fields, role ids and names, and the organization name.
        params.put("fetchProperties", "personalInfo.address,commonUser.*,commonUser.roles.pkRole,commonUser.roles.name,commonUser.organization.name");
        new RequestManager().requestXutils(this, BaseConfig.GETMSG(),params, HttpRequest.HttpMethod.GET,this);
    }

    private TextView tvAccount, tvEmail, tvAccountName, tvaddress;
    private Button btnExit;
    private CircleImageView circleImageView;
    private RelativeLayout modifylayout;
    /**
     * 0 matches no case in onSuccess, so a response arriving before any request is set up is
     * ignored.
     */
    int operationtype = 0;

    private void exit() {
        operationtype = 1;
        new RequestManager().requestXutils(this, BaseConfig.LOGOUT(), new HashMap<String, String>(), HttpRequest.HttpMethod.GET, this);
    }

    private void modifyphone() {
        startActivity(new Intent(this, ModifyphoneActivity.class));
    }

    @Override
    public void onSuccess(String str) {
        switch (operationtype) {
            case 1:
                // The caller gets RESULT_OK with data set to exit, so it can tell a logout apart
                // from other results.
                Intent intent = new Intent();
                intent.putExtra("data", "exit");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                // An empty body skips parsing, the application bean update and the broadcast.
                if(!str.equals("")){
                    UserBean b = JsonUtils.getGson().fromJson(str,UserBean.class);
                    // The application-level bean is replaced before the null check, so later reads
                    // of MyApplication see this result either way.
                    MyApplication.bean = b;
                    if(b!=null){
                        bean = b;
                        tvEmail.setText(b.getCommonUser().getEmail()+"");
                        tvAccount.setText(b.getCommonUser().getCode());
                        tvaddress.setText(b.getPersonalInfo().getAddress());
                        tvAccountName.setText(b.getCommonUser().getName());
                    }
                    // Sent whenever the body is non-empty, telling other listeners that the
                    // profile changed.
                    sendBroadcast(new Intent("edit_persion_reciver"));
                }
                break;
        }

    }


    @Override
    public void onError(int code, String str) {
        // Errors from both logout and reload go to T.show alike.
        T.show(code, this);
    }

    UserBean bean;
    IconPopupWindow popup;
    private void showPop() {
    }

    /**
     * Reads the application-level bean rather than the local field, so it shows the avatar stored
     * there most recently.
     */
    private void toShowEditImage(){
        if(MyApplication.getUserBean()!=null){
            MyApplication.getUserBean().getCommonUser().getCode();
             ImageLoader.with(this).load(BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser()).into(circleImageView);

        }else{
            circleImageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        register();
    }

    @Override
    protected void onDestroy() {
        // The receiver is created only in register, so this check avoids unregistering one that
        // was never registered.
        if(myPersionIconReciver!=null)
            unregisterReceiver(myPersionIconReciver);
        super.onDestroy();
    }

    MyPersionIconReciver myPersionIconReciver;
    private void register(){
        // onResume runs on every return to the screen; register the receiver only once
        if(myPersionIconReciver!=null)
            return;
        myPersionIconReciver = new MyPersionIconReciver();
        IntentFilter filter = new IntentFilter("edit_persionicon_revicer");
        registerReceiver(myPersionIconReciver,filter);
    }

    /**
     * Reacts to the avatar-change broadcast by reloading the image from the current user's icon
     * URL.
     */
    class MyPersionIconReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            toShowEditImage();
        }

    }
}
