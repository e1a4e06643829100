/*
 * Shows one order's evaluation page from the PingJiaBean passed in the intent. The icon comes from
 * the service package when there is one and from the service type otherwise. An order whose status
 * key is NoEvaluate gets an editable form and a submit button. Any other status shows the stored
 * rating and text read-only. Submitting posts the order key, version, chosen rating and comment; a
 * successful response returns RESULT_OK and closes the page, and isSubmit keeps one submission in
 * flight at a time.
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
import com.library.secretary.entity.PingJiaBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDetailsActivity extends BaseActivity implements IResponseParser {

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
     * Order passed under the "bean" extra. initView uses it and its service type, evaluate status
     * and appoint time without null checks, so all of them must be present.
     */
    PingJiaBean bean;
    /**
     * Set while a submission is pending and reset on success or error.
     */
    private boolean isSubmit = false;


    @Override
    protected void init() {
        layoutId = R.layout.activity_evaluate_details;
    }

    @Override
    protected void initView() {
        setTitle(R.string.evaluatedetails);
        bean = (PingJiaBean) getIntent().getSerializableExtra("bean");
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
        evaluteimage.setDefaultImage(R.mipmap.touxiang_pic);
        // Orders without a service package use the service-type icon, and package orders use the
        // package picture. In both cases the URL is the base plus the key.
        if (bean.getServicePackage() == null) {
            evaluteimage.setImageUrl(BaseConfig.GETSERVICEICON1() + bean.getServiceType().getPkServiceType());
        } else {
            evaluteimage.setImageUrl(BaseConfig.GETTAOCANPICTURE1() + bean.getServicePackage().getPkServicePackage());
        }
        // Only the NoEvaluate status lets the member rate, so the form stays enabled and the
        // button visible.
        if (bean.getEvaluateStatus().getKey().equals("NoEvaluate")) {
            evalutebtn.setVisibility(View.VISIBLE);
            llyt_evaluate.setVisibility(View.VISIBLE);
            evaluteyuyuetime.setText(DateUtil.getDate(bean.getAppointTime()));
            evalutefuwutype.setText(bean.getServiceType().getName());
        } else {
            evalutebtn.setVisibility(View.GONE);
            // Disabling a RadioGroup does not disable its children, so each radio and the comment
            // box is disabled too.
            radiogroup.setEnabled(false);
            evalutraidobutton1.setEnabled(false);
            evalutraidobutton2.setEnabled(false);
            evalutraidobutton3.setEnabled(false);
            evalutraidobutton4.setEnabled(false);
            evaluteedit.setEnabled(false);
            // Shows a stored comment read-only. Without one, the whole comment block is hidden.
            if (bean.getEvaluateContent() != null) {
                evaluteedit.setText(bean.getEvaluateContent());
            } else {
                llyt_evaluate.setVisibility(View.GONE);
            }

            evaluteyuyuetime.setText(DateUtil.getDate(bean.getAppointTime()));
            evalutefuwutype.setText(bean.getServiceType().getName());

            // Maps the stored rating key to a radio: VerySatisfied to the first, Satisfied to the
            // second, Disappointment or NotAccept to the third, and General to the fourth. Any
            // other key leaves all of them unchecked.
            if (bean.getServiceEvaluation() != null && bean.getServiceEvaluation().getKey() != null) {
                if (bean.getServiceEvaluation().getKey().equals("VerySatisfied")) {
                    evalutraidobutton1.setChecked(true);
                } else if (bean.getServiceEvaluation().getKey().equals("Satisfied")) {
                    evalutraidobutton2.setChecked(true);
                } else if (bean.getServiceEvaluation().getKey().equals("Disappointment") || bean.getServiceEvaluation().getKey().equals("NotAccept")) {
                    evalutraidobutton3.setChecked(true);
                } else if (bean.getServiceEvaluation().getKey().equals("General")) {
                    evalutraidobutton4.setChecked(true);
                }
            } else {
                // A missing rating shows a data-error toast and clears every radio.
                T.showMsg(this, "数据异常，请稍后再试!");
                evalutraidobutton1.setChecked(false);
                evalutraidobutton2.setChecked(false);
                evalutraidobutton3.setChecked(false);
                evalutraidobutton4.setChecked(false);
            }
        }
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
        // Drops repeated taps until the pending request ends.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, String> param = new HashMap<>();
        param.put("pkOrder", bean.getPkOrder() + "");
        param.put("version", bean.getVersion() + "");
        // Sends the first checked radio, in order, as serviceEvaluation, and the third radio is
        // always sent as Disappointment. With none checked, the key is left out of the request.
        if (evalutraidobutton1.isChecked()) {
            param.put("serviceEvaluation", "VerySatisfied");
        } else if (evalutraidobutton2.isChecked()) {
            param.put("serviceEvaluation", "Satisfied");
        } else if (evalutraidobutton3.isChecked()) {
            param.put("serviceEvaluation", "Disappointment");
        } else if (evalutraidobutton4.isChecked()) {
            param.put("serviceEvaluation", "General");
        }
        // The trimmed comment is sent even when empty, and no length limit is applied here.
        param.put("evaluateContent", evaluteedit.getText().toString().trim());
        new RequestManager().requestXutils(this, BaseConfig.SUBMITPRIASE(), param, HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onSuccess(String t) {
        T.showMsg(this, getString(R.string.prompt_pingjiasuccess));
        // RESULT_OK reports the saved evaluation to the caller before the page finishes.
        setResult(RESULT_OK);
        finish();
        // finish() only schedules the close, so this reset still runs.
        isSubmit = false;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // Clearing the flag on error lets the member tap submit again.
        isSubmit = false;
        T.show(errorNo, this);
    }
}
