/*
 * Shows the details of one application. onCreate reads "type" and "pkApplyMember" from the intent,
 * hides the content behind a loading dialog and asks the injected presenter for data. The
 * presenter answers through backData, which fills the text rows, draws a three-step progress
 * indicator from the status keys and loads up to eight document images. Each loaded image URL is
 * kept as a tag on its view. A tap on that image passes the URL to SelectLibrary.openScan, and an
 * image without a URL ignores taps. Injection and view binding must finish before the presenter
 * call, because backData writes to the bound views.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.MyCharityFundApplyDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyCharityFundApplyDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyDetailActivityPresenter;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.example.xsl.selectlibrary.utils.SelectLibrary;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyCharityFundApplyDetailActivity extends BaseActivity implements MyCharityFundApplyDetailActivityContract.View {


    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.time_tv)
    TextView timeTv;
    @BindView(R2.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R2.id.remark_tv)
    TextView remarkTv;
    @BindView(R2.id.apply_tv)
    TextView applyTv;
    @BindView(R2.id.sex_tv)
    TextView sexTv;
    @BindView(R2.id.tel_tv)
    TextView telTv;
    @BindView(R2.id.idCard_tv)
    TextView idCardTv;
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.srzm_iv)
    ImageView srzmIv;
    @BindView(R2.id.tssf_iv_1)
    ImageView tssfIv1;
    @BindView(R2.id.tssf_iv_2)
    ImageView tssfIv2;
    @BindView(R2.id.tssf_iv_3)
    ImageView tssfIv3;
    @BindView(R2.id.status_tv)
    TextView statusTv;
    @BindView(R2.id.line_1)
    View line1;
    @BindView(R2.id.line_2)
    View line2;
    @BindView(R2.id.idCard_zm_iv)
    ImageView idCardZmIv;
    @BindView(R2.id.idCard_fm_iv)
    ImageView idCardFmIv;
    @BindView(R2.id.hkb_iv)
    ImageView hkbIv;
    @BindView(R2.id.brzp_iv)
    ImageView brzpIv;
    @BindView(R2.id.image1)
    ImageView image1;
    @BindView(R2.id.image2)
    ImageView image2;
    @BindView(R2.id.image3)
    ImageView image3;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    @BindView(R2.id.reason_tv)
    TextView reasonTv;
    @BindView(R2.id.reason_layout)
    LinearLayout reasonLayout;
    @BindView(R2.id.line_3)
    View line3;
    @BindView(R2.id.line_4)
    View line4;



    /**
     * Filled by the Dagger component in onCreate; it is null before that injection runs.
     */
    @Inject
    MyCharityFundApplyDetailActivityPresenter myCharityFundApplyDetailActivityPresenter;

    /**
     * Sent to the presenter as the application key; it falls back to 0 when the intent lacks the
     * extra, and the request is still made.
     */
    private int pkApplyMember = 0;
    /**
     * Picks the status rules for the indicator. 1 uses only the apply status, and 2 also weighs
     * the review status. Any other value leaves the indicator as the layout draws it.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_charity_fund_apply_detail);

        // Injection and binding come before the getData call, since the presenter and the views it
        // fills must both exist by then.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("详情");

        type = getIntent().getIntExtra("type",0);
        pkApplyMember = getIntent().getIntExtra("pkApplyMember", 0);

        LoadingDialog.show(this,"正在加载...");
        // INVISIBLE keeps the layout's space while hiding half-filled rows; backData makes the
        // view visible again.
        scrollView.setVisibility(View.INVISIBLE);
        myCharityFundApplyDetailActivityPresenter.getData(pkApplyMember);
    }

    @Override
    public void backData(MyCharityFundApplyDetail data) {
        // For null data the method still reaches its end, so the empty scroll view is shown and
        // the dialog is dismissed.
        if (data != null){
            title.setText(data.getSubsidyProject().getName());
            timeTv.setText("申请提交时间：" + CeleryToolsUtils.getDateToString(data.getApplyDate(), "yyyy-MM-dd HH:mm"));
            // The description row and its divider line3 are shown or hidden together. The reason
            // row below does the same with line4.
            if (data.getDescription()!=null && !TextUtils.isEmpty(data.getDescription())){
                remarkLayout.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                remarkTv.setText(data.getDescription());
            }else{
                remarkLayout.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
            if (data.getReason()!=null && !TextUtils.isEmpty(data.getReason())){
                reasonLayout.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                reasonTv.setText(data.getReason());
            }else{
                reasonLayout.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            }
            MyCharityFundApplyDetail.MemberPoolBean.PersonalInfoBean personalInfo = data.getMemberPool().getPersonalInfo();
            applyTv.setText(personalInfo.getName());
            // Any sex value other than "Male" or "Female" leaves sexTv with its layout text.
            if ("Male".equals(personalInfo.getSex())){
                sexTv.setText("男");
            }
            if ("Female".equals(personalInfo.getSex())){
                sexTv.setText("女");
            }
            telTv.setText(personalInfo.getMobilePhone());
            idCardTv.setText(personalInfo.getIdNumber());
            // The region's full name and the detail address are joined with no separator, so "A"
            // and "B" show as "AB".
            addressTv.setText(personalInfo.getHouseRegister().getFullName()+personalInfo.getHouseRegisterDetail());
            // OnGoing marks the first two steps, turns line1 green and line2 grey, and recolours
            // the status text. Pass marks all three steps with both lines green. Fail or Cancel
            // shows "审核失败" with both lines grey. A key matching none of these leaves the indicator
            // unchanged.
            if (type == 1){
                if (data.getApplyStatus().getKey().equals("OnGoing")){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    line1.setBackgroundColor(getResources().getColor(R.color.green_color));
                    line2.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    image3.setImageResource(R.mipmap.select_nel);
                    statusTv.setTextColor(getResources().getColor(R.color.ThridColor));
                    statusTv.setText("审核成功");
                }
                if (data.getApplyStatus().getKey().equals("Pass")){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    image3.setImageResource(R.mipmap.select_nor);
                    line1.setBackgroundColor(getResources().getColor(R.color.green_color));
                    line2.setBackgroundColor(getResources().getColor(R.color.green_color));
                    statusTv.setText("审核成功");
                }
                if (data.getApplyStatus().getKey().equals("Fail") || data.getApplyStatus().getKey().equals("Cancel")){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    image3.setImageResource(R.mipmap.select_nel);
                    line1.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    line2.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    statusTv.setText("审核失败");
                }
            }
            if (type == 2){
                // A Pass apply status with an OnGoing review is drawn like OnGoing. A Pass apply
                // status with a null review status matches none of the three branches, so the
                // indicator keeps its layout defaults.
                if ((data.getApplyStatus().getKey().equals("OnGoing") ) || (data.getApplyStatus().getKey().equals("Pass") && data.getApplyReviewStatus() != null && data.getApplyReviewStatus().getKey().equals("OnGoing"))){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    line1.setBackgroundColor(getResources().getColor(R.color.green_color));
                    line2.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    image3.setImageResource(R.mipmap.select_nel);
                    statusTv.setTextColor(getResources().getColor(R.color.ThridColor));
                    statusTv.setText("审核成功");
                }
                if (data.getApplyStatus().getKey().equals("Pass") && data.getApplyReviewStatus() != null && data.getApplyReviewStatus().getKey().equals("Pass")){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    image3.setImageResource(R.mipmap.select_nor);
                    line1.setBackgroundColor(getResources().getColor(R.color.green_color));
                    line2.setBackgroundColor(getResources().getColor(R.color.green_color));
                    statusTv.setText("审核成功");
                }
                // The branches are separate ifs rather than else-ifs, so this one can override an
                // earlier match. With apply OnGoing and review Fail, the first branch runs and
                // this one then resets the steps and replaces the text with "审核失败", while the text
                // colour set earlier stays.
                if (data.getApplyStatus().getKey().equals("Fail") || data.getApplyStatus().getKey().equals("Cancel") || (data.getApplyReviewStatus() != null && (data.getApplyReviewStatus().getKey().equals("Fail") || data.getApplyReviewStatus().getKey().equals("Cancel")))){
                    image1.setImageResource(R.mipmap.select_nor);
                    image2.setImageResource(R.mipmap.select_nor);
                    image3.setImageResource(R.mipmap.select_nel);
                    line1.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    line2.setBackgroundColor(getResources().getColor(R.color.ThridColor));
                    statusTv.setText("审核失败");
                }
            }

            // GlideLoad skips empty URLs, so those views keep their layout image and get no tag,
            // and taps on them do nothing.
            GlideLoad(data.getIdentityCardJust(),idCardZmIv);
            GlideLoad(data.getIdentityCardBack(),idCardFmIv);
            GlideLoad(data.getAccountBook(),hkbIv);
            GlideLoad(data.getResidencePermit(),brzpIv);
            GlideLoad(data.getLowSecurityCriticalEvidence(),srzmIv);
            GlideLoad(data.getCertificateOfDisabledSoldiers(),tssfIv1);
            GlideLoad(data.getTheFamiliesOfMartyrsCertificates(),tssfIv2);
            GlideLoad(data.getOtherDocuments(),tssfIv3);
        }

        scrollView.setVisibility(View.VISIBLE);
        LoadingDialog.dismiss();
    }

    /**
     * The eight document images share this handler. In a library module the R.id values are not
     * compile-time constants, so the ids are compared in an if-else chain instead of a switch.
     */
    @OnClick({R2.id.idCard_zm_iv, R2.id.idCard_fm_iv, R2.id.hkb_iv, R2.id.brzp_iv, R2.id.srzm_iv, R2.id.tssf_iv_1, R2.id.tssf_iv_2, R2.id.tssf_iv_3})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.idCard_zm_iv) {
            scanPicture(idCardZmIv);

        } else if (i == R.id.idCard_fm_iv) {
            scanPicture(idCardFmIv);

        } else if (i == R.id.hkb_iv) {
            scanPicture(hkbIv);

        } else if (i == R.id.brzp_iv) {
            scanPicture(brzpIv);

        } else if (i == R.id.srzm_iv) {
            scanPicture(srzmIv);

        } else if (i == R.id.tssf_iv_1) {
            scanPicture(tssfIv1);

        } else if (i == R.id.tssf_iv_2) {
            scanPicture(tssfIv2);

        } else if (i == R.id.tssf_iv_3) {
            scanPicture(tssfIv3);
        }
    }

    /**
     * Reads the URL that GlideLoad stored under the view's own id as tag key, and returns when
     * there is none or it is empty. The single URL serves as both thumbnail and full image, and
     * the viewer starts at index 0 with the tapped view as its source.
     */
    private void scanPicture(ImageView imageView) {
        if (imageView.getTag(imageView.getId()) == null || CeleryToolsUtils.isEmpty(imageView.getTag(imageView.getId()).toString())){
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imageView.getTag(imageView.getId()).toString());
        SelectLibrary.openScan(mContext)
                .position(0)
                .thumbImgs(urls)
                .normalImgs(urls)
                .withView(imageView)
                .start();
    }

    /**
     * Requests a 150×100 dp image converted to pixels and center-cropped, with the same default
     * drawable as placeholder and error. Memory and disk caching are both off, so every call
     * fetches the URL again.
     */
    private void GlideLoad(String url,ImageView imageView) {
        if (CeleryToolsUtils.isEmpty(url)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(CeleryDisplayUtils.dip2px(mContext, 150), CeleryDisplayUtils.dip2px(mContext, 100))
                .placeholder(R.drawable.core_image_default)
                .error(R.drawable.core_image_default)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(url).apply(options).into(imageView);
        // The tag is set once the load has started, whatever its outcome, so a tap on an image
        // that failed to load still opens its URL.
        imageView.setTag(imageView.getId(),url);
    }

}
