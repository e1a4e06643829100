/*
 * Shows a cancer-prevention questionnaire report. The screen has a header with the member's
 * details from the launching intent, a list of answered questions, and a footer that other code
 * can fill with rows. init reads the intent extras, sets up the RecyclerView, shows a loading
 * dialog and asks the injected presenter for the report by its ID. The presenter replies through
 * backHealthCancerReport, which pairs the report's answers with question templates read from a
 * JSON asset and refreshes the list. The footer layout is held in a static field, so the static
 * addFootViewItem can append to it without an activity reference.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.PreventCancerReportActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.HealthCancer;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;
import com.evvirio.secretarylibrary.bean.HealthCompare;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PreventCancerReportActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PreventCancerReportActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PreventCancerReportActivity extends BaseActivity implements PreventCancerReportActivityContract.View {
    @Inject
    PreventCancerReportActivityPresenter activityPresenter;

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;

    private String title;
    /**
     * Report key from the intent, 0 when absent; it is sent to the presenter as a decimal string,
     * for example 17 becomes "17".
     */
    private int pkPhyExamReport;
    /**
     * Confirmation timestamp from the intent, 0 when absent, shown formatted in the header.
     */
    private long ConfirmationTime;
    private MemberByPersonal memberByPersonal;
    /**
     * Backing list handed to the adapter once and then refilled in place, so the adapter always
     * sees this same list instance.
     */
    private List<HealthCancer> healthCancers = new ArrayList<>();
    PreventCancerReportActivityAdapter adapter;

    /**
     * Static so addFootViewItem can reach it; it is assigned in init and released in onDestroy.
     */
    private static LinearLayout footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_cancer_report);
        // Injection must come before init, because init calls activityPresenter. ButterKnife.bind
        // follows setContentView so that the bound views already exist.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this,this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init(){
        title = getIntent().getStringExtra("title");
        pkPhyExamReport = getIntent().getIntExtra("pkPhyExamReport",0);
        ConfirmationTime = getIntent().getLongExtra("ConfirmationTime",0);
        // memberByPersonal is read without a null check while the header is built, so the "data"
        // extra must be present.
        memberByPersonal = (MemberByPersonal)getIntent().getSerializableExtra("data");
        navTitleText.setText(title);
        adapter = new PreventCancerReportActivityAdapter(0,healthCancers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 2.1 添加分割线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.line)
                .size(1)
                .build());
        // 2.2 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 2.3 设置适配器
        recyclerView.setAdapter(adapter);
        // 2.4 设置Item默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        View headView = LayoutInflater.from(this).inflate(R.layout.activity_prevent_cancer_report_headview,null);
        ImageView image = headView.findViewById(R.id.image);
        TextView nameTv = headView.findViewById(R.id.name_tv);
        TextView sexTv = headView.findViewById(R.id.sex_tv);
        TextView telTv = headView.findViewById(R.id.tel_tv);
        TextView idCardTv = headView.findViewById(R.id.idCard_tv);
        TextView timeTv = headView.findViewById(R.id.time_tv);

        nameTv.setText(memberByPersonal.getName());
        // Only "Male" and "Female" produce text; any other value leaves sexTv with the layout's
        // own text. For example, Male aged 40 gives "男\t\t40岁".
        if((memberByPersonal.getSex()).equals("Male")){
            sexTv.setText("男" + "\t\t" + memberByPersonal.getAge() + "岁");
        }
        if((memberByPersonal.getSex()).equals("Female")){
            sexTv.setText("女" + "\t\t" + memberByPersonal.getAge() + "岁");
        }
        telTv.setText(memberByPersonal.getPhone());
        idCardTv.setText(memberByPersonal.getIdNumber());
        timeTv.setText(CeleryToolsUtils.getDateToString(ConfirmationTime,"yyy.MM.dd HH:mm"));
        // An empty or unknown nickname yields 0, which is passed to setImageResource unchanged.
        image.setImageResource(getImageIdByNickName(memberByPersonal.getNickName()));

        // The header is inflated without a parent and handed to the adapter, which places it above
        // the question rows.
        adapter.addHeaderView(headView);

        // The footer starts empty; rows appear only through addFootViewItem.
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_prevent_cancer_report_footview,null);
        adapter.addFooterView(footView);

        // The dialog stays up until backHealthCancerReport dismisses it.
        LoadingDialog.show(mContext,"正在加载...");
        activityPresenter.getHealthCancerReport(pkPhyExamReport + "");
    }


    /**
     * Inflates a title/hint row and appends it to the shared footer. This needs an activity whose
     * init has already run; before that, footView is null.
     */
    public static void addFootViewItem(Context mContext,String title,String hint){
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.activity_prevent_cancer_report_footview_item, null);
        TextView title_tv = rowView.findViewById(R.id.title);
        TextView hint_tv = rowView.findViewById(R.id.hint);
        title_tv.setText(title);
        hint_tv.setText(hint);
        // Because footView is static, the row goes to the footer of whichever activity instance
        // last ran init.
        footView.addView(rowView);
    }

    /**
     * Maps the five relationship nicknames to matching icons. A null, empty or any other nickname
     * returns 0.
     */
    private int getImageIdByNickName(String nickName){
        int tempId = 0;
        if(!TextUtils.isEmpty(nickName)){
            switch (nickName){
                case "父亲":
                    tempId = R.mipmap.jiankang_fuqin_deep;
                    break;
                case "母亲":
                    tempId = R.mipmap.jiankang_muqin_deep;
                    break;
                case "爷爷":
                    tempId = R.mipmap.jiankang_yeye_deep;
                    break;
                case "奶奶":
                    tempId = R.mipmap.jiankang_nainai_deep;
                    break;
                case "亲友":
                    tempId = R.mipmap.jiankang_qinyou_deep;
                    break;
            }
        }
        return tempId;
    }



    @Override
    protected void onDestroy() {
        // The static footer is cleared only when this activity inflated it. Finishing an older
        // instance therefore leaves a newer instance's footer in place.
        if (footView != null && footView.getContext() == this) {
            footView = null;
        }
        super.onDestroy();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Exposes the base class's lifecycle transformer through the view contract.
        return bindToLifecycle();
    }

    @Override
    public void backHealthCancerReport(HealthCancerReport report) {
        // The dialog is dismissed before the null check, so a null report still closes it and
        // leaves the list unchanged.
        LoadingDialog.dismiss();
        if(report != null){
            //从本地加载癌症报告的数据
            String result = getFromAssets(mContext,"health_cancer.json");
            Gson gson = new Gson();
            HealthCompare healthCompare = gson.fromJson(result,HealthCompare.class);
            List<HealthCompare.DataBean> dataBeans = healthCompare.getData();

            // The list is cleared first so that a repeated callback replaces the rows instead of
            // appending to them.
            healthCancers.clear();
            // The eleven questions map by index to answer01 through answer11. The first missing
            // answer ends the loop with break, so only the leading run of answered questions is
            // shown. For example, if answers 01 and 02 are set but answer03fill02 is null, the
            // list holds two items.
            for(int i=0;i<11;i++){
                HealthCancer healthCancer = new HealthCancer();
                if(i == 0){
                    if(report.getAnswer01() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer01());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 1){
                    if(report.getAnswer02() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer02());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                // Question 3 is a two-part fill-in. Both parts must be present; it stores the two
                // fills and no choices.
                if(i == 2){
                    if(report.getAnswer03fill01() == null || report.getAnswer03fill02() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswerFirst(report.getAnswer03fill01());
                        healthCancer.setAnswerSecond(report.getAnswer03fill02());
                    }
                }
                if(i == 3){
                    if(report.getAnswer04() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer04());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 4){
                    if(report.getAnswer05() == null){
                        break;
                    }
                    healthCancer.setType(dataBeans.get(i).getType());
                    healthCancer.setTitle(dataBeans.get(i).getTitle());
                    healthCancer.setAnswer(report.getAnswer05());
                    healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                }
                if(i == 5){
                    if(report.getAnswer06() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer06());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                // Question 7 combines a choice answer with two fills. Only the fills decide
                // whether the loop stops, so answer07 itself may still be null here.
                if(i == 6){
                    if(report.getAnswer07fill01() == null || report.getAnswer07fill02() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer07());
                        healthCancer.setAnswerFirst(report.getAnswer07fill01());
                        healthCancer.setAnswerSecond(report.getAnswer07fill02());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 7){
                    if(report.getAnswer08() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer08());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 8){
                    if(report.getAnswer09() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer09());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 9){
                    if(report.getAnswer10() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer10());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                if(i == 10){
                    if(report.getAnswer11() == null){
                        break;
                    }else{
                        healthCancer.setType(dataBeans.get(i).getType());
                        healthCancer.setTitle(dataBeans.get(i).getTitle());
                        healthCancer.setAnswer(report.getAnswer11());
                        healthCancer.setChoicesBean(healthCompare.getData().get(i).getChoices());
                    }
                }
                // Reached only when the current index passed its check; a break skips this add and
                // every later question.
                healthCancers.add(healthCancer);
            }

            // A single full refresh after the rebuild, since the whole list content may have
            // changed.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Reads an asset as one string by joining its lines with no separator, so line breaks are
     * dropped. On any exception it prints the trace and returns an empty string instead of partial
     * text.
     */
    public static String getFromAssets(Context mContext,String fileName) {
        String Result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    mContext.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bufReader != null) {
                // A failure while closing is ignored, and the text read so far is still returned.
                try { bufReader.close(); } catch (IOException ignored) { }
            }
        }
        return Result;
    }
}
