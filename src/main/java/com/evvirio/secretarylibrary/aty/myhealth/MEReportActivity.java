/*
 * Shows one exam report, with details of the member from the "data" extra at the top and the
 * report web page below in an X5WebView, loaded by report key. The views are bound by ButterKnife
 * after setContentView. reportUrl is shared with the kiosk report screen.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.views.X5WebView;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

/**
 * 体检报告：上方为成员信息，报告内容为服务端的报告网页
 */
public class MEReportActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.idCard_tv)
    TextView idCardTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_report);
        // Must follow setContentView, because binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText(getIntent().getStringExtra("title"));
        // Missing extras fall back to 0, so a URL with key 0 is still loaded and time 0 is still
        // formatted.
        int pkPhyExamReport = getIntent().getIntExtra("pkPhyExamReport", 0);
        long confirmationTime = getIntent().getLongExtra("ConfirmationTime", 0);
        MemberByPersonal member = (MemberByPersonal) getIntent().getSerializableExtra("data");
        // With no member extra, the header views keep whatever text the layout gives them.
        if (member != null) {
            nameTv.setText(member.getName());
            // Any sex other than exactly "Female", null included, shows 男. Example: "Female" with
            // age 70 gives "女\t\t70岁".
            sexTv.setText(("Female".equals(member.getSex()) ? "女" : "男") + "\t\t" + member.getAge() + "岁");
            telTv.setText(member.getPhone());
            idCardTv.setText(member.getIdNumber());
            image.setImageResource(getImageIdByNickName(member.getNickName()));
        }
        timeTv.setText(CeleryToolsUtils.getDateToString(confirmationTime, "yyy.MM.dd HH:mm"));
        webView.loadUrl(reportUrl(pkPhyExamReport));
    }

    /**
     * 报告网页地址
     */
    public static String reportUrl(int pkPhyExamReport) {
        // Example: key 12 gives baseUrl + "api/phyexamreport/report.html?pkPhyExamReport=12";
        // baseUrl must end in a slash to form a valid path.
        return CoreLibrary.baseUrl + "api/phyexamreport/report.html?pkPhyExamReport=" + pkPhyExamReport;
    }

    private int getImageIdByNickName(String nickName) {
        // A null or empty nickname, or any nickname other than the four listed, falls back to the
        // generic relative icon.
        if (!TextUtils.isEmpty(nickName)) {
            switch (nickName) {
                case "父亲":
                    return R.mipmap.jiankang_fuqin_deep;
                case "母亲":
                    return R.mipmap.jiankang_muqin_deep;
                case "爷爷":
                    return R.mipmap.jiankang_yeye_deep;
                case "奶奶":
                    return R.mipmap.jiankang_nainai_deep;
            }
        }
        return R.mipmap.jiankang_qinyou_deep;
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity's own teardown so its resources are released.
        webView.destroy();
        super.onDestroy();
    }
}
