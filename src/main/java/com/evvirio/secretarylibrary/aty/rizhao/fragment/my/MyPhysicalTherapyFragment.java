/*
 * Shows the user's physical therapy reservations in a pull-to-refresh list, each with a live
 * countdown of how long it can still be cancelled. The presenter is injected on attach. The view
 * is inflated and wired once and then reused. Pull-to-refresh and autoRefresh ask the presenter
 * for data, which comes back through backRefreshData into the shared rows list. That callback also
 * restarts a one-second Handler loop that updates each row's cancel time. A cancel request from
 * the adapter goes to the presenter, and a successful result triggers a new refresh. onDestroy
 * stops the loop and releases the view binding.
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
import com.evvirio.secretarylibrary.adapter.MyPhysicalTherapyFragmentAdapter;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyPhysicalTherapy;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyPhysicalTherapyFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyPhysicalTherapyFragmentPresenter;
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

public class MyPhysicalTherapyFragment extends BaseFragment implements MyPhysicalTherapyFragmentContract.View {

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    private MyPhysicalTherapyFragmentAdapter adapter;

    @Inject
    MyPhysicalTherapyFragmentPresenter myPhysicalTherapyFragmentPresenter;
    Unbinder unbinder;
    /**
     * Cached root view. It is kept across view recreation, so the layout is inflated and init runs
     * only once per fragment instance.
     */
    private View fview;

    /**
     * Rows shown by the adapter and read by the countdown loop. It is changed in place with clear
     * and addAll, and the adapter is notified after each change.
     */
    private List<MyPhysicalTherapy.DataBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so the presenter is set before onCreateView and init use it.
        DaggerFragmentComonent.builder()
                .fragmentModule(new FragmentModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_physical_therapy, container, false);
            // Views must be bound before init, because init reads recyclerView and refreshLayout.
            ButterKnife.bind(this, fview);
            init();
        }
        // Rebinds on every call; the last binding is the one onDestroy releases.
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }


    private void init() {
        adapter = new MyPhysicalTherapyFragmentAdapter(0, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.color_DDDDDD).size(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both pull-to-refresh and the autoRefresh at the end of init reach this call. The
                // presenter's answer arrives in backRefreshData.
                myPhysicalTherapyFragmentPresenter.getRefreshData();
            }
        });

        // Load more is disabled further down, so this listener never does any work.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });


        adapter.setCancelReservationCall(new MyPhysicalTherapyFragmentAdapter.CancelReservationCall() {
            @Override
            public void cancelReservationCall(MyPhysicalTherapy.DataBean item) {
                String status = item.getStatus();
                // Only rows with status "已预约" are sent to the presenter for cancellation. Requests
                // for other rows are ignored.
                if ("已预约".equals(status)) {
                    myPhysicalTherapyFragmentPresenter.cancelReservationService(item);
                }
            }
        });

        // Tapping a row has no action.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        refreshLayout.setEnableLoadMore(false);
        // Starts the first load as soon as the list is set up.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so it can be added to a new container when
        // onCreateView returns it again.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown loop first. Otherwise it would keep reposting itself and notifying
        // the adapter after the fragment is destroyed.
        handler.removeCallbacks(cancelTimeRunnable);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void backRefreshData(MyPhysicalTherapy physicalTherapy) {
        // Both finish calls are made so that whichever spinner is showing stops.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The code is cut down to its digits before the "200" check. A null or empty data list
        // clears the rows, shows the empty state and stops the countdown.
        String code = physicalTherapy.getCode();
        code = ToolsUtil.getNumeric(code);
        if ("200".equals(code)) {
            List<MyPhysicalTherapy.DataBean> data = physicalTherapy.getData();
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
            adapter.notifyDataSetChanged();

            // Any pending tick is removed before a new one is posted, so only one countdown chain
            // runs even when refreshes repeat. The first tick runs after 20 ms.
            handler.removeCallbacks(cancelTimeRunnable);
            if (list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                handler.postDelayed(cancelTimeRunnable, 20);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Any other code shows the server message and leaves the current rows as they are.
            ToastUtils.showShort(mContext, physicalTherapy.getMsg());
        }
    }

    @Override
    public void backLoadMoreData(MyPhysicalTherapy physicalTherapy) {

    }

    @Override
    public void backCancelReservationService(GeneralMsg generalMsg) {
        String code = generalMsg.getCode();
        // The code is compared as received, without getNumeric. A successful cancel reloads the
        // list to show the new status. The message is shown either way.
        if ("200".equals(code)) {
            refreshLayout.autoRefresh();
        }
        ToastUtils.showShort(mContext, generalMsg.getMsg());
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its requests to this fragment's lifecycle.
        return this.bindToLifecycle();
    }


    /**
     * Posts to the looper of the thread that creates the fragment. The countdown runnable runs
     * there.
     */
    Handler handler = new Handler();

    // Every second, recomputes how long each reserved item can still be cancelled
    private Runnable cancelTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting at the start schedules the next tick before the row work, which keeps a
            // steady one-second cycle until removeCallbacks stops it.
            handler.postDelayed(cancelTimeRunnable, 1000);
            for (int i = 0; i < list.size(); i++) {
                MyPhysicalTherapy.DataBean dataBean = list.get(i);
                String status = dataBean.getStatus();
                if ("已预约".equals(status)) {
                    long nowTime = System.currentTimeMillis();
                    String reservationStartTime = dataBean.getReservationStartTime();
                    // The start time is first reformatted by getDateToString and then parsed to
                    // epoch milliseconds for the comparison.
                    reservationStartTime = ToolsUtil.getDateToString(reservationStartTime);
                    long yyMMddtime = ToolsUtil.dateTurnTime(reservationStartTime, "yyyy-MM-dd HH:mm");
                    long differenceTime = yyMMddtime - nowTime;
                    // Cancelling closes 6 hours (21,600,000 ms) before the start time, which is
                    // parsed with the pattern yyyy-MM-dd HH:mm. If the start is 30 hours away, the
                    // cancel time is 24 hours (86,400,000 ms). If it is 5 hours away, the
                    // countdown is hidden.
                    long time = 6 * 60 * 60 * 1000;
                    if (differenceTime <= time) {
                        dataBean.setCancelTimeIsHide(true);
                    } else {
                        dataBean.setCancelTimeIsHide(false);
                        long cancelTime = differenceTime - time;
                        dataBean.setCancelTime(cancelTime);
                    }
                } else {
                    // Rows in any other status never show a countdown.
                    dataBean.setCancelTimeIsHide(true);
                }
            }
            // Redraws all rows on each tick so the shown cancel times keep counting down.
            adapter.notifyDataSetChanged();
        }
    };
}
