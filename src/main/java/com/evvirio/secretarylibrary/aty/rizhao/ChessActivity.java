/*
 * Shows a two-column grid of bookable items fetched by ChessActivityPresenter, and lets the user
 * open an item or reserve it straight from the list. Pull-to-refresh calls the presenter, and its
 * reply comes back through backRefreshData and replaces the list. A reserve tap stores the item in
 * dataBean and asks ChessDetailsActivityPresenter for reservation details. backChessReserveQuery
 * then opens a booking dialog, which leads to a payment dialog whose confirm button calls
 * subscribe, and backSubscribe reports the outcome. The booking flow reads dataBean and writes
 * finalPrice, so the earlier steps must set those fields before the later callbacks run.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.ActivityChessAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.ChessReserveSave;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ChessActivityContract;
import com.evvirio.secretarylibrary.mvp.contract.ChessDetailsActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.DialogDeletePromptUtils;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 博弈类
 */
public class ChessActivity extends BaseActivity implements ChessActivityContract.View, ChessDetailsActivityContract.View {

    /**
     * Also the Intent extra key under which a tapped item is passed to ChessDetailsActivity, which
     * reads it back with the same key.
     */
    public static final String TAG = "ChessActivity";

    /**
     * Serves the list refresh; the Dagger component sets it in onCreate before init registers
     * listeners that use it.
     */
    @Inject
    ChessActivityPresenter chessActivityPresenter;
    /**
     * Serves the reservation query and the payment, through the same contract the detail screen
     * implements.
     */
    @Inject
    ChessDetailsActivityPresenter chessDetailsActivityPresenter;

    ActivityChessAdapter adapter = null;
    /**
     * Backing list for the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<Chess.DataBean> list = new ArrayList<>();
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;

    /**
     * Last reservation-query result, overwritten on every backChessReserveQuery.
     */
    ChessDetails chessDetails;
    /**
     * Item whose reserve button was tapped last; the query callback and both dialogs read it, so a
     * newer tap changes the item that pending dialogs use.
     */
    Chess.DataBean dataBean;

