/*
 * Shows the user's messages in a pull-to-refresh list. onCreate injects the presenter and binds
 * views, then init wires the list and triggers the first load. Each load's result arrives in
 * backData, which refills the list shared with the adapter and then calls notifyDataSetChanged.
 * Tapping an item whose type is "1" opens MsgTypeListActivity with that type.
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
import com.evvirio.secretarylibrary.adapter.MessageListActivityAdapter;
import com.evvirio.secretarylibrary.bean.MessageBean;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MessageListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MessageListActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageListActivity extends BaseActivity implements MessageListActivityContract.View {
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;


    MessageListActivityAdapter adapter;
    /**
     * Handed to the adapter's constructor and refilled in place by backData.
     */
    List<MessageBean> list = new ArrayList<>();
    @Inject
    MessageListActivityPresenter messageListActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Injection runs before init, which calls the presenter directly.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("消息");
        adapter = new MessageListActivityAdapter(0, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Dividers of size 1 in the line colour are drawn between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.line).size(1).build());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Pulling down reloads through the presenter; backData stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                messageListActivityPresenter.getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type "1" messages open a detail list, and that type string is passed on as
                // the "type" extra. Taps on items of any other type do nothing.
                if (list.get(position).getType().equals("1")) {
                    Intent intent = new Intent(mContext, MsgTypeListActivity.class);
                    intent.putExtra("type", list.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        // The first load runs when the screen opens, without a pull gesture.
        messageListActivityPresenter.getData();
    }


    @Override
    public void backData(List<MessageBean> data) {
        // The refresh is finished first, so the spinner stops even on an empty result. Null or
        // empty data clears the items already in the list and shows the empty layout.
        refreshLayout.finishRefresh();
        if (data != null && data.size() > 0) {
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

}
