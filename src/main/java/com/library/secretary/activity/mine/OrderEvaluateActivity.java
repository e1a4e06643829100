/*
 * Lets the user rate a finished order and post the rating with an optional comment. onCreate reads
 * a WaitPayModel from the Intent and initView fills the header from it. There are two branches:
 * one for a pre-order, which uses the service-type icon and the pre-order creation time, and one
 * for a direct order, which uses the service-package photo and the appointment time. Picking a
 * radio button stores a rating code in serviceEvaluation. The submit button posts the order key,
 * version, rating and any comment, and the isSubmit flag blocks a second post until the server
 * answers.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 订单评价页面
 */
public class OrderEvaluateActivity extends CeleryBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "OrderEvaluateActivity";
    /**
     * 服务图标
     */
    private NetImageView mEvaluteimage;
    /**
     * 服务类型
     */
    private TextView mEvalutefuwutype;

    private TextView mEvaluteyuyuetime;

    /**
     * Order being rated, from the "KEY_WAIT_PAY_MODEL" extra; submitEvalution reads it without a
     * null check.
     */
    private WaitPayModel mPayModel;
    private Context mContext;
    private EditText evaluteedit;
    private RadioGroup radiogroup;//单选组
    private RadioButton evalutraidobutton1, evalutraidobutton2, evalutraidobutton3, evalutraidobutton4;//单选button

    //是否正在提交评价。当正在提交评价时，不响应提交评价的操作。
    private boolean isSubmit = false;

    /**
     * Rating code chosen in onCheckedChanged; while it is empty, submitting only shows a prompt.
     */
    private String serviceEvaluation;//服务评价状态

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        mPayModel = (WaitPayModel) getIntent().getSerializableExtra("KEY_WAIT_PAY_MODEL");
        setContentView(R.layout.activity_order_evaluate);
        // Runs after setContentView, because the findViewById calls need the inflated layout.
        initView();
    }


    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mEvaluteimage = (NetImageView) findViewById(R.id.evaluteimage);
        mEvaluteimage.setIsNeedRound(true);
        mEvalutefuwutype = (TextView) findViewById(R.id.evalutefuwutype);
        mEvaluteyuyuetime = (TextView) findViewById(R.id.evaluteyuyuetime);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);//单选组
        radiogroup.setOnCheckedChangeListener(this);
        evalutraidobutton1 = (RadioButton) findViewById(R.id.evalutraidobutton1);
        evalutraidobutton2 = (RadioButton) findViewById(R.id.evalutraidobutton2);
        evalutraidobutton3 = (RadioButton) findViewById(R.id.evalutraidobutton3);
        evalutraidobutton4 = (RadioButton) findViewById(R.id.evalutraidobutton4);
        evaluteedit = (EditText) findViewById(R.id.evaluteedit);
        findViewById(R.id.evalutebtn).setOnClickListener(this);

        /**
         * 填充服务信息
         */
        if (mPayModel != null) {
            // A pre-order takes precedence; the service-package branch below is used only when
            // there is none.
            if (null != mPayModel.getPreOrder()) {
                //键码
                int serviceKey = mPayModel.getServiceType().getPkServiceType();
                //服务商图标
                String imgUrl = BaseConfig.GET_SERVICE_ICON_URL() + serviceKey;
                mEvaluteimage.setImageUrl(imgUrl);
                //服务说明
                mEvalutefuwutype.setText(mPayModel.getPreOrder().getRemark());
                //时间
                String timeStr = DateUtil.getStrByMills(mPayModel.getPreOrder().getCreateDate(), "yyyy-MM-dd (E) HH:mm");
                mEvaluteyuyuetime.setText(timeStr);
            } else {
                if (mPayModel.getServicePackage() != null) {
                    int servicepackage = mPayModel.getServicePackage().getPkServicePackage();
                    // The package key is appended to a fixed path, for example key 5 ends in
                    // "servicePackagePhoto1_5".
                    String url = BaseConfig.SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto1_" + servicepackage;
                    mEvaluteimage.setImageUrl(url);
                }
                // In this branch the description comes from the model's own remark rather than
                // from a pre-order.
                mEvalutefuwutype.setText(mPayModel.getRemark());
                if (mPayModel.getOrder() != null) {
                    //时间
                    String timeStr = DateUtil.getStrByMills(mPayModel.getOrder().getAppointTime(), "yyyy-MM-dd (E) HH:mm");
                    mEvaluteyuyuetime.setText(timeStr);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_back_btn_iv) {
            this.finish();
        } else if (id == R.id.evalutebtn) {
            submitEvalution();
        }
    }

    private void submitEvalution() {
        // Repeated taps during an in-flight request are ignored until a callback clears the flag.
        if (isSubmit) {
            //当正在提交评价时，不响应提交评价的操作。
            return;
        }
        if (TextUtils.isEmpty(this.serviceEvaluation)) {
            //服务评价
            T.showMsg(getApplicationContext(), "请对服务进行评价!");
            return;
        }
        //评论
        final String content = evaluteedit.getText().toString().trim();

        // The dialog is only created here; it is shown after the request is issued, so the early
        // return below never displays it.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在提交评价...");
            HashMap<String, String> map = new HashMap<>();
        // For a pre-order, the first contained order supplies the key and version; with neither a
        // pre-order nor an order nothing is sent and isSubmit stays false.
        if (mPayModel.getPreOrder() != null) {
            map.put("pkOrder", mPayModel.getPreOrder().getOrders().get(0).getPkOrder() + "");
            map.put("version", mPayModel.getPreOrder().getOrders().get(0).getVersion() + "");
        } else if (mPayModel.getOrder() != null) {
            map.put("pkOrder", mPayModel.getOrder().getPkOrder() + "");
            map.put("version", mPayModel.getOrder().getVersion() + "");
        } else {
            return;
        }
            // An empty comment is left out of the request, so only the rating is posted.
            if (!TextUtils.isEmpty(content)) {
                map.put("evaluateContent", content);
            }
            map.put("serviceEvaluation",serviceEvaluation);

        // Both callbacks dismiss the dialog and clear isSubmit so the user can submit again.
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "评价成功返回:" + result);
                dialog.dismiss();
                isSubmit = false;
                if (!TextUtils.isEmpty(result)) {
                    String msg = JsonUtils.getFieldValue(result, "msg");
                    // Only this exact server message closes the screen; any other message is shown
                    // and the page stays open.
                    if (TextUtils.equals("提交评价成功!", msg)) {
                        T.showMsg(getApplicationContext(), msg);
                        finish();
                    }else{
                        T.showMsg(getApplicationContext(), msg);
                    }
                }


            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dialog.dismiss();
                isSubmit = false;
                Log.d(TAG, "评价返回:" + errorNo);
            }
        };
        // The flag is set just before the request is sent, after every early return has been
        // passed.
        isSubmit = true;
        RequestManager req = new RequestManager();
        req.requestXutils(this, BaseConfig.SUBMITPRIASE(), map,
                HttpRequest.HttpMethod.POST, parser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each of the four buttons to the rating code sent as serviceEvaluation; an unknown
        // id keeps the previous value.
        if (checkedId == R.id.evalutraidobutton1) {
            serviceEvaluation = "VerySatisfied";
        } else if (checkedId == R.id.evalutraidobutton2) {
            serviceEvaluation = "Satisfied";
        } else if (checkedId == R.id.evalutraidobutton3) {
            serviceEvaluation = "Disappointment";
        } else if (checkedId == R.id.evalutraidobutton4) {
            serviceEvaluation = "General";
        }
    }
}
