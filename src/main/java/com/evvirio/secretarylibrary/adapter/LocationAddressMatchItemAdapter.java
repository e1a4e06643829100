/*
 * Draws one street of a district grid and highlights it when its selected flag is set.
 * LocationAddressMatchAdapter is what changes that flag.
 */
package com.evvirio.secretarylibrary.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ServiceArea;

import java.util.List;

public class LocationAddressMatchItemAdapter extends BaseQuickAdapter<ServiceArea.ServiceAreaListDTO, BaseViewHolder> {

    public LocationAddressMatchItemAdapter(int layoutResId, @Nullable List<ServiceArea.ServiceAreaListDTO> data) {
        super(R.layout.activity_loaction_address_match_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceArea.ServiceAreaListDTO item) {
        TextView tv = helper.getView(R.id.street_tv);
        tv.setText(item.getName());
        ConstraintLayout layout = helper.getView(R.id.container);
        // Selected streets get white text on the e96632 stroke background. Unselected ones get
        // grey 0xff7b7b7c text on the adadac stroke background. Both branches set the text colour
        // and the background, so a recycled cell that was highlighted is reset when it shows an
        // unselected street.
        if (item.isSelected()) {
            tv.setTextColor(Color.WHITE);
            layout.setBackgroundResource(R.drawable.drawable_e96632_stroke_5);
        } else {
            layout.setBackgroundResource(R.drawable.drawable_adadac_stroke_5);
            tv.setTextColor(0xff7b7b7c);
        }
    }

}
