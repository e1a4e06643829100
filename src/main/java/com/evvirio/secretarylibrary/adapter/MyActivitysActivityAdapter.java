/*
 * Binds each MyActivitys item to a card row. The row shows a picture loaded from the server base
 * path plus the bean's picUrl, the theme as its title, and a status label. The three handled
 * status strings, UnStart, OnGoing and Finished, each set both the label text and the card
 * background color.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyActivitys;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class MyActivitysActivityAdapter extends BaseQuickAdapter<MyActivitys, BaseViewHolder> {

    public MyActivitysActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MyActivitys> data) {
        super(R.layout.activity_my_activitys_item, data);

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MyActivitys bean) {
        // The image URL is the SERVER_PATH string resource with getPicUrl appended directly; no
        // separator is added between them.
        ImageLoader.with(mContext).
                load(mContext.getResources().getString(R.string.SERVER_PATH)+bean.getPicUrl()).
                into((ImageView) viewHolder.getView(R.id.image));
        viewHolder.setText(R.id.name,bean.getTheme());
        CardView cardView = (CardView) viewHolder.getView(R.id.cardView);

        // getActivityStatus must be non-null. A status outside the three handled values sets
        // neither text nor color, so a recycled card keeps what it last showed.
        if (bean.getActivityStatus().equals("UnStart")) {
            viewHolder.setText(R.id.status_tv, "未开始");
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        }else if (bean.getActivityStatus().equals("OnGoing")){
            viewHolder.setText(R.id.status_tv, "进行中");
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.green_color));
        }else if (bean.getActivityStatus().equals("Finished")){
            viewHolder.setText(R.id.status_tv, "已结束");
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.grey_color));
        }
    }

}
