/*
 * Lets the member rate a finished order passed as a ServiceInfoBean.OrderListBean, using the
 * evaluation layout in an always-editable state. The icon is the server path plus the service
 * type's icon URL, and the time shown is the order's finish time. Submitting posts the order key,
 * version, chosen rating under memberEvaluation and the comment. Success returns RESULT_OK and
 * closes the page, and isSubmit lets only one submission run at a time.
 */
package com.library.secretary.activity.fuwu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ServiceInfoBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDetailsInfoActivity extends BaseActivity implements IResponseParser {

    NetImageView evaluteimage;
    LinearLayout llyt_evaluate;
    RadioGroup radiogroup;
    RadioButton evalutraidobutton1;
    RadioButton evalutraidobutton2;
    RadioButton evalutraidobutton3;
    RadioButton evalutraidobutton4;
    TextView evalutefuwutype;
    TextView evaluteyuyuetime;
    EditText evaluteedit;
    Button evalutebtn;
    RatingBar ratingbarId;
    /**
     * Order from the ORDERLISTBEAN extra. initView uses it and its service type without null
     * checks.
     */
    private ServiceInfoBean.OrderListBean bean;
    private boolean isSubmit = false;


    @Override
    protected void init() {
        layoutId = R.layout.activity_evaluate_details;
    }

    @Override
    protected void initView() {
        setTitle(R.string.evaluatedetails);
        bean = (ServiceInfoBean.OrderListBean) getIntent().getSerializableExtra("ORDERLISTBEAN");
        evaluteimage = (NetImageView) findViewById(R.id.evaluteimage);
        llyt_evaluate = (LinearLayout) findViewById(R.id.llyt_evaluate);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        evalutraidobutton1 = (RadioButton) findViewById(R.id.evalutraidobutton1);
        evalutraidobutton2 = (RadioButton) findViewById(R.id.evalutraidobutton2);
        evalutraidobutton3 = (RadioButton) findViewById(R.id.evalutraidobutton3);
        evalutraidobutton4 = (RadioButton) findViewById(R.id.evalutraidobutton4);
        evalutefuwutype = (TextView) findViewById(R.id.evalutefuwutype);
        evaluteyuyuetime = (TextView) findViewById(R.id.evaluteyuyuetime);
        evaluteedit = (EditText) findViewById(R.id.evaluteedit);
        evalutebtn = (Button) findViewById(R.id.evalutebtn);
        evaluteimage.setDefaultImage(R.mipmap.pic_664_more);
        // The iconUrl is appended directly to SERVER_PATH, so it must be a path relative to that
        // base.
        evaluteimage.setImageUrl(BaseConfig.SERVER_PATH + bean.getServiceType().getIconUrl());
        // The button and comment block are always shown here, whatever the order's evaluation
        // state.
        evalutebtn.setVisibility(View.VISIBLE);
        llyt_evaluate.setVisibility(View.VISIBLE);
        evaluteyuyuetime.setText(DateUtil.getDate(bean.getFinishTime()));
        evalutefuwutype.setText(bean.getServiceType().getName());
    }

    @Override
    protected void addListener() {
        evalutebtn.setOnClickListener(this);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.evalutebtn) {
            loadData();
        }
    }

    @Override
    public void operation() {
    }

    private void loadData() {
        // Ignores taps while a submission is pending.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, String> param = new HashMap<>();
        param.put("pkOrder", bean.getPkOrder() + "");
        param.put("version", bean.getVersion() + "");
        // The first checked radio becomes memberEvaluation, from VerySatisfied down to General.
        // With none checked, the key is omitted.
        if (evalutraidobutton1.isChecked()) {
            param.put("memberEvaluation", "VerySatisfied");
        } else if (evalutraidobutton2.isChecked()) {
            param.put("memberEvaluation", "Satisfied");
        } else if (evalutraidobutton3.isChecked()) {
            param.put("memberEvaluation", "Disappointment");
        } else if (evalutraidobutton4.isChecked()) {
            param.put("memberEvaluation", "General");
        }
        // The trimmed comment is sent even when empty.
        param.put("evaluateContent", evaluteedit.getText().toString().trim());
        // The response body is never read, so any successful reply counts as a saved evaluation.
        new RequestManager().requestXutils(this, BaseConfig.SUBMITPRIASE(), param, HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onSuccess(String t) {
        T.showMsg(this, getString(R.string.prompt_pingjiasuccess));
        // RESULT_OK reports the submitted evaluation to the caller before the page closes.
        setResult(RESULT_OK);
        finish();
        isSubmit = false;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // Resetting the flag on error lets the member retry.
        isSubmit = false;
        T.show(errorNo, this);
    }
}
