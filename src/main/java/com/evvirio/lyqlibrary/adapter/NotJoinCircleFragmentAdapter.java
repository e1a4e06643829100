/*
 * Binds CircleListBean.DataBean entries to fragment_not_join_circle_item rows with an image, name,
 * intro and an action button whose clicks go to an optional listener.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.view.OnClickListener;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class NotJoinCircleFragmentAdapter extends BaseQuickAdapter<CircleListBean.DataBean, BaseViewHolder> {
    public NotJoinCircleFragmentAdapter(int layoutResId, @Nullable List<CircleListBean.DataBean> data) {
        // The layout is fixed here; the layoutResId argument is not passed on.
        super(R.layout.fragment_not_join_circle_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CircleListBean.DataBean item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        ImageLoader.with(mContext).load(item.getMainImg()).into(image);
        helper.setText(R.id.title,item.getName());
        helper.setText(R.id.content,item.getIntro());
        TextView action = (TextView) helper.getView(R.id.action);
        // A new listener is set on each bind and replaces the previous one on the recycled view.
        // getAdapterPosition is read at click time, so it gives the row's current place.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionOnClickListener != null){
                    actionOnClickListener.onClick(v,helper.getAdapterPosition());
                }
            }
        });
    }
    /**
     * Set through setactionOnClickListener and shared by all rows; while it is null, action clicks
     * are ignored.
     */
    private OnClickListener actionOnClickListener;

    public void setactionOnClickListener(OnClickListener onClickListener) {
        this.actionOnClickListener = onClickListener;
    }
}
