/*
 * Shows physiotherapy services in a three-column grid, loaded through an injected presenter, and
 * runs a booking flow from it. onCreate binds views, injects the presenter and calls init. init
 * wires the grid, pull-to-refresh and the adapter callbacks, then starts an automatic refresh. The
 * presenter answers through the contract View's back* methods, which update the list field in
 * place and call notifyDataSetChanged. Booking goes in stages: fetch attendants for a tapped item,
 * show a reservation dialog, show a payment summary, then call addReservationService. On success,
 * the price saved at the summary step is subtracted from the balance in the static login cache.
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
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.PhysicalTherapyActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.AddReservationService;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.bean.PhysiotherapyAttendant;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PhysicalTherapyActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.PhysicalTherapyActivityPresenter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhysicalTherapyActivity extends BaseActivity implements PhysicalTherapyActivityContract.View {
    @Inject
    PhysicalTherapyActivityPresenter physicalTherapyActivityPresenter;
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
    public static final String TAG = "PhysicalTherapyActivity";
    /**
     * Rows shown in the grid. It is passed to the adapter in init and is only changed in place
     * with clear and addAll, never reassigned, so a click position can index into it directly.
     */
    private List<PhysicalTherapys.DataBean> list = new ArrayList<>();
    PhysicalTherapyActivityAdapter adapter = null;
    /**
     * Price of the item whose payment summary was last opened. It is set in the summary step and
     * read by backReservationService, which is reached only after that step's listener calls
     * addReservationService.
     */
    double physicalTherapys_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_therapy);
        ButterKnife.bind(this);
        // Injection must come before init, because the autoRefresh at the end of init runs
        // onRefresh, which uses the presenter. Views are bound just before so init can use
        // recyclerView and refreshLayout.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("中医理疗");
        adapter = new PhysicalTherapyActivityAdapter(0, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Two white decorations, each DensityUtil.dip2px(this, 40) in size, put blank gaps between
        // rows and between columns of the grid.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .size(DensityUtil.dip2px(this, 40))
                .build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .size(DensityUtil.dip2px(this, 40))
                .build());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                physicalTherapyActivityPresenter.getRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
            }
        });
        // Only pull-to-refresh is active, so every load replaces the whole list instead of
        // appending to it.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PhysicalTherapyDetailsActivity.class);
                // The row is sent as a Serializable extra under the key "PhysicalTherapyActivity",
                // which PhysicalTherapyDetailsActivity reads back.
                intent.putExtra("PhysicalTherapyActivity", (Serializable) list.get(position));
                PhysicalTherapyActivity.this.startActivity(intent);
            }
        });
        adapter.setSignInCall(new PhysicalTherapyActivityAdapter.ReservationInCall() {
            @Override
            public void reservationCall(PhysicalTherapys.DataBean Item) {
                // Starts booking for the tapped item. backPhysiotherapyAttendantList then handles
                // that item together with the attendant response.
                physicalTherapyActivityPresenter.getPhysiotherapyAttendantList(Item);
            }
        });
        // Called last, after all listeners are set, so the first load goes through the same
        // onRefresh path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Gives the presenter the activity's bindToLifecycle transformer, to tie its work to this
        // screen's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void backRefreshData(PhysicalTherapys physicalTherapys) {
        // Both finish calls run before the code check, so the spinner stops on error responses
        // too.
        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成
        // Success is the string code "200". Any other code keeps the old rows and only toasts the
        // server's msg.
        if ("200".equals(physicalTherapys.getCode())) {
            // This local variable shadows the field, so the grid's rows are reached through
            // this.list below.
            List<PhysicalTherapys.DataBean> list = physicalTherapys.getData();
            // An empty or null list clears the previous rows and shows the empty layout.
            if (list != null && list.size() > 0) {
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            } else {
                this.list.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(this.mContext, physicalTherapys.getMsg());
        }
    }

    @Override
    public void backLoadMoreData(PhysicalTherapys physicalTherapys) {

    }

    @Override
    public void backPhysiotherapyAttendantList(PhysicalTherapys.DataBean item, PhysiotherapyAttendant physiotherapyAttendant) {
        // Dialogs appear only for code "200"; otherwise the server message is toasted and booking
        // stops here.
        if ("200".equals(physiotherapyAttendant.getCode())) {
            // First dialog, a reservation prompt showing the item and its attendants. Of its two
            // listeners, only the second has behaviour: it opens the payment summary.
            DialogDeletePromptUtils.showReservationPhysicalTherapy(item, physiotherapyAttendant, PhysicalTherapyActivity.this, "预定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The price is stored before payment is confirmed, because
                    // backReservationService later uses this field for both the balance deduction
                    // and the success message.
                    physicalTherapys_price = item.getPrice();
                    // The summary lists the service, date, time range, the attendant from
                    // item.getDataBean(), the amount and the member card number. The card number
                    // comes from the static ActivityRiZhaoMainPresenter.rzLogin, which must
                    // already hold login data.
                    DialogDeletePromptUtils.show(PhysicalTherapyActivity.this,580, "支付", "预定服务：" + item.getName() + "\n" +
                            "预定日期：" + item.getScheduled_time() + "\n" +
                            "预定时间：" + item.getStart_time() + "-" + item.getStop_time() + "\n" +
                            "预定人员：" + item.getDataBean().getName() + "\n" +
                            "支付金额：" + physicalTherapys_price + "元" + "\n" +
                            "一卡通卡号：" + ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberNumer(), 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The summary's second listener submits the reservation. Its result
                            // comes back through backReservationService.
                            physicalTherapyActivityPresenter.addReservationService(item);
                        }
                    }, "确认支付");
                }
            }, "确定支付");
        } else {
            ToastUtils.showShort(PhysicalTherapyActivity.this.mContext, physiotherapyAttendant.getMsg());
        }
    }

    @Override
    public void backReservationService(AddReservationService addReservationService) {
        if ("200".equals(addReservationService.getCode())) {
            // The balance is lowered locally by the stored price, for example 100.0 − 35.5 leaves
            // 64.5. Anything reading the static rzLogin then sees the new value without a reload;
            // no fresh balance is fetched from the server here.
            ActivityRiZhaoMainPresenter.rzLogin.getData().setBalance(ActivityRiZhaoMainPresenter.rzLogin.getData().getBalance() - physicalTherapys_price);

            // The success message shows the deducted amount, the updated cached balance and the
            // timecoin value from the response data.
            DialogDeletePromptUtils.show(PhysicalTherapyActivity.this, "支付成功", "一卡通扣款" + physicalTherapys_price + "元，剩余余额" +
                    ActivityRiZhaoMainPresenter.rzLogin.getData().getBalance() + "元。" + "在预定时间完成服务后，将获得" + addReservationService.getData().getTimecoin() + "时间币", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, "完成");
        } else {
            ToastUtils.showShort(PhysicalTherapyActivity.this.mContext, addReservationService.getMsg());
        }
    }
}
