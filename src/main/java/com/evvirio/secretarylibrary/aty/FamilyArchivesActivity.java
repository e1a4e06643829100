/*
 * Lists family members returned by an injected presenter, with pull-to-refresh only. The type
 * extra picks the mode. In mode 1 a tap returns the tapped member to the caller as a result. In
 * any other mode a tap opens that member's detail screen. The toolbar button opens the add-member
 * screen in both modes. init registers the activity with the event bus and onDestroy unregisters
 * it. An event tagged with the family-archive update string reloads the list.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.FamilyArchivesActivityAdapter;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.FamilyArchivesActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.FamilyArchivesActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 家庭成员列表。type 1 为选择人员：点击的成员以 "data" 返回；否则打开成员详情
 */
public class FamilyArchivesActivity extends BaseActivity implements FamilyArchivesActivityContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Inject
    FamilyArchivesActivityPresenter familyArchivesActivityPresenter;

    private List<MemberByPersonal> list = new ArrayList<>();
    private FamilyArchivesActivityAdapter adapter;
    /**
     * Read once from the intent in init. Only 1 selects picking mode, and a missing extra gives 0.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_archives_list);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        // Registration lets onEvent receive tagged events. It is paired with unRegister in
        // onDestroy.
        RxBus.getInstance().register(this);
        type = getIntent().getIntExtra("type", 0);
        navTitleText.setText(type == 1 ? "选择人员" : "家庭成员");
        // Sets the add-member icon and makes it visible; the click on it starts the add screen
        // without waiting for a result.
        imageAction.setImageResource(R.mipmap.tianjiachengyuan);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddFamilyMemberActivity.class));
            }
        });

        adapter = new FamilyArchivesActivityAdapter(0, list);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that backData fills, so rows and members line up.
                MemberByPersonal member = list.get(position);
                if (type == 1) {
                    Intent intent = new Intent();
                    // The member travels in the result under key "data". putExtra accepts it here,
                    // so MemberByPersonal is Serializable or Parcelable.
                    intent.putExtra("data", member);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 长者信息：查看、修改或删除
                    Intent intent = new Intent(mContext, AddFamilyMemberStep2Activity.class);
                    // Passes type 0 along with the member, under key MemberByPersonal.
                    intent.putExtra("type", 0);
                    intent.putExtra("MemberByPersonal", member);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The organization key is read from stored preferences on every refresh, so a
                // changed value applies at the next pull.
                familyArchivesActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));
            }
        });
        // Only pull-to-refresh is offered. The presenter is asked for the whole list each time.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void backData(List<MemberByPersonal> data) {
        // A refresh replaces the list. Null data clears it and shows the empty layout.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        refreshLayout.finishRefresh();
    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // Events with any other tag are ignored. getTag is dereferenced, so each event's tag must
        // be non-null.
        if (eventBase.getTag().equals(getString(R.string.FamilyArchives_UPDATE))) {
            // Reloads by re-running onRefresh, which asks the presenter again with the current
            // organization key.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further events reach this activity.
        RxBus.getInstance().unRegister(this);
    }
}
