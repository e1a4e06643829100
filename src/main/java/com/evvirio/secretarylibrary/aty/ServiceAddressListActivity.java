/*
 * Shows a pull-to-refresh, paged list of service addresses for the pkMemberPool id taken from the
 * intent, and returns the tapped address to the caller as the activity result. onCreate injects
 * the presenter and binds the views, then init wires the list, its listeners and the first load.
 * The presenter's callbacks backRefreshContactaddress and backLoadMoreContactaddress replace or
 * append rows in the list field that the adapter reads. A delete in the adapter, or a bus event
 * carrying the refresh tag, reloads the list through autoRefresh. The plus action opens
 * ServiceAddressActivity to add an address.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.evvirio.secretarylibrary.adapter.ServiceAddressListAdapter;
import com.evvirio.secretarylibrary.bean.CityTownData;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ServiceAddressActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceAddressListActivity extends BaseActivity implements ServiceAddressActivityContract.View {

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
     * The adapter is built over this same list, so callbacks change it in place and then call
     * notifyDataSetChanged. Reassigning the field would leave the adapter showing the old list.
     */
    private List<ServiceAddress> list = new ArrayList<>();
    @Inject
    ServiceAddressActivityPresenter activityPresenter;
    private static final int ADD_REQUEST_CODE = 0x01;
    ServiceAddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address_list);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        // Both steps must come before init: init reads the bound views and ends by calling
        // activityPresenter.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init(){
        // Defaults to 0 when the extra is missing. The listeners below capture this value, so
        // every refresh, load-more and add request uses the id read here.
        int pkMemberPool = getIntent().getIntExtra("pkMemberPool", 0);
        L.e("pkMemberPool:" + pkMemberPool);
        // Paired with unRegister in onDestroy, so onEvent only receives events while the activity
        // exists.
        RxBus.getInstance().register(this);
        navTitleText.setText("服务地址");
        imageAction.setImageResource(R.mipmap.add_icon);
        imageAction.setVisibility(View.VISIBLE);
        adapter = new ServiceAddressListAdapter(0 , list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Draws 10dp gaps in the bgcolor colour between rows, and also before the first row and
        // after the last.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.bgcolor)
                        .size(CeleryDisplayUtils.dip2px(this , 10))
                        .showGridFirstLastDivider()
                        .build()
        );
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging stays off while the rows do not fill the screen, so a short list cannot trigger
        // getMoreAddress.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Results come back through backRefreshContactaddress, which ends the refresh
                // animation.
                activityPresenter.getRefreshAddress(pkMemberPool);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Results come back through backLoadMoreContactaddress.
                activityPresenter.getMoreAddress(pkMemberPool);
            }
        });
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address form with type 0 and the same pkMemberPool, under
                // ADD_REQUEST_CODE.
                Intent intent = new Intent(mContext , ServiceAddressActivity.class);
                intent.putExtra("title" , "服务地址");
                intent.putExtra("type", 0);
                intent.putExtra("pkMemberPool", pkMemberPool);
                startActivityForResult(intent , ADD_REQUEST_CODE);
            }
        });
        adapter.setOndeleteAddressListener(new ServiceAddressListAdapter.OndeleteAddressListener() {
            @Override
            public void onDelete(int position) {
                // autoRefresh runs the refresh listener above, so the whole list reloads from the
                // presenter instead of one row being removed here.
                refreshLayout.autoRefresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the list field, because the adapter displays that list. The
                // tapped address goes back under "data" with RESULT_OK, and the screen closes.
                intent.putExtra("data" , (Serializable) list.get(position));
                setResult(RESULT_OK , intent);
                finish();
            }
        });
        // The first load runs without the pull animation; its result arrives in
        // backRefreshContactaddress.
        activityPresenter.getRefreshAddress(pkMemberPool);
    }

    /**
     * The add, update and position callbacks of the contract do nothing on this screen.
     */
    @Override
    public void backAddContactaddress(boolean flag) {

    }

    @Override
    public void backRefreshContactaddress(List<ServiceAddress> list) {
        // Only a non-empty result replaces the rows and hides the empty layout. A null or empty
        // one clears the rows and shows the empty layout.
        if(list != null && list.size() > 0){
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else{
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both indicators are finished whichever request triggered this callback.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backUpDateContactaddress(boolean flag) {

    }

    @Override
    public void backLoadMoreContactaddress(List<ServiceAddress> list) {
        // Rows are appended to the current ones, so 10 rows plus a page of 10 gives 20. A null
        // page leaves the rows unchanged, and an empty one adds nothing.
        if(list != null){
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backPositionData(List<CityTownData> list, int type) {

    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase){
        // Only an event whose tag equals the refresh-tag string resource reloads the list. Other
        // events are ignored.
        if (eventBase.getTag().equals(getString(R.string.RXBUS_TAG_SERVICE_ADDRESS_LIST_REFRESH))) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        RxBus.getInstance().unRegister(this);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Gives the presenter side an RxLifecycle transformer, so streams composed with it end at
        // the lifecycle event that matches when they were subscribed.
        return this.bindToLifecycle();
    }
}
