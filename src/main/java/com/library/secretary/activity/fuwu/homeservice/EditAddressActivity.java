/*
 * Shows a screen for adding or editing one contact address. The intent supplies a mode extra, a
 * member key and an AddressBean, which prefill the region text and the detail field. The region is
 * picked in an AddressDialog, whose callback stores the region code in the code field shared with
 * both requests. Saving checks the inputs, then calls addAddress or updateAddress, each of which
 * records in identification which request is pending. onSuccess reads that field to choose its
 * message, and both network callbacks dismiss the progress dialog and finish the screen.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CityBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.AddressDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class EditAddressActivity extends CeleryBaseActivity implements
        IResponseParser {
    private TextView tv_diqu, tvsave;
    private EditText tvdetailsaddress;
    private AddressBean bean;
    private ImageView back;
    private TextView title;
    /**
     * Region code sent with either request. It starts empty, is filled from the passed-in bean's
     * address and is replaced whenever a region is picked in the dialog.
     */
    private String code = "";
    /**
     * Shows which request is pending: updateAddress sets it to 0 and addAddress sets it to 1
     * before sending, and onSuccess reads it. While it is still -1, onSuccess shows no message but
     * still finishes.
     */
    private int identification = -1;
    private RelativeLayout rl_xzdq;
    private EvvirioProgressDialog dialog;
    /**
     * Read from the "identification" extra with a default of 0, so an intent without that extra
     * opens the screen in edit mode.
     */
    private int mode = -1;// 1：添加地址  其他：修改地址
    private String pkMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // into() binds the views and sets the edit-mode labels. It must run before the prefill
        // below, which writes into those views, and before the mode check, which relabels them for
        // adding.
        into();
        Intent intent = getIntent();
        mode = intent.getIntExtra("identification", 0);
        pkMember = intent.getStringExtra("pkMember");
        // A null on the way (no bean, or a bean without an address) throws NullPointerException,
        // which is caught, so the screen opens with whatever was filled before the failure. A bean
        // without an address still gets its detail text, but code stays empty.
        try {
            bean = (AddressBean) intent.getSerializableExtra("AddressEdit");
            if (bean.getAddress() != null
                    && !TextUtils.isEmpty(bean.getAddress().getFullName())) {
                tv_diqu.setText(bean.getAddress().getFullName());
            }
            tvdetailsaddress.setText(bean.getDetailAddress());
            code = bean.getAddress().getCode() + "";

        } catch (NullPointerException e) {

        }
        if(mode==1){
            title.setText("添加地址");
            tvsave.setText("保存");
        }
        rl_xzdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowPop();
            }
        });
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("EditAddressActivity", mode + "");
                // Add mode needs both a chosen region and non-blank detail text. Edit mode checks
                // only the detail text, because the region can still come from the passed-in bean.
                if (mode == 1) {
                    if (!tv_diqu.getText().toString().equals("")) {
                        if (!tvdetailsaddress.getText().toString().trim().equals("")) {
                            addAddress();
                        } else {
                            T.showMsg(EditAddressActivity.this, "请选择省市区并填写详细地址");
                        }
                    } else {
                        T.showMsg(EditAddressActivity.this, "请选择省市区并填写详细地址");
                    }
                } else if (mode == -1) {

                } else {
                    if (!tvdetailsaddress.getText().toString().trim().equals("")) {
                        updateAddress();
                    } else {
                        T.showMsg(EditAddressActivity.this, "请选择省市区并填写详细地址");
                    }
                }

            }
        });
    }

    /**
     * Binds the views and gives the title and save button their edit labels; onCreate replaces
     * them when adding.
     */
    private void into() {
        title = (TextView) findViewById(R.id.title);
        tvsave = (TextView) findViewById(R.id.tvsave);
        tvsave.setVisibility(View.VISIBLE);
        tvsave.setTextColor(this.getResources().getColor(R.color.service_bg));
        tvsave.setText("修改");
        title.setText("修改地址");
        tv_diqu = (TextView) findViewById(R.id.tv_diqu);
        back = (ImageView) findViewById(R.id.imageback);

        tvdetailsaddress = (EditText) findViewById(R.id.rdtext_jtwz);
        rl_xzdq = (RelativeLayout) findViewById(R.id.rl_xzdq);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single progress dialog is built here and reused by both requests, so its edit-mode
        // message also shows while adding.
        dialog = EvvirioProgressDialog.newInstance("正在修改...");
    }

    private void toShowPop() {
        // This local AddressDialog is the region picker and hides the progress-dialog field inside
        // this method.
        AddressDialog dialog = new AddressDialog(this, R.style.MyDialog);
        dialog.show();
        dialog.setAddresskListener(new AddressDialog.OnAddressCListener() {

            @Override
            public void onClick(CityBean bean) {
                // A null selection leaves both the code and the shown region unchanged.
                if (bean != null) {
                    code = bean.getCode();
                    tv_diqu.setText(bean.getFullName());

                }
            }
        });
    }

    /**
     * Posts the edited address keyed by the bean's pkContactAddress, with the current detail text
     * and region code. It reads the bean passed in at launch, and only the edit branch of the save
     * button calls it.
     */
    private void updateAddress() {
        dialog.displayDialog(getSupportFragmentManager());
        identification = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("pkContactAddress", bean.getPkContactAddress() + "");
        params.put("detailAddress", tvdetailsaddress.getText().toString());
        params.put("code", code);
        new RequestManager().requestXutils(EditAddressActivity.this,
                BaseConfig.UPDATEADDRESS(), params, HttpRequest.HttpMethod.POST,
                EditAddressActivity.this);
    }

    /**
     * Creates an address for pkMember with a GET request. The region code goes under
     * "address.code" here, while the update request sends it as "code".
     */
    private void addAddress() {
        dialog.displayDialog(getSupportFragmentManager());
        identification = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("address.code", code);
        params.put("detailAddress", tvdetailsaddress.getText().toString());
        params.put("pkMember", pkMember);
        new RequestManager().requestXutils(EditAddressActivity.this,
                BaseConfig.ADDADDRESS(), params, HttpRequest.HttpMethod.GET,
                EditAddressActivity.this);

    }

    /**
     * Chooses the message by identification, then compares the response's msg field with the exact
     * success text for that request. Any other text, or an empty body, is reported as a failure.
     * The screen finishes afterwards whatever the outcome.
     */
    @Override
    public void onSuccess(String result) {
        dialog.dismiss();
        switch (identification) {
            case 0:
                Log.d("EditAddressActivity", code + "=======");
                if (!TextUtils.isEmpty(result)) {
                    if ((JsonUtils.getFieldValue(result, "msg"))
                            .equals("修改成功!")) {
                        T.showMsg(EditAddressActivity.this, "修改成功!");
                    } else {
                        T.showMsg(EditAddressActivity.this, "修改失败!");
                    }

                } else {
                    T.showMsg(EditAddressActivity.this, "修改失败!");
                }
                break;
            case 1:
                Log.d("EditAddressActivity", result);
                if (!TextUtils.isEmpty(result)) {
                    if ((JsonUtils.getFieldValue(result, "msg"))
                            .equals("添加成功!")) {
                        T.showMsg(EditAddressActivity.this, "添加成功!");
                    } else {
                        T.showMsg(EditAddressActivity.this, "添加失败!");
                    }

                } else {
                    T.showMsg(EditAddressActivity.this, "添加失败!");
                }
                break;
        }
        finish();
    }

    /**
     * On a failed request, shows the error number together with the current region code, then
     * closes the screen as onSuccess does.
     */
    @Override
    public void onError(int errorNo, String strMsg) {
        dialog.dismiss();
        T.showMsg(EditAddressActivity.this, "操作失败" + errorNo+"====" + code);
        finish();
    }
}
