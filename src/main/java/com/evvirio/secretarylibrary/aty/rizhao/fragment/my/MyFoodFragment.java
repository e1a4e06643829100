/*
 * Lists the user's meal reservations in a pull-to-refresh list and lets the user cancel them.
 * Dagger injects the presenter in onAttach. init wires up the list, the refresh listener and the
 * cancel callback, then starts an automatic refresh. The presenter answers through backRefreshData
 * and backCancelOrderMeal. backRefreshData refills the shared list and restarts a Handler
 * countdown. backCancelOrderMeal refreshes the list again after a successful cancel. The countdown
 * runnable changes the entries of list in place and then calls notifyDataSetChanged on the adapter
 * that was built over that list.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.MyFoodFragmentAdapter;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyFood;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyFoodFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyFoodFragmentPresenter;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyFoodFragment extends BaseFragment implements MyFoodFragmentContract.View{

    private View fview;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    private MyFoodFragmentAdapter adapter;
    @Inject
    MyFoodFragmentPresenter myFoodFragmentPresenter;
    /**
     * Given to the adapter in init; backRefreshData refills it in place with clear and addAll,
     * keeping the same reference, and the countdown runnable walks through it.
     */
    private List<MyFood.DataBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must come before onCreateView, because the refresh listener set in init calls the
        // injected presenter.
        DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this, this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised only once per fragment instance, so the adapter and
        // listeners are never set up twice.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_food, container, false);
            ButterKnife.bind(this, fview);
            init();
        }
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }

    private void init() {
        adapter = new MyFoodFragmentAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.color_DDDDDD).size(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myFoodFragmentPresenter.getRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setCancelReservationCall(new MyFoodFragmentAdapter.CancelReservationCall() {
            @Override
            public void cancelReservationCall(MyFood.DataBean dataBean) {
                // A cancel request is sent only when getIsTakeOut equals this exact status string;
                // any other value makes the tap do nothing.
                if ("\u672a\u53d6\u9910".equals(dataBean.getIsTakeOut())) {
                    myFoodFragmentPresenter.cancelOrderMeal(dataBean.getPkMealRecord());
                }
            }
        });
        //不允许加载更多
        refreshLayout.setEnableLoadMore(false);
        // Shows the refresh header and fires the onRefresh listener above, which asks the
        // presenter for data.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is removed from its parent so that onCreateView can return it and attach
        // it again later, because a view can have only one parent.
        if (fview != null) {
            ViewGroup viewGroup = (ViewGroup) fview.getParent();
            viewGroup.removeView(fview);
        }
        //释放掉定时器
        handler.removeCallbacks(cancelTimeRunnable);
    }

    @Override
    public void onDestroy() {
        // Releases the binding made by the latest onCreateView; onDestroyView does not unbind.
        unbinder.unbind();
        handler.removeCallbacks(cancelTimeRunnable);
        super.onDestroy();
    }

    @Override
    public void backLoadMoreData(MyFood myFood) {

    }

    @Override
    public void backRefreshData(MyFood myFood) {
        // Both finish calls run before the code check, so the refresh header stops even when the
        // response reports an error.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // The code goes through ToolsUtil.getNumeric before it is compared, while
        // backCancelOrderMeal compares getCode() directly.
        if ("200".equals(ToolsUtil.getNumeric(myFood.getCode()))) {
            List<MyFood.DataBean> list = myFood.getData();
            // A null or empty list clears the previous entries, shows the empty state and stops the timer.
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();

            //重启定时器
            handler.removeCallbacks(cancelTimeRunnable);
            // The pending tick was removed just above, so only the chain started here stays alive.
            // An empty list leaves no countdown running.
            if (this.list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // The first tick comes after 20 ms, so countdowns appear almost at once rather
                // than after a full second.
                handler.postDelayed(cancelTimeRunnable, 20);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // On a non-200 code the list and the empty state stay as they were, and only the
            // server message is shown.
            ToastUtils.showShort(mContext,myFood.getMsg());
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    Handler handler = new Handler();
    /**
     * Works out each entry's cancel countdown from the wall clock and then redraws the adapter.
     */
    private Runnable cancelTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again before doing its work, so it ticks every 1000 ms
            // until removeCallbacks runs in onDestroyView, onDestroy or backRefreshData.
            handler.postDelayed(cancelTimeRunnable, 1000);
            for (int i = 0; i < list.size(); i++) {
                MyFood.DataBean recordsBean = list.get(i);


                if("\u672a\u53d6\u6d88".equals(recordsBean.getCancelBuy())){
                    long currentTimeMillis = System.currentTimeMillis();
                    // The time left until the entry's getDate(), read as epoch milliseconds like
                    // currentTimeMillis; it goes negative once that moment has passed.
                    long deadLineTime = recordsBean.getDate() - currentTimeMillis;
                    // Six hours: 6 * 60 * 60 * 1000 = 21,600,000 ms.
                    long setTime = 6 * 60 * 60 * 1000;

                    // Example: a date 8 hours ahead gives deadLineTime 28,800,000, which leaves
                    // the countdown shown with cancelTime 7,200,000 (2 hours). A date 5 hours
                    // ahead, or one already past, hides it.
                    if (deadLineTime <= setTime) {
                        recordsBean.setCancelTimeIsHide(true);
                    } else {
                        recordsBean.setCancelTimeIsHide(false);
                        recordsBean.setCancelTime(deadLineTime - setTime);
                    }
                }else{
                    // Entries whose getCancelBuy holds any other value always have their countdown
                    // hidden.
                    recordsBean.setCancelTimeIsHide(true);
                }

            }

            //刷新适配器数据
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 取消预约后返回
     */
    @Override
    public void backCancelOrderMeal(GeneralMsg generalMsg) {
        // Only a successful cancel triggers a new refresh, which reloads the list and its
        // countdowns; the message is shown either way.
        if("200".equals(generalMsg.getCode())){
            refreshLayout.autoRefresh();
        }
        ToastUtils.showShort(mContext,generalMsg.getMsg());
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
