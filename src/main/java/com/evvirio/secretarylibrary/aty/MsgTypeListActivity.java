/*
 * Lists the messages of the one type given by the "type" Intent extra in a pull-to-refresh
 * RecyclerView, and opens MsgDetailActivity for a tapped row. onCreate sets the layout, injects
 * the presenter, binds views and then calls init. init connects the adapter and the listeners and
 * calls autoRefresh, which sends the refresh listener to the presenter with the type. The
 * presenter answers through backRefreshData, which replaces the rows, or backLoadMoreData, which
 * appends them. The adapter wraps the same list object this activity holds, so rows are changed in
 * place and followed by notifyDataSetChanged.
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
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.MsgTypeListActivityAdapter;
import com.evvirio.secretarylibrary.bean.MsgTypeList;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MsgTypeListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MsgTypeListActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MsgTypeListActivity extends BaseActivity implements MsgTypeListActivityContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_image)
    ImageView emptyImage;
    @BindView(R2.id.empty_text)
    TextView emptyText;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set by the Dagger component in onCreate, before init, because the refresh started in init
     * calls this presenter.
     */
    @Inject
    MsgTypeListActivityPresenter msgTypeListActivityPresenter;

    private String type;
    /**
     * Shared by reference with the adapter and only ever cleared and refilled, never reassigned,
     * so the adapter always sees the current rows.
     */
    List<MsgTypeList> list = new ArrayList<>();
    MsgTypeListActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_type_list);

        // Injection comes before binding and init, so the presenter exists before any refresh can
        // reach it.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("消息列表");
        // Null if the extra is absent; it is passed to the presenter unchanged on every refresh.
        type = getIntent().getStringExtra("type");

        // The adapter receives this activity's list instance, which is what keeps row positions
        // and list indexes equal.
        adapter = new MsgTypeListActivityAdapter(0, list);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //Item之间的间隔线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull asks for a fresh first load of the same type captured in init.
                msgTypeListActivityPresenter.getRefreshData(type);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MsgDetailActivity.class);
                // Position indexes this.list directly, which matches the adapter's rows because
                // both use one list. MsgDetailActivity reads the item back under the same "data"
                // key with getSerializableExtra.
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });

        // Starts the first load at once, with no pull from the user, through the same onRefresh
        // path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(List<MsgTypeList> list) {
        // A null result clears the old rows and shows the empty view. An empty non-null
        // list hides the empty view and shows no rows.
        if(list != null){
            // Clearing and refilling keeps the list object the adapter holds. Swapping in a new
            // list object would leave the adapter showing stale rows.
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else {
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<MsgTypeList> list) {
        // A null page leaves the current rows untouched but still ends the indicators below, so
        // the spinner never hangs.
        if(list != null){
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
