/*
 * Shows one bookable item passed from ChessActivity, renders its remarks as HTML, and lets the
 * user book it from the toolbar action. The action asks ChessDetailsActivityPresenter for
 * reservation details, and backChessReserveQuery opens the booking and payment dialogs. The
 * payment dialog's confirm calls subscribe, and backSubscribe reports the result. The flow and
 * time-slot constants match ChessActivity, except that the Intent fixes dataBean instead of a list
 * tap.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.ChessReserveSave;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ChessDetailsActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter;
import com.evvirio.secretarylibrary.util.DialogDeletePromptUtils;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.views.X5WebView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * 博弈类详情
 */
public class ChessDetailsActivity extends BaseActivity implements ChessDetailsActivityContract.View {

    /**
     * Injected in onCreate before init, so the action listener can call it.
     */
    @Inject
    ChessDetailsActivityPresenter chessDetailsActivityPresenter;
    @BindView(2131493688)
    X5WebView webView;

    /**
     * Item read from the Intent; it stays null if no extra was passed.
     */
    Chess.DataBean dataBean;
    ChessDetails chessDetails;
    /**
     * Price from the last payment dialog, repeated in the success message.
     */
    double finalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess_details);
        ButterKnife.bind(this);
        // Binding and injection come before init, which uses webView, tvAction and the presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        initToolbar();
        init();
    }

    /**
     * 进行初始化
     */
    private void init() {
        navTitleText.setText("详情");
        tvAction.setText("预定");
        tvAction.setTextColor(getResources().getColor(R.color.color_F7550D));
        //获取传递过来的参数
        Intent intent = getIntent();
        // The key must match the one ChessActivity writes, and the cast below assumes the extra is
        // a Chess.DataBean.
        Serializable serializable = intent.getSerializableExtra(ChessActivity.TAG);
        if (serializable == null) {
            // Without an extra, the screen keeps its title and action text, but the action gets no
            // click listener and the web view stays empty.
            return;
        }
        dataBean = (Chess.DataBean) serializable;
        Object remarks = dataBean.getRemarks();
        if (remarks != null) {
            // Remarks are loaded as an HTML string in UTF-8 with no base URL.
            webView.loadDataWithBaseURL(null, remarks.toString(), "text/html", "utf-8", null);
        }

        tvAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // 预定展示
                chessDetailsActivityPresenter.chessReserveQuery(dataBean);
            }
        });
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void backChessReserveQuery(final ChessDetails chessDetails) {
        // Follows the same steps as ChessActivity: on "200" the booking dialog leads to a payment
        // dialog whose confirm calls subscribe with dataBean, and any other code shows the server
        // message.
        this.chessDetails = chessDetails;
        if ("200".equals(chessDetails.getCode())) {
            DialogDeletePromptUtils.showReservationChess(chessDetails, dataBean, this, "预定", null, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double dd = 0;
                    String dataName = "";
                    // For example, time_quantum "am" with amPrice 15.0 shows label
                    // ChessActivity.am and "15.0元"; an unknown slot gives an empty label and 0.0.
                    if (ChessActivity.amTimeQuantum.equals(ChessDetailsActivity.this.dataBean.getTime_quantum())) {
                        dataName = ChessActivity.am;
                        dd = ChessDetailsActivity.this.dataBean.getAmPrice();
                    }
                    if (ChessActivity.pmTimeQuantum.equals(ChessDetailsActivity.this.dataBean.getTime_quantum())) {
                        dataName = ChessActivity.pm;
                        dd = ChessDetailsActivity.this.dataBean.getPmPrice();
                    }
                    finalPrice = dd;
                    chessDetails.getData().get(0).getBalance();
                    // The card line reads the static rzLogin, which must hold data at this point.
                    DialogDeletePromptUtils.show(ChessDetailsActivity.this, 450, "支付",
                            "预定时间：" + dataBean.getScheduled_time() + "  " + dataName + "\n" +
                                    "预定桌位：" + dataBean.getA_table() + "\n" +
                                    "支付金额：" + dd + "元" + "\n" +
                                    "一卡通卡号：" + ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberNumer(),
                            3, null, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    chessDetailsActivityPresenter.subscribe(ChessDetailsActivity.this.dataBean);
                                }
                            }, "确认支付");

                }
            }, "支付");
        } else {
            ToastUtils.showShort(mContext, chessDetails.getMsg());
        }
    }

    @Override
    public void backSubscribe(ChessReserveSave chessReserveSave) {
        // Only a 200 reply that carries data shows the success dialog; a 200 reply without data
        // shows nothing.
        if ("200".equals(chessReserveSave.getCode())) {
            ChessReserveSave.DataBean chessReserveSaveData = chessReserveSave.getData();
            if (chessReserveSaveData == null) {
                return;
            }

            DialogDeletePromptUtils.show(ChessDetailsActivity.this, "支付成功", "一卡通扣款" + finalPrice + "元，剩余余额" + chessReserveSaveData.getBalance()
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
