/*
 * Lists the user's mahjong seat reservations in a pull-to-refresh list and lets the user cancel
 * them. Dagger injects the presenter in onAttach. init wires up the list, the refresh listener and
 * the cancel callback, then starts an automatic refresh. backRefreshData refills the shared list
 * and restarts the Handler countdown. backYtjSeatReturn refreshes the list again after a
 * successful cancel. The same status string returned by getDeleted decides both whether a cancel
 * is sent and whether an entry gets a countdown.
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
import com.evvirio.secretarylibrary.adapter.MyMahjongServiceFragmentAdapter;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyMahjongService;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyMahjongServiceFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyMahjongServiceFragmentPresenter;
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

/**
 * 用于显示我的麻将服务页面
 */
public class MyMahjongServiceFragment extends BaseFragment implements MyMahjongServiceFragmentContract.View {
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
    private MyMahjongServiceFragmentAdapter adapter;
    @Inject
    MyMahjongServiceFragmentPresenter myMahjongServiceFragmentPresenter;
    /**
     * Given to the adapter in init and refilled in place by backRefreshData, so the reference
     * never changes; the countdown runnable walks through it.
     */
    private List<MyMahjongService.DataBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must come before onCreateView, because the refresh listener set in init calls the
        // injected presenter.
        DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this, this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and init run only once per fragment instance; later calls reuse fview, so the
        // listeners are not added twice.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_mahjong, container, false);
            ButterKnife.bind(this, fview);
            init();
        }
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }

    private void init() {
        adapter = new MyMahjongServiceFragmentAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.color_DDDDDD).size(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myMahjongServiceFragmentPresenter.getRefreshData();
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
        adapter.setCancelReservationCall(new MyMahjongServiceFragmentAdapter.CancelReservationCall() {
            @Override
            public void cancelReservationCall(MyMahjongService.DataBean dataBean) {
                // A cancel is sent only when getDeleted equals this status string, and the whole
                // entry is passed to the presenter rather than just an id.
                if ("\u5df2\u9884\u7ea6".equals(dataBean.getDeleted())) {
                    myMahjongServiceFragmentPresenter.ytjSeatReturn(dataBean);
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
        // The cached view is detached from its parent so that onCreateView can return and attach
        // it again, because a view can have only one parent.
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
    public void backRefreshData(MyMahjongService myMahjongService) {
        // Both finish calls run before the code check, so the refresh header stops even on an
        // error response.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // The code goes through ToolsUtil.getNumeric before it is compared, while
        // backYtjSeatReturn compares getCode() directly.
        if ("200".equals(ToolsUtil.getNumeric(myMahjongService.getCode()))) {
            List<MyMahjongService.DataBean> list = myMahjongService.getData();
            // A null or empty list clears the previous entries, shows the empty state and stops the timer.
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();

            //重启定时器
            handler.removeCallbacks(cancelTimeRunnable);
            // The pending tick was removed just above, so only the chain started here runs; an
            // empty list leaves no countdown running.
            if (this.list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // The first tick comes after 20 ms, then the runnable posts itself again every
                // 1000 ms.
                handler.postDelayed(cancelTimeRunnable, 20);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // On a non-200 code the list stays as it was, and only the server message is shown.
            ToastUtils.showShort(mContext,myMahjongService.getMsg());
        }
    }

    @Override
    public void backLoadMoreData(MyMahjongService myMahjongService) {

    }

    /**
     * 定时器，会根据当前时间和预约预定日期时间进行倒计时显示，如果超过一定时间就改变取消预约按钮隐藏显示
     */
    Handler handler = new Handler();
    /**
     * Posts its next tick before walking the list, so the chain keeps running until
     * removeCallbacks in onDestroyView, onDestroy or backRefreshData stops it.
     */
    private Runnable cancelTimeRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(cancelTimeRunnable, 1000);
            for (int i = 0; i < list.size(); i++) {
                MyMahjongService.DataBean recordsBean = list.get(i);

                if("\u5df2\u9884\u7ea6".equals(recordsBean.getDeleted())){
                    long currentTimeMillis = System.currentTimeMillis();
                    // The time left until getReserveDay(), read as epoch milliseconds like
                    // currentTimeMillis; it goes negative once the reserved moment has passed.
                    long deadLineTime = recordsBean.getReserveDay() - currentTimeMillis;
                    // Six hours: 6 * 60 * 60 * 1000 = 21,600,000 ms.
                    long setTime = 6 * 60 * 60 * 1000;

                    // Example: a reservation 8 hours ahead gives deadLineTime 28,800,000, which
                    // leaves the countdown shown with cancelTime 7,200,000 (2 hours). One 5 hours
                    // ahead, or already past, hides it.
                    if (deadLineTime <= setTime) {
                        recordsBean.setCancelTimeIsHide(true);
                    } else {
                        recordsBean.setCancelTimeIsHide(false);
                        recordsBean.setCancelTime(deadLineTime - setTime);
                    }
                }else{
                    // Entries whose getDeleted holds any other status always have their countdown
                    // hidden.
                    recordsBean.setCancelTimeIsHide(true);
                }

            }

            //刷新适配器数据
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 取消预约请求数据后返回
     */
    @Override
    public void backYtjSeatReturn(GeneralMsg ytjSeat) {
        // Only a successful cancel triggers a new refresh; the returned message is shown either
        // way.
        if("200".equals(ytjSeat.getCode())){
            refreshLayout.autoRefresh();
        }
        ToastUtils.showShort(mContext,ytjSeat.getMsg());
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
