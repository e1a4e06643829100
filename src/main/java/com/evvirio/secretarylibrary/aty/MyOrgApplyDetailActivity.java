/*
 * Shows the details of one institution service application. onCreate inflates the layout, injects
 * the presenter and binds the views. It then calls init, which reads pkAppServiceOrder from the
 * intent and asks the presenter for the data. While the request runs, a loading dialog is shown
 * and the scroll view is hidden. backData fills the text fields, loads the institution image and
 * stores pkOrganization, and it always dismisses the dialog and shows the content, even for a null
 * bean. onViewClicked passes the stored pkOrganization to PensionInstitutionDetailActivity.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.MyOrgApplyDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyOrgApplyDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyDetailActivityPresenter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import javax.inject.Inject;

public class MyOrgApplyDetailActivity extends BaseActivity implements MyOrgApplyDetailActivityContract.View {

    @BindView(R.mipmap.mubei)
    ImageView image;
    @BindView(R.mipmap.splashimg_top)
    TextView name;
    @BindView(R.mipmap.assistant_bg_year)
    TextView OrgTv;
    @BindView(R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;
    @Inject
    MyOrgApplyDetailActivityPresenter myOrgApplyDetailActivityPresenter;
    @BindView(R.mipmap.jtbj_pre)
    ImageView goRight_tv;
    @BindView(R.mipmap.wbj_icon)
    TextView personAddressTv;
    @BindView(R.mipmap.gmdtc)
    TextView contractTv;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.geren_icon)
    TextView contractTelTv;
    @BindView(R.mipmap.fuwu_pre)
    TextView communityAddressTv;
    @BindView(R.mipmap.butn_open)
    TextView applyTv;
    @BindView(2131493535)
    TextView sexTv;
    @BindView(2131493598)
    TextView telTv;
    @BindView(R.mipmap.luyin)
    TextView idCardTv;
    @BindView(R.mipmap.yuyue_tjdd_bg)
    TextView remarkTv;
    @BindView(R.mipmap.btn_minus_deep_bg)
    TextView ageTv;
    @BindView(2131493577)
    TextView statusTv;
    @BindView(R.mipmap.gdh)
    LinearLayout contentLayout;
    @BindView(R.mipmap.price_pic)
    View line3;
    @BindView(2131493491)
    ScrollView scrollView;
    @BindView(2131493613)
    TextView time;
    /**
     * Order key taken from the "pkAppServiceOrder" intent extra, or 0 if the caller left it out;
     * it is passed to the presenter unchanged.
     */
    private int pkAppServiceOrder;
    /**
     * Set only in backData from a non-null bean, so a tap before the data arrives forwards 0.
     */
    private int pkOrganization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_my_org_apply_detail);
        // Injection must come before init, because init calls the presenter at once;
        // setContentView comes first so that the bind call below finds the inflated views.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("详情");
        pkAppServiceOrder = getIntent().getIntExtra("pkAppServiceOrder", 0);

        // INVISIBLE rather than GONE, so the status view still takes up its space in the layout.
        statusTv.setVisibility(View.INVISIBLE);
        goRight_tv.setVisibility(View.VISIBLE);

        // The dialog and the hidden scroll view are undone only in backData, so the screen stays
        // covered until the presenter calls back.
        LoadingDialog.show(mContext, "正在加载...");
        scrollView.setVisibility(View.INVISIBLE);

        myOrgApplyDetailActivityPresenter.getData(pkAppServiceOrder);

    }

    @OnClick(2131493051)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, PensionInstitutionDetailActivity.class);
        intent.putExtra("pkOrganization", pkOrganization);
        startActivity(intent);
    }

    @Override
    public void backData(MyOrgApplyDetail bean) {
        if (bean != null) {
            // Kept for onViewClicked; it is read from the response, not from the intent.
            pkOrganization = bean.getPkOrganization();

            // createDate is formatted with the pattern "yyyy-MM-dd HH:mm", giving text such as
            // "2000-01-02 13:45".
            time.setText(CeleryToolsUtils.getDateToString(bean.getCreateDate(), "yyyy-MM-dd HH:mm"));
            // The image URL is the SERVER_PATH string resource, a slash, then the relative orgImg
            // value; for a base B and an image a.jpg it becomes B/a.jpg.
            ImageLoader
                    .with(mContext)
                    .load(mContext.getResources().getString(com.evvirio.secretarylibrary.R.string.SERVER_PATH) + "/" + bean.getOrgImg())
                    .into(image);
            // An empty service name falls back to the fixed bed-reservation label.
            name.setText(!CeleryToolsUtils.isEmpty(bean.getServiceName()) ? bean.getServiceName() : "床位预约");
            OrgTv.setText(bean.getOrgName());
            addressTv.setText(bean.getStreet());
            // An age of 0 or below leaves ageTv with its layout text.
            if (bean.getAge() > 0) {
                ageTv.setText("" + bean.getAge());
            }
            contractTv.setText(bean.getContacts());
            contractTelTv.setText(bean.getContactsPhone());
            // Takes the same street value as addressTv above.
            communityAddressTv.setText(bean.getStreet());
            personAddressTv.setText(bean.getResidentialAddress());
            applyTv.setText(bean.getName());
            if (!CeleryToolsUtils.isEmpty(bean.getSex())) {
                // Only the exact value "Male" maps to the male label; any other non-empty value
                // shows female, and an empty value shows unknown.
                sexTv.setText(bean.getSex().equals("Male") ? "男" : "女");
            } else {
                sexTv.setText("未知");
            }
            telTv.setText(bean.getPhone());
            idCardTv.setText(bean.getIdNumber());
            remarkTv.setText(bean.getAppMemo());
        }

        // Outside the null check, so a failed or empty response still removes the dialog and shows
        // the scroll view.
        LoadingDialog.dismiss();
        scrollView.setVisibility(View.VISIBLE);
    }
}
