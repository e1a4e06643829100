/*
 * Runs the health-record screen: it loads the family members of the organization stored under
 * "pkOrganization", adds one radio button per member, and, for the checked member, asks for the
 * latest exam values and a paged list of reports. The presenter answers through the back*
 * callbacks, which fill members, list and examDataTv and stop the refresh or load-more indicator.
 * The member-selection listener is the only place member is set, and refresh and load-more branch
 * on whether it is still null. Tapping a report opens one of two report screens and passes the
 * report fields and the member as extras.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.HealthMainActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.ExamHealthData;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.HealthMainActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.HealthMainActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 健康档案：选择家庭成员，显示其最近一次体检数据和体检报告列表
 */
public class HealthMainActivity extends BaseActivity implements HealthMainActivityContract.View {

    /**
     * Filled by the Dagger component in onCreate; init calls the presenter at once, so injection
     * must come first.
     */
    @Inject
    HealthMainActivityPresenter healthMainActivityPresenter;

    private RadioGroup memberGroup;
    private TextView examDataTv;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;

    /**
     * Radio button ids are indices into this list, so backData rebuilds the list and the buttons
     * together.
     */
    private List<MemberByPersonal> members = new ArrayList<>();
    private MemberByPersonal member;    //当前选中的成员
    /**
     * Handed to the adapter at creation and afterwards only cleared or appended, so click
     * positions index into it.
     */
    private List<HealthMain> list = new ArrayList<>();
    private HealthMainActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_main);
        // Must run before init, which dereferences the injected presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("健康档案");
        memberGroup = (RadioGroup) findViewById(R.id.radioGroup);
        examDataTv = (TextView) findViewById(R.id.exam_data_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new HealthMainActivityAdapter(0, list);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthMain report = list.get(position);
                // 1 个人体检报告，2 防癌筛查报告
                Class<?> c = report.getPkMemberByReportView() == 1 ? MEReportActivity.class
                        : report.getPkMemberByReportView() == 2 ? PreventCancerReportActivity.class : null;
                // A report whose view type is neither 1 nor 2 opens nothing.
                if (c == null) return;
                Intent intent = new Intent(mContext, c);
                intent.putExtra("title", report.getName());
                intent.putExtra("pkPhyExamReport", report.getPkPhyExamReport());
                intent.putExtra("ConfirmationTime", report.getConfirmationTime());
                // Sends the currently checked member whole; MEReportActivity reads this "data"
                // extra back as a Serializable MemberByPersonal.
                intent.putExtra("data", member);
                startActivity(intent);
            }
        });

        memberGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids are the list indices set in backData; -1 (no selection) or an id outside the
                // current list is ignored.
                if (checkedId < 0 || checkedId >= members.size()) return;
                member = members.get(checkedId);
                // Clears the previous member's values so they are not shown while the new request
                // runs; autoRefresh then triggers onRefresh, which loads this member's reports.
                examDataTv.setText("");
                healthMainActivityPresenter.getLatestExamDataByPkMember(member.getPkMemberPool() + "");
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no member checked, for example after an empty member list, pull-to-refresh
                // retries the member request instead of loading reports.
                if (member == null) {
                    healthMainActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));
                } else {
                    healthMainActivityPresenter.getReportList(member.getPkMemberPool() + "");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (member == null) {
                    // With no member there is nothing to page, so the footer is stopped at once
                    // rather than left spinning.
                    refreshLayout.finishLoadMore();
                    return;
                }
                healthMainActivityPresenter.getReportListMore(member.getPkMemberPool() + "");
            }
        });
        // Initial load; backData then checks the first member, and that starts the exam-data and
        // report requests.
        healthMainActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));
    }

    @Override
    public void backData(List<MemberByPersonal> result) {
        // Members and buttons are rebuilt from scratch so button id i matches members.get(i).
        // Example: three members give ids 0, 1, 2, and id 0 is checked.
        members.clear();
        memberGroup.removeAllViews();
        if (result != null) {
            members.addAll(result);
        }
        for (int i = 0; i < members.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setText(members.get(i).getName());
            memberGroup.addView(rb);
        }
        if (members.size() > 0) {
            // Checking the first button lets the checked-change listener load that member's data;
            // with no members, the refresh indicator is stopped here and the empty view is shown.
            memberGroup.check(0);
        } else {
            refreshLayout.finishRefresh();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void backReportList(List<HealthMain> result) {
        // Replaces the whole list, so a refresh drops any pages added by load-more.
        refreshLayout.finishRefresh();
        list.clear();
        if (result != null) {
            list.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // The empty view is shown whenever the refreshed list has no rows, including a null
        // result.
        emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void backReportListMore(List<HealthMain> result) {
        // A null page only stops the footer; the rows already shown stay, and the empty view is
        // not changed.
        refreshLayout.finishLoadMore();
        if (result != null) {
            list.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backLatestExamDataByPkMember(List<ExamHealthData> result) {
        // Example: items A=1 and B=2 give "A：1\nB：2"; a null or empty result shows the placeholder
        // text.
        StringBuilder sb = new StringBuilder();
        if (result != null) {
            for (ExamHealthData data : result) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(data.getItemName()).append("：").append(data.getValue());
            }
        }
        examDataTv.setText(sb.length() > 0 ? sb : "暂无体检数据");
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
