/*
 * Search screen for special activities. A query typed into edt is sent to the presenter either as
 * a refresh, which replaces the list, or as a load-more, which appends to it. The search button
 * only starts SmartRefreshLayout's auto refresh, and the refresh listener reads the current text
 * and the optional organization filter. The presenter answers through backRefreshData or
 * backMoreData, which change the list shared with the adapter and stop both indicators. Tapping a
 * result opens SpecialActivitiesDetailActivity for that item.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.SpecialActivitiesFragmentAdapter;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesSearchActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesSearchActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SpecialActivitiesSearchActivity extends BaseActivity implements SpecialActivitiesSearchActivityContract.View {
    @BindView(R2.id.back_layout)
    LinearLayout backLayout;
    @BindView(R2.id.edt)
    EditText edt;
    @BindView(R2.id.img_delete)
    ImageView imgDelete;
    @BindView(R2.id.search_tv)
    TextView searchTv;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Inject
    SpecialActivitiesSearchActivityPresenter specialActivitiesSearchActivityPresenter;

    private String hint;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent; only values above 0 are sent
     * to the presenter as a filter.
     */
    private int pkOrganization;

    /**
     * The same instance is handed to the adapter, so the callbacks change it in place and then
     * notify; assigning a new list would leave the adapter showing the old one.
     */
    private List<SpecialActivities> list = new ArrayList<>();
    SpecialActivitiesFragmentAdapter adapter =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_activities_search);
        // Injection happens before init() so the presenter field is set before any listener that
        // uses it can fire.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        // Binding must follow setContentView and come before init(), which uses edt, recyclerView
        // and smartRefreshLayout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        pkOrganization = getIntent().getIntExtra("pkOrganization", 0);
        hint = getIntent().getStringExtra("hint");
        edt.setHint(hint);
        adapter = new SpecialActivitiesFragmentAdapter(0, list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).showGridFirstLastDivider().build());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(mContext, SpecialActivitiesDetailActivity.class);
                // position indexes the shared list, which is the adapter's data, so the tapped
                // row's pkActivity is passed under the key "id".
                intent1.putExtra("id", list.get(position).getPkActivity());
                startActivity(intent1);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The organization goes out as a string when set, e.g. 12 gives "12" and 0 gives
                // ""; the second argument is always empty and the third is the text at refresh
                // time.
                if (pkOrganization > 0) {
                    specialActivitiesSearchActivityPresenter.getRefreshData(pkOrganization + "", "", edt.getText().toString());
                } else {
                    specialActivitiesSearchActivityPresenter.getRefreshData("", "", edt.getText().toString());
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the same filter rule as refresh, so later pages keep the query and
                // organization of the current text.
                if (pkOrganization > 0) {
                    specialActivitiesSearchActivityPresenter.getMoreData(pkOrganization + "", "", edt.getText().toString());
                } else {
                    specialActivitiesSearchActivityPresenter.getMoreData("", "", edt.getText().toString());
                }
            }
        });
    }

    @OnClick({R2.id.back_layout, R2.id.img_delete, R2.id.search_tv})
    public void onViewClicked(View view) {
        // Ids are compared with R.id in an if chain because the annotation needs the R2 constants
        // while R ids in a library module are not compile-time constants usable in a switch.
        int id = view.getId();
        if (id == R.id.back_layout) {
            // The keyboard is hidden before finishing.
            CeleryToolsUtils.TimerHideKeyboard(searchTv);
            this.finish();
        } else if (id == R.id.img_delete) {
            // Only the query is cleared; the results already shown stay until the next search.
            edt.setText("");
        } else if (id == R.id.search_tv) {
            // An empty query shows a short toast and starts no request.
            if (TextUtils.isEmpty(edt.getText().toString())) {
                CeleryToast.showShort(mContext, "搜索内容不能为空！");
            } else {
                CeleryToolsUtils.TimerHideKeyboard(searchTv);
                // autoRefresh shows the refresh animation and fires the OnRefreshListener set in
                // init(), which does the actual request.
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void backRefreshData(List<SpecialActivities> list) {
        // A null result keeps the previous items, while an empty list clears the screen.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both finish calls run whatever the result, so whichever indicator was active always
        // stops, including on null.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void backMoreData(List<SpecialActivities> list) {
        if (list != null) {
            // Appends to the current items; null adds nothing but still stops the indicators.
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

}
