/*
 * Shows one charity fund project's detail and lets the user go on to apply for it. onCreate
 * injects the presenter, binds the views, reads the project key from the launching intent, hides
 * the content behind a loading dialog and asks the presenter for data. The presenter answers
 * through backData, which fills the views, sets the status label and submit button from the status
 * key, then shows the layout and closes the dialog. A click on submit passes the same project key
 * on to ApplyCharityFundActivity.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.CharityFundDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.CharityFundDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundDetailActivityPresenter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import javax.inject.Inject;

import jp.shts.android.library.TriangleLabelView;

/**
 * Acts as the View of CharityFundDetailActivityContract; pkSubsidyProject is the only state shared
 * between the load in onCreate and the apply click.
 */
public class CharityFundDetailActivity extends BaseActivity implements CharityFundDetailActivityContract.View {

    @BindView(R2.id.labelView)
    TriangleLabelView labelView;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;
    @BindView(R2.id.webView1)
    WebView webView1;
    @BindView(R2.id.webView2)
    WebView webView2;
    @BindView(R2.id.submit)
    TextView submit;
    @BindView(R2.id.layout)
    LinearLayout layout;

    /**
     * backData disables submit for the NoStart, Full and Finish keys, so this normally runs only
     * for an OnGoing project; the key forwarded is whatever onCreate read, which is 0 when the
     * intent carried no extra.
     */
    @OnClick({R2.id.submit})
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ApplyCharityFundActivity.class);
        intent.putExtra("pkSubsidyProject", pkSubsidyProject);
        startActivity(intent);
    }

    @Inject
    CharityFundDetailActivityPresenter charityFundDetailActivityPresenter;

    /**
     * Key of the project being shown, read once in onCreate and reused when the user applies; 0
     * when the extra is missing.
     */
    private int pkSubsidyProject;
    @BindView(R2.id.imageView)
    ImageView imageView;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R2.id.price_tv)
    TextView priceTv;
    @BindView(R2.id.apply_count_tv)
    TextView applyCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_fund_detail);
        // Injection must come before getData at the end of onCreate, because the presenter field
        // is null until then.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Binding follows setContentView so the ids resolve in the inflated layout; the bound
        // fields are used from here on.
        ButterKnife.bind(this);

        initToolbar();
        navTitleText.setText("详情");

        pkSubsidyProject = getIntent().getIntExtra("pkSubsidyProject", 0);

        // INVISIBLE keeps the content's space but hides half-filled views until backData makes it
        // visible again.
        layout.setVisibility(View.INVISIBLE);
        LoadingDialog.show(this, "正在加载...");
        charityFundDetailActivityPresenter.getData(pkSubsidyProject);
    }

    @Override
    public void backData(CharityFundDetail charityFundDetail) {
        if (charityFundDetail != null) {
            // The image URL is the configured server path plus the attachment path and the project
            // key, e.g. a key of 12 ends in /api/attachment/subsidyproject/12.
            ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "/api/attachment/subsidyproject/" + charityFundDetail.getPkSubsidyProject()).into(imageView);
            title.setText(charityFundDetail.getName());
            // Shows the period as start--end, each side formatted with the pattern yyyy-MM-dd
            // HH:mm.
            applyTimeTv.setText(CeleryToolsUtils.getDateToString(charityFundDetail.getStartDate(), "yyyy-MM-dd HH:mm") + "--" + CeleryToolsUtils.getDateToString(charityFundDetail.getEndDate(), "yyyy-MM-dd HH:mm"));
            priceTv.setText(charityFundDetail.getMoney()+"");
            applyCountTv.setText(charityFundDetail.getApplyNum()+"");

            CharityFundDetail.SubsidyProjectStatusBean subsidyProjectStatusBean = charityFundDetail.getSubsidyProjectStatus();
            // The four key checks are separate ifs and each key matches at most one; a key outside
            // these four leaves the label and button as they were, and only Finish also changes
            // the button text.
            if (subsidyProjectStatusBean.getKey().equals("NoStart")) {
                labelView.setPrimaryText("未开始");
                labelView.setTriangleBackgroundColorResource(R.color.grey_color);
                submit.setEnabled(false);
                submit.setBackgroundColor(getResources().getColor(R.color.grey_color));
            }
            if (subsidyProjectStatusBean.getKey().equals("OnGoing")) {
                labelView.setPrimaryText("申请中");
                labelView.setTriangleBackgroundColorResource(R.color.login_btn_bg);
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.drawable_btn_bg);
            }
            if (subsidyProjectStatusBean.getKey().equals("Full")) {
                labelView.setPrimaryText("已满额");
                labelView.setTriangleBackgroundColorResource(R.color.grey_color);
                submit.setEnabled(false);
                submit.setBackgroundColor(getResources().getColor(R.color.grey_color));
            }
            if (subsidyProjectStatusBean.getKey().equals("Finish")) {
                labelView.setPrimaryText("已结束");
                labelView.setTriangleBackgroundColorResource(R.color.grey_color);
                submit.setEnabled(false);
                submit.setBackgroundColor(getResources().getColor(R.color.grey_color));
                submit.setText("已结束");
            }

            // An empty or null HTML body hides its WebView entirely rather than leaving a blank
            // area; the HTML is loaded with no base URL.
            if (!TextUtils.isEmpty(charityFundDetail.getSalvageObject())) {
                webView1.loadDataWithBaseURL(null, charityFundDetail.getSalvageObject(), "text/html", "utf-8", null);
            } else {
                webView1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(charityFundDetail.getDescription())) {
                webView2.loadDataWithBaseURL(null, charityFundDetail.getDescription(), "text/html", "utf-8", null);
            } else {
                webView2.setVisibility(View.GONE);
            }
        }
        // Runs whether or not data arrived, ending the loading state in both cases.
        layout.setVisibility(View.VISIBLE);
        LoadingDialog.dismiss();
    }
}
