/*
 * Binds CircleListBean.DataBean entries to fragment_my_circle_item rows: image, name, intro and
 * creation time.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class MyCircleFragmentAdapter extends BaseQuickAdapter<CircleListBean.DataBean,BaseViewHolder> {
    public MyCircleFragmentAdapter(int layoutResId, @Nullable List<CircleListBean.DataBean> data) {
        // The layout is fixed here; the layoutResId argument is not passed on.
        super(R.layout.fragment_my_circle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListBean.DataBean item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        ImageLoader.with(mContext).load(item.getMainImg()).into(image);
        helper.setText(R.id.title,item.getName());
        helper.setText(R.id.content,item.getIntro());
        // Uses getDateToString, not the getDateToString2 that the other adapters use for release
        // time.
        helper.setText(R.id.time, ToolsUtil.getDateToString(item.getCreateTime()));
    }
}