    /**
     * Labels and codes for the two time slots; public and static so that ChessDetailsActivity maps
     * time_quantum the same way.
     */
    public static String am = "上午(9:00-12:00)";
    public static String pm = "下午(14:00-17:00)";
    public static String amTimeQuantum = "am";
    public static String pmTimeQuantum = "pm";
    /**
     * Amount shown in the last payment dialog, kept so the success message in backSubscribe can
     * repeat it.
     */
    double finalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess);
        // Views must be bound and presenters injected before init, because init uses the views and
        // autoRefresh there reaches the presenter at once.
        ButterKnife.bind(this);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        initToolbar();
        init();
    }

    /**
     * 进行初始化
     */
    private void init() {
        navTitleText.setText("兴趣小组");

        // The adapter wraps list itself, so every change to list must be followed by a notify
        // call.
        adapter = new ActivityChessAdapter(0, list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        // White spacers of 40dp and 80dp, converted to pixels, separate the rows and columns of
        // the two-column grid.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(DensityUtil.dip2px(this, 40)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(DensityUtil.dip2px(this, 80)).build());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                chessActivityPresenter.getRefreshData();
            }
        });
        // Load-more gets an empty handler and is switched off below, so only refresh fetches data.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item点击监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, which holds because the adapter was built on
                // this same list.
                Chess.DataBean d = list.get(position);//获取当前点击bean
                Intent intent = new Intent(mContext, ChessDetailsActivity.class);
                // Passing the item as a Serializable extra requires Chess.DataBean to be
                // Serializable; the detail screen casts it back.
                intent.putExtra(TAG, d);
                startActivity(intent);
            }
        });

        adapter.setReserveInCall(new ActivityChessAdapter.ReserveCall() {//预约点击监听
            @Override
            public void reserveInCall(Chess.DataBean dataBean) {
                // Stored before the query so that backChessReserveQuery, which only receives
                // ChessDetails, knows which item the reply is for.
                ChessActivity.this.dataBean = dataBean;
                chessDetailsActivityPresenter.chessReserveQuery(dataBean);
            }
        });


        refreshLayout.setEnableLoadMore(false);
        // autoRefresh starts the first load by invoking the onRefresh listener registered above.
        refreshLayout.autoRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void backLoadMoreData(Chess courseTeacher) {

    }

    @Override
    public void backRefreshData(Chess chess) {
        // Both spinners are stopped on every reply, success or not, so the header never stays
        // stuck.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if ("200".equals(chess.getCode())) {
            List<Chess.DataBean> courseTeacherDatas = chess.getData();
            // A null or empty result clears the previous items and shows the empty layout.
            if (courseTeacherDatas != null && courseTeacherDatas.size() > 0) {
                list.clear();
                list.addAll(courseTeacherDatas);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            } else {//没有数据
                list.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On a non-200 code the existing items stay on screen and only the server message is
            // shown.
            ToastUtils.showShort(mContext, chess.getMsg());
        }
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * 预定查询回调
     */
    @Override
    public void backChessReserveQuery(final ChessDetails chessDetails) {
        // On code "200" shows the booking dialog for dataBean. Its button builds the payment
        // dialog, and that dialog's confirm calls subscribe; any other code only shows the server
        // message.
        this.chessDetails = chessDetails;
        if ("200".equals(chessDetails.getCode())) {
            DialogDeletePromptUtils.showReservationChess(chessDetails, dataBean, this, "预定", null, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double dd = 0;
                    String dataName = "";
                    // The slot picks both label and price. For example, time_quantum "pm" with
                    // pmPrice 20.0 gives label pm and the line "支付金额：20.0元", while a value other
                    // than "am" or "pm" leaves an empty label and 0.0.
                    if (amTimeQuantum.equals(ChessActivity.this.dataBean.getTime_quantum())) {
                        dataName = am;
                        dd = ChessActivity.this.dataBean.getAmPrice();
                    }
                    if (pmTimeQuantum.equals(ChessActivity.this.dataBean.getTime_quantum())) {
                        dataName = pm;
                        dd = ChessActivity.this.dataBean.getPmPrice();
                    }
                    finalPrice = dd;
                    chessDetails.getData().get(0).getBalance();
                    // The card number comes from the static ActivityRiZhaoMainPresenter.rzLogin,
                    // which must hold data when this dialog is built.
                    DialogDeletePromptUtils.show(ChessActivity.this, 450, "支付",
                            "预定时间：" + dataBean.getScheduled_time() + "  " + dataName + "\n" +
                                    "预定桌位：" + dataBean.getA_table() + "\n" +
                                    "支付金额：" + dd + "元" + "\n" +
                                    "一卡通卡号：" + ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberNumer(),
                            3, null, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads dataBean at click time, so a reserve tap made while
                                    // the dialog is open changes what is paid for.
                                    chessDetailsActivityPresenter.subscribe(ChessActivity.this.dataBean);
                                }
                            }, "确认支付");

                }
            }, "支付");
        } else {
            ToastUtils.showShort(mContext, chessDetails.getMsg());
        }
    }

    /**
     * 预定
     */
    @Override
    public void backSubscribe(ChessReserveSave chessReserveSave) {
        // A successful reply with data shows the charged finalPrice together with the new balance
        // and time coins from the reply. A 200 reply without data shows nothing, and any other
        // code shows the server message.
        if ("200".equals(chessReserveSave.getCode())) {
            ChessReserveSave.DataBean chessReserveSaveData = chessReserveSave.getData();
            if (chessReserveSaveData == null) {
                return;
            }

            DialogDeletePromptUtils.show(ChessActivity.this, "支付成功", "一卡通扣款" + finalPrice + "元，剩余余额" + chessReserveSaveData.getBalance()
                    + "元。在预定时间完成服务后，将获得" + chessReserveSaveData.getTimeDollar() + "时间币", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }, "完成");

        } else {
            ToastUtils.showShort(mContext, chessReserveSave.getMsg());
        }
    }


}
