/*
 * Shows one subsidy project, found by the pkSubsidyProject intent extra, and opens the application
 * page for it. onCreate hides the scroll view and asks the presenter for data, and backData fills
 * image, title, amount, count and two HTML sections before showing the content. The submit button
 * passes the same id on to ApplyPensionAllowanceActivity.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.PensionAllowanceDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionAllowanceDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceDetailActivityPresenter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import javax.inject.Inject;

/**
 * 描述：养老津贴详情
 */
public class PensionAllowanceDetailActivity extends BaseActivity implements PensionAllowanceDetailActivityContract.View {


    @BindView(R.id.image_iv)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.apply_count_tv)
    TextView applyCountTv;
    @BindView(R.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.submit_tv)
    TextView submit;
    @BindView(R.id.weebView1)
    WebView webView1;
    @BindView(R.id.weebView2)
    WebView webView2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Inject
    PensionAllowanceDetailActivityPresenter pensionAllowanceDetailActivityPresenter;
    /**
     * Project key from the intent, used both for loading the detail and for the application page.
     */
    private int pkSubsidyProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_pension_allowance_detail);
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("详情");

        // Defaults to 0 when the extra is missing, and that value is still sent to the presenter.
        pkSubsidyProject = getIntent().getIntExtra("pkSubsidyProject", 0);

        // INVISIBLE keeps the layout space but hides fields until backData fills them.
        scrollView.setVisibility(View.INVISIBLE);
        LoadingDialog.show(this, "正在加载...");
        pensionAllowanceDetailActivityPresenter.getData(pkSubsidyProject);
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ApplyPensionAllowanceActivity.class);
        // Passes the same key on so the application page works on this project.
        intent.putExtra("pkSubsidyProject", pkSubsidyProject);
        startActivity(intent);
    }

    @Override
    public void backData(PensionAllowanceDetail data) {
        if (data != null) {
            // The image URL is the SERVER_PATH string plus a fixed path and the project key; for
            // key 7 it ends in "/api/attachment/subsidyproject/7".
            ImageLoader.with(mContext)
                    .load(mContext.getResources().getString(com.evvirio.secretarylibrary.R.string.SERVER_PATH) + "/api/attachment/subsidyproject/" + data.getPkSubsidyProject())
                    .into(imageView);
            title.setText(data.getName());
            priceTv.setText(CeleryToolsUtils.decimalFormat(data.getMoney(), 2));
            // Adding "" turns the count into text, so setText shows it as a string.
            applyCountTv.setText(data.getApplyNum() + "");

            if (!TextUtils.isEmpty(data.getSalvageObject())) {
                // The HTML is shown with a null base URL, so relative links in it have no base;
                // empty content hides the view instead.
                webView1.loadDataWithBaseURL(null, data.getSalvageObject(), "text/html", "utf-8", null);
            }else {
                webView1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getDescription())) {
                webView2.loadDataWithBaseURL(null, data.getDescription(), "text/html", "utf-8", null);
            }else {
                webView2.setVisibility(View.GONE);
            }
        }
        // Runs even when data is null, so the dialog always closes and the content becomes
        // visible, left unfilled in that case.
        LoadingDialog.dismiss();
        scrollView.setVisibility(View.VISIBLE);
    }
}
