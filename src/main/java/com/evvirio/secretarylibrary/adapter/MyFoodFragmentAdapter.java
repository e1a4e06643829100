/*
 * Binds each MyFood.DataBean meal order to a row with the order time, a one-line menu summary, the
 * paid amount, a cancel deadline and a cancel button. The bean's cancelTimeIsHide flag decides
 * both whether the deadline shows and whether the button is enabled. Button clicks go through
 * NoDoubleClickListener to the CancelReservationCall given to setCancelReservationCall. The
 * callback field is read only when a click happens, so it can be set after rows are bound.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyFood;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

public class MyFoodFragmentAdapter extends BaseQuickAdapter<MyFood.DataBean, BaseViewHolder> {
    public MyFoodFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<MyFood.DataBean> data) {
        super(R.layout.fragment_my_food_list_item, data);

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final MyFood.DataBean bean) {
        viewHolder.setText(R.id.time, ToolsUtil.getTime(bean.getCreateTime()));
        // Builds the text as week(date) followed by the menu status and a colon, then each dish's
        // name, count and 份. Commas go only between dishes, so dishes A×1 and B×2 end the text as
        // A1份,B2份.
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ToolsUtil.getTimeWeek(bean.getDate()));
        stringBuffer.append("(");
        stringBuffer.append(ToolsUtil.getTimeDate(bean.getDate()));
        stringBuffer.append(")");
        stringBuffer.append(bean.getMenuStatus());
        stringBuffer.append(":");
        final List<MyFood.DataBean.DetailsListBean> detailsList = bean.getDetailsList();
        // getDetailsList must be non-null; an empty list leaves the text ending at the colon.
        for (int i = 0; i < detailsList.size(); i++) {
            MyFood.DataBean.DetailsListBean detailsListBean = detailsList.get(i);
            stringBuffer.append(detailsListBean.getName());
            stringBuffer.append(detailsListBean.getCount());
            stringBuffer.append("份");
            if (i != detailsList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        viewHolder.setText(R.id.menu, stringBuffer.toString());
        viewHolder.setText(R.id.payment_amount, "支付金额:" + bean.getPrice() + "元");
        TextView cancelTime = (TextView) viewHolder.getView(R.id.cancel_time);
        boolean cancelTimeIsHide = bean.isCancelTimeIsHide();
        cancelTime.setVisibility(cancelTimeIsHide ? View.INVISIBLE : View.VISIBLE);
        // getCancelTime is divided by 1000 before formatting, so it is read here as milliseconds
        // and passed on as seconds. The text is set even when the view is invisible.
        cancelTime.setText(ToolsUtil.backFormatDateTime(bean.getCancelTime() / 1000));
        TextView cancelReservation = (TextView) viewHolder.getView(R.id.cancel_reservation);
        // While cancelling is closed, the button shows the bean's getIsTakeOut text and is
        // disabled. While it is open, that text is replaced with the cancel label below.
        cancelReservation.setText(bean.getIsTakeOut());
        cancelReservation.setEnabled(cancelTimeIsHide ? false : true);
        if(!cancelTimeIsHide){

            cancelReservation.setText("取消预定");
        }
        // A new listener is attached on every bind, so each click carries this row's bean rather
        // than one from an earlier use of the recycled view.
        viewHolder.getView(R.id.cancel_reservation).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cancelReservationCall != null) cancelReservationCall.cancelReservationCall(bean);
            }
        });

    }

    /**
     * Null until setCancelReservationCall runs; clicks made before then do nothing.
     */
    private CancelReservationCall cancelReservationCall;

    public void setCancelReservationCall(CancelReservationCall cancelReservationCall) {
        this.cancelReservationCall = cancelReservationCall;
    }

    public interface CancelReservationCall {
        void cancelReservationCall(MyFood.DataBean bean);
    }
}
