/*
 * Binds physical-therapy entries to rows with a photo, name, price with unit and a reservation
 * button. A click on the button is forwarded, with that row's item, to the single
 * ReservationInCall registered through setSignInCall. Until a callback is registered, clicks do
 * nothing.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;

import java.util.List;

public class PhysicalTherapyActivityAdapter extends BaseQuickAdapter<PhysicalTherapys.DataBean,BaseViewHolder> {

    public PhysicalTherapyActivityAdapter(@LayoutRes int layoutResId, @Nullable List<PhysicalTherapys.DataBean> data) {
        super(R.layout.activity_physical_therapy_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PhysicalTherapys.DataBean item) {
        // The photo URL comes from ActivityRiZhaoMainPresenter.getImgUrl with its flag set to true
        // and is displayed through GlideImageLoader.
        new GlideImageLoader().displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getPictureUrl(),true),(ImageView) helper.getView(R.id.physicalTherapys_photos));
        helper.setText(R.id.physicalTherapys_name,item.getName());
        // Price and unit are joined with no separator, e.g. 80 and "元/次" give "80元/次".
        helper.setText(R.id.physicalTherapys_price,item.getPrice() + item.getUnit());
        TextView sign_reservation = helper.getView(R.id.physicalTherapys_sign_reservation);
        // Button text and background are set again on each bind so that a reused row always shows
        // the reservation state.
        helper.setText(R.id.physicalTherapys_sign_reservation,"预约");
        sign_reservation.setBackgroundResource(R.drawable.activity_daily_activities_list_item_subscribe_shape);
        // A new listener is attached on every bind, replacing the old one, so it captures this
        // bind's item rather than the one the view held before.
        sign_reservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checked at click time, so a callback registered after binding still receives
                // clicks.
                if (reservationInCall != null){
                    reservationInCall.reservationCall(item);
                }
            }
        });
    }

    private ReservationInCall reservationInCall;

    /**
     * Holds one receiver; a later call replaces the earlier one.
     */
    public void setSignInCall(ReservationInCall reservationInCall){
        this.reservationInCall = reservationInCall;
    }

    public interface ReservationInCall{
        void reservationCall(PhysicalTherapys.DataBean item);
    }


}
