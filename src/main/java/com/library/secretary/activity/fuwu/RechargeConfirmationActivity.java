/*
 * Lets the user enter an amount to recharge a member's account, shows that member's relation
 * label, icon and masked ID number, and on success opens the payment screen. onCreate takes the
 * OrgMemberModel from the intent, then initView binds the views and initData fills them from that
 * bean, so the bean must be read before initView runs. The button posts a recharge request through
 * RequestManager, with a progress dialog shown until either callback fires, and a parsed
 * RechargeBean is passed on to RechargePayActivity. A static field holds the live instance from
 * onCreate to onDestroy.
 */
package com.library.secretary.activity.fuwu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.CashierInputFilter;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.RechargeBean;
import com.library.secretary.entity.service.OrgMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class RechargeConfirmationActivity extends CeleryBaseActivity implements View.OnClickListener {

    /**
     * Holds the most recently created instance; onDestroy clears it only when it still points at
     * the closing one, so an older instance finishing later does not erase a newer one.
     */
    public static Activity activity;
    private ImageView imageBack, imageView_icon;
    private TextView textView_ch, textView_id;
    private EditText edit_JinE;
    private Button button_ChongZhi;
    private String TAG = RechargeConfirmationActivity.class.getSimpleName();
    private OrgMemberModel bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_recharge_confirmation);
        Intent intent = getIntent();
        if (intent != null) {
            // initData dereferences bean without a null check, so callers are expected to put this
            // extra in the intent.
            bean = (OrgMemberModel) intent.getSerializableExtra("KEY_SERVICE_INFO_YE_BEAN");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.imageBack_cz);
        imageView_icon = (ImageView) findViewById(R.id.imageView_icon);
        textView_ch = (TextView) findViewById(R.id.textView_ch);
        edit_JinE = (EditText) findViewById(R.id.edit_JinE);
        CashierInputFilter filter = new CashierInputFilter();
        InputFilter[] filters = {filter};
        edit_JinE.setFilters(filters);
        button_ChongZhi = (Button) findViewById(R.id.button_ChongZhi);
        textView_id = (TextView) findViewById(R.id.textView_id);
        imageBack.setOnClickListener(this);
        button_ChongZhi.setOnClickListener(this);
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(bean.getNickName())) {
            // split treats ":;" as a regex of two literal characters: "母亲:;Mom" gives two parts
            // and shows "Mom", while "母亲:;" drops the trailing empty part and shows "母亲". With
            // more than two parts, no text is set.
            String[] split = bean.getNickName().split(":;");
            if (split != null && split.length > 0) {
                if (split.length == 2) {
                    textView_ch.setText(split[1]);
                } else if (split.length == 1) {
                    textView_ch.setText(split[0]);
                }
                // The icon is chosen from the first part only, among five fixed relation labels;
                // any other first part leaves the icon unchanged.
                if (split[0].equals("父亲")) {
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_fuqin_deep));
                } else if (split[0].equals("母亲")) {
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_muqin_deep));
                } else if (split[0].equals("爷爷")) {
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_yeye_deep));
                } else if (split[0].equals("奶奶")) {
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_nainai_deep));
                } else if (split[0].equals("亲友")) {
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_qinyou_deep));
                }
            }
        } else {
            // With no nickname the screen falls back to the generic relatives label and icon.
            imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_qinyou_deep));
            textView_ch.setText("亲友");
        }
        if (!TextUtils.isEmpty(bean.getIdNumber())) {
            // mask the middle digits of the ID number
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bean.getIdNumber().length(); i++) {
                // Indices 5 to 12 inclusive become stars, eight characters at most: an
                // 18-character ID keeps its first five and last five characters, and a
                // 10-character one keeps only its first five.
                if (i > 4 && i <= 12) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.append(bean.getIdNumber().substring(i, i + 1));
                }

            }
            textView_id.setText(stringBuilder.toString());
        } else {
            textView_id.setText(" ");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageBack_cz) {
            finish();
        } else if (id == R.id.button_ChongZhi) {
            // Only emptiness is checked here; the amount text is sent exactly as the input filter
            // let it through.
            if (!TextUtils.isEmpty(edit_JinE.getText().toString())) {
                getData();
            } else {
                T.showMsg(this, "请输入充值金额");
            }
        }
    }


    private void getData() {
        // The dialog is dismissed first thing in both callbacks, so it stays up for exactly one
        // request.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());

        HashMap<String, String> bodyParams = new HashMap<String, String>();
        // The POST body holds the member key, the raw amount text, a fixed operation type and the
        // current epoch time in milliseconds.
        bodyParams.put("account.member.pkMember", "" + bean.getPkMember());
        bodyParams.put("money", edit_JinE.getText().toString());
        bodyParams.put("operateType", "Recharge");
        bodyParams.put("operateTime", "" + System.currentTimeMillis());

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                dialog.dismiss();
                try {
                    // A null parse result opens nothing and shows no message; only malformed JSON
                    // reaches the failure toast.
                    RechargeBean rechargeBean = JsonUtils.getGson().fromJson(result, new TypeToken<RechargeBean>() {
                    }.getType());
                    if (rechargeBean != null) {
                        Intent intent = new Intent(RechargeConfirmationActivity.this, RechargePayActivity.class);
                        intent.putExtra("KEY_SERVICE_CHONGZHI", rechargeBean);
                        startActivity(intent);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    T.showMsg(RechargeConfirmationActivity.this, "充值失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error path logs the code and shows a toast.
                dialog.dismiss();
                Log.d(TAG, "" + code);
                T.showMsg(RechargeConfirmationActivity.this, "充值失败");
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.CHONGZHIQUEREN(), bodyParams, HttpRequest.HttpMethod.POST, iResponseParser);
    }
}
