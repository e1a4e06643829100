/*
 * Binds SquareBean.DataBean entries to activity_clup_detail_item rows showing an image, title,
 * content and release time.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class ClupDetailActivityAdapter extends BaseQuickAdapter<SquareBean.DataBean,BaseViewHolder> {
    public ClupDetailActivityAdapter(int layoutResId, @Nullable List<SquareBean.DataBean> data) {
        // The layout is fixed here; the layoutResId argument is not passed on.
        super(R.layout.activity_clup_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareBean.DataBean item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        if (!TextUtils.isEmpty(item.getMainImg())){
            // mainImg holds backtick-separated image URLs. A non-empty string always splits into
            // at least one element, so strings[0] exists.
            String [] strings = item.getMainImg().split("`");
            image.setVisibility(View.VISIBLE);
            // 只用第一张图
            ImageLoader.with(mContext).load(strings[0]).into(image);

        }else {
            image.setVisibility(View.GONE);
        }
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.dec,item.getContent());
        // The time text is cleared when releaseTime is null.
        if (item.getReleaseTime() != null){
            // Formatted with getDateToString2, the same helper MyPostDynamicAtyAdapter parses back
            // into a date.
            String timeToString = ToolsUtil.getDateToString2(item.getReleaseTime());
            helper.setText(R.id.time,timeToString);
        }else {
            helper.setText(R.id.time,"");
        }

    }
}
