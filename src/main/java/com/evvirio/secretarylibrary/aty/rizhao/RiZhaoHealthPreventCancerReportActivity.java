/*
 * Shows one person's cancer-prevention questionnaire report as a list of questions with their
 * answers. The header fields come from the login data held statically by
 * ActivityRiZhaoMainPresenter. The answers come from the injected presenter, which init() asks for
 * using the report key taken from the intent. backHealthCancerReport, the contract callback for
 * that request, pairs each returned answer with the question type, title and choices read from the
 * bundled health_cancer.json asset, then refreshes the adapter. The adapter's footer is a
 * LinearLayout that the static addFootViewItem can append rows to while the screen is alive.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.RiZhaoHealthPreventCancerReportActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.HealthCancer;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;
import com.evvirio.secretarylibrary.bean.HealthCompare;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.RiZhaoHealthPreventCancerReportActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthPreventCancerReportActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.widgets.CircleImageView;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RiZhaoHealthPreventCancerReportActivity extends BaseActivity implements RiZhaoHealthPreventCancerReportActivityContract.View {
    /**
     * Set by the members injector inside onCreate's inject call and null before it, so init() and
     * its getHealthCancerReport request must come after injection.
     */
    @Inject
    RiZhaoHealthPreventCancerReportActivityPresenter activityPresenter;
    @BindView(R2.id.image)
    CircleImageView image;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.sex_tv)
    TextView sexTv;
    @BindView(R2.id.age_tv)
    TextView ageTv;
    @BindView(R2.id.tel_tv)
    TextView telTv;
    @BindView(R2.id.idCard_tv)
    TextView idCardTv;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    RiZhaoHealthPreventCancerReportActivityAdapter adapter;
    private MemberByPersonal memberByPersonal;
    /**
     * Handed to the adapter in init(); backHealthCancerReport clears and refills this same list
     * object rather than replacing it, then calls notifyDataSetChanged.
     */
    private List<HealthCancer> healthCancers = new ArrayList<>();
    private String title;
    /**
     * Report key from the "pkPhyExamReport" extra, 0 when absent; init() sends it to the presenter
     * as a decimal string, so 42 becomes "42".
     */
    private int pkPhyExamReport;
    private long ConfirmationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_health_prevent_cancer_report);
        // Injection and view binding both run before init(), which uses activityPresenter and the
        // bound views; binding follows setContentView so the lookups search the inflated layout.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    /**
     * Static, so it is shared by every instance and holds the footer most recently inflated by
     * init(), until that screen is destroyed. addFootViewItem needs init() to have run first.
     */
    private static LinearLayout footView;

    private void init() {
        title = getIntent().getStringExtra("title");
        pkPhyExamReport = getIntent().getIntExtra("pkPhyExamReport", 0);
        ConfirmationTime = getIntent().getLongExtra("ConfirmationTime", 0);
        memberByPersonal = (MemberByPersonal) getIntent().getSerializableExtra("data");
        navTitleText.setText(title);

        adapter = new RiZhaoHealthPreventCancerReportActivityAdapter(0, healthCancers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The header shows the logged-in person from the static rzLogin, not the "data" extra read
        // above; rzLogin must already hold a value here, or getData() throws.
        RZLogin.DataBean memberByResult = ActivityRiZhaoMainPresenter.rzLogin.getData();
        navTitleText.setText(title);
        nameTv.setText(memberByResult.getName());
        sexTv.setText("性别：" + memberByResult.getSex());
        ageTv.setText("年龄：" + memberByResult.getAge());
        telTv.setText("电话：" + memberByResult.getPhone());
        new GlideImageLoader().displayImage(this, memberByResult.getPersonalPhoto(), image);
        // Inflated with no parent and given to the adapter as its footer; the static field keeps
        // it reachable for addFootViewItem.
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_prevent_cancer_report_footview, null);
        adapter.addFooterView(footView);
        // The dialog stays up until backHealthCancerReport dismisses it, which that method does
        // first, whether or not its bean is null.
        LoadingDialog.show(mContext, "正在加载...");
        activityPresenter.getHealthCancerReport(pkPhyExamReport + "");
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared footer only if this instance inflated it; a newer screen's init() may
        // already have replaced it, and that footer must stay.
        if (footView != null && footView.getContext() == this) {
            footView = null;
        }
        super.onDestroy();
    }

    @Override
    public void backHealthCancerReport(HealthCancerReport bean) {
        LoadingDialog.dismiss();
        if (bean != null) {
            String healthCancerJson = getFromAssets(mContext, "health_cancer.json");
            HealthCompare healthCompare = new Gson().fromJson(healthCancerJson, HealthCompare.class);
            // The template list must hold an entry for every index the loop reaches, up to 11, or
            // get(i) throws.
            List<HealthCompare.DataBean> dataBeanList = healthCompare.getData();
            healthCancers.clear();
            // Questions are listed in order; the first unanswered one ends the list
            for (int i = 0; i < 11; i++) {
                // Exactly one branch below fills this row, and a break inside it leaves before the
                // add, so a missing answer drops that row and all later ones. For example, if
                // answer01 and answer02 are set but answer03fill02 is null, the list ends with two
                // rows.
                HealthCancer healthCancer = new HealthCancer();
                if (i == 0) {
                    if (bean.getAnswer01() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer01());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 1) {
                    if (bean.getAnswer02() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer02());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 2) {
                    // Index 2 is built only from its two fill values; it gets no single answer and
                    // no choices, and both values must be present or the list stops here.
                    if (bean.getAnswer03fill01() == null || bean.getAnswer03fill02() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswerFirst(bean.getAnswer03fill01());
                    healthCancer.setAnswerSecond(bean.getAnswer03fill02());
                }
                if (i == 3) {
                    if (bean.getAnswer04() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer04());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 4) {
                    if (bean.getAnswer05() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer05());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 5) {
                    if (bean.getAnswer06() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer06());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 6) {
                    // Index 6 tests only its two fill values; answer07 is copied as it stands,
                    // even when null, along with the template's choices.
                    if (bean.getAnswer07fill01() == null || bean.getAnswer07fill02() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer07());
                    healthCancer.setAnswerFirst(bean.getAnswer07fill01());
                    healthCancer.setAnswerSecond(bean.getAnswer07fill02());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 7) {
                    if (bean.getAnswer08() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer08());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 8) {
                    if (bean.getAnswer09() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer09());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 9) {
                    if (bean.getAnswer10() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer10());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if (i == 10) {
                    if (bean.getAnswer11() == null) break;
                    healthCancer.setType(dataBeanList.get(i).getType());
                    healthCancer.setTitle(dataBeanList.get(i).getTitle());
                    healthCancer.setAnswer(bean.getAnswer11());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                healthCancers.add(healthCancer);
            }
            // One refresh after the whole list is rebuilt, which also covers the case where the
            // first answer is missing and the list is left empty.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Inflates a title/hint row and appends it to the shared footer. footView must be non-null,
     * meaning this is called after some screen's init() and before that screen's onDestroy clears
     * it. Both texts get the same size, 30 dp converted to pixels.
     */
    public static void addFootViewItem(Context context, String title, String hint) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_prevent_cancer_report_footview_item, null);
        TextView titleTv = view.findViewById(R.id.title);
        // The value passed is the result of dip2px, so it is given to setTextSize as pixels.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, 30));
        TextView hintTv = view.findViewById(R.id.hint);
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, 30));
        titleTv.setText(title);
        hintTv.setText(hint);
        footView.addView(view);
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped: the lines "{" and "}" give "{}". The result is stored only after the whole read
     * succeeds, so a missing asset or a read error is printed and "" is returned. The reader is
     * closed in finally on both paths.
     */
    public static String getFromAssets(Context context, String fileName) {
        String jsonString = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context
                    .getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            jsonString = Result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonString;
    }

}
