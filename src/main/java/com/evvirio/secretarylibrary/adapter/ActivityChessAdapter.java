/*
 * Binds one chess-room row: the image URL from ActivityRiZhaoMainPresenter.getImgUrl plus the room
 * key, morning and afternoon prices per table, the type label, and a reserve button that hands the
 * row to the ReserveCall set on the adapter.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;

import java.util.List;

/**
 * 日兆 棋牌室列表适配器
 */
public class ActivityChessAdapter extends BaseQuickAdapter<Chess.DataBean, BaseViewHolder> {

    /**
     * The layoutResId argument is not used; the row layout is always activity_chess_list_item.
     */
    public ActivityChessAdapter(@LayoutRes int layoutResId, @Nullable List<Chess.DataBean> data) {
        super(R.layout.activity_chess_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Chess.DataBean item) {
        // The URL is the getImgUrl result (second argument false) with getPkChess appended
        // directly; no separator is added here.
        new GlideImageLoader()
                .displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getImgUrl(), false) + item.getPkChess(), (ImageView) helper.getView(R.id.chess_photos));

        Chess.DataBean.TypeBean type = item.getType();
        // A row with no type gets only the image. Prices, the type label and the reserve click are
        // cleared for it.
        if (type == null) {
            // Holders are recycled, so without clearing, the prices and reserve click of a row
            // shown earlier in this holder would remain.
            helper.setText(R.id.am_time, "");
            helper.setText(R.id.pm_time, "");
            helper.setText(R.id.chess_type, "");
            helper.getView(R.id.reserve).setOnClickListener(null);
            return;
        }

        // The label text comes from ChessActivity.am; with am "A" and a price of 80 this reads "A
        // 80元/桌".
        helper.setText(R.id.am_time, ChessActivity.am + " " + item.getAmPrice() + "元/桌");

        helper.setText(R.id.pm_time, ChessActivity.pm + " " + item.getPmPrice() + "元/桌");

        helper.setText(R.id.chess_type, type.getValue());

        // NoDoubleClickListener filters repeated taps; the callback is looked up at tap time, so
        // one set after binding still receives taps, and with none set a tap does nothing.
        helper.getView(R.id.reserve).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (reserveInCall != null)
                    reserveInCall.reserveInCall(item);
            }
        });
    }


    public ReserveCall getReserveInCall() {
        return reserveInCall;
    }

    public void setReserveInCall(ReserveCall reserveInCall) {
        this.reserveInCall = reserveInCall;
    }

    /**
     * Null until setReserveInCall is called.
     */
    private ReserveCall reserveInCall;

    public interface ReserveCall {
        void reserveInCall(Chess.DataBean data);
    }
}
