/*
 * Shows the user's full order list with pull-to-refresh and load-more. Tapping a row opens the
 * order detail, and each row has actions to cancel the order or rate the service. Requests go
 * through the injected presenter, which answers by calling the back* methods. Each back* method
 * changes the shared list, notifies the adapter and ends whichever refresh or load-more animation
 * is running. The activity registers with RxBus in init and unregisters in onDestroy. It posts an
 * update event after a successful cancel or rating, and reloads when an event tagged 订单列表更新
 * arrives.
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
import com.evvirio.secretarylibrary.adapter.MyOrderFragmentAdapter;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyAllOrderListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyAllOrderListActivityPresenter;
import com.evvirio.secretarylibrary.views.ServiceEvaluationDialog;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAllOrderListActivity extends BaseActivity implements MyAllOrderListActivityContract.View {

    @Inject
    MyAllOrderListActivityPresenter myAllOrderListActivityPresenter;
    /**
     * Rows given to the adapter. The back* methods change this list in place and then notify the
     * adapter, and the item click reads from it by position.
     */
    List<MyOrder> list=new ArrayList<>();
    MyOrderFragmentAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_image)
    ImageView emptyImage;//空页面
    @BindView(R.id.empty_text)
    TextView emptyText;//空页面
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;//空页面

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_order_list);
        // Injection must happen before init, because init's listeners and its closing autoRefresh
        // call the presenter field filled here.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        // Binding must follow setContentView so the ids can be found; init uses the recyclerView
        // and refreshLayout bound here.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        RxBus.getInstance().register(this);
        navTitleText.setText("全部订单");
        adapter = new MyOrderFragmentAdapter(0,list);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // A 10dp gap between rows, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(this, 10))
                .showGridFirstLastDivider()
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every presenter list call in this class passes the same argument, 5, whether
                // from refresh, load-more, the rating callback or the bus event.
                myAllOrderListActivityPresenter.getMyOrderListRefresh(5);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myAllOrderListActivityPresenter.getMyOrderListLoadMore(5);
            }
        });
        adapter. setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent=new Intent(mContext,OrderDetailActivity.class);
                // The position indexes list directly, so list must hold the same rows in the same
                // order as the adapter shows.
                intent.putExtra("pkPreOrder",list.get(position).getPreOrder().getPkPreOrder());
                intent.putExtra("pkServiceType",list.get(position).getPkOrgServiceRelation());
                startActivity(intent);
            }
        });
        adapter.addOnCancelOrderListener(new MyOrderFragmentAdapter.onClickCancelOrder() {
            @Override
            public void click(int position) {
                // The loading dialog opens before the request and is dismissed in backCancelOrder
                // on both success and failure.
                LoadingDialog.show(mContext,"正在取消订单...");
                myAllOrderListActivityPresenter.cancelOrder(position);
            }

            @Override
            public void submitServiceEvaluation(int position, long id, String remark,String order_code) {
                // The dialog's confirm callback passes id, remark and order code on to the
                // presenter. The result comes back through backSubmitServiceEvaluationSuccess.
                new ServiceEvaluationDialog(mContext, position, id, remark,order_code, new ServiceEvaluationDialog.onClickConfirmOrder() {
                    @Override
                    public void submit(long id, String remark,String order_code) {
                        myAllOrderListActivityPresenter.submitServiceEvaluation(id, remark,order_code);
                    }
                });

            }
        });

        // autoRefresh fires the onRefresh listener set above, so the first load goes through
        // getMyOrderListRefresh. The listeners must already be in place when this runs.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backMyOrderListRefresh(List<MyOrder> list) {
        // On a null or empty result the old rows are cleared and the empty page is shown.
        if (list!=null&&list.size()>0){
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else {
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both finish calls run whichever gesture started the request, so one callback can end
        // either animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backMyOrderListLoadMore(List<MyOrder> list) {
        // A null or empty page leaves the rows and the empty page as they are. Only the animations
        // are ended.
        if (list!=null&&list.size()>0){
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backCancelOrder(CancelOrder orders) {
        // On success the list reloads through autoRefresh, which shows the refresh animation. On
        // failure only a toast is shown, and the dialog is dismissed either way.
        if (orders!=null&&orders.isSuccess()){
            refreshLayout.autoRefresh();
            RxBus.getInstance().post(new EventBase("我的订单列表更新", ""));
            CeleryToast.showShort(mContext ,"订单取消成功");
        }else {
            CeleryToast.showShort(mContext ,"订单取消失败");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void backSubmitServiceEvaluationSuccess() {
        // This reloads by calling the presenter directly, so no refresh animation starts, unlike
        // the autoRefresh used after a cancel.
        myAllOrderListActivityPresenter.getMyOrderListRefresh(5);
        RxBus.getInstance().post(new EventBase("我的订单列表更新", ""));
        CeleryToast.showShort(mContext,"服务评价成功！");
    }

    /**
     * Called by RxBus for this registered instance. Only the tag 订单列表更新 causes a reload; any other
     * tag is ignored.
     */
    @RxBusEvent("")
    public void onEvent(EventBase event){
        if (event.getTag().equals("订单列表更新")){
            myAllOrderListActivityPresenter.getMyOrderListRefresh(5);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to a destroyed
        // activity.
        RxBus.getInstance().unRegister(this);
    }
}
