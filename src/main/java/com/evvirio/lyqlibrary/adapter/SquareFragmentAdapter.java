/*
 * Binds each SquareBean.DataBean post to a card with avatar, name, title, optional content text,
 * formatted release time and a nested three-column grid of its images. BaseQuickAdapter calls
 * convert for every bound row and supplies mContext. The two white divider decorations are built
 * once, on the first bind, and every nested grid shares them. They are removed before being added
 * again so they don't stack on recycled rows. Each bind gives the inner grid a new layout manager
 * and a new PictureInnerAdapter over the post's images.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

import java.util.List;

public class SquareFragmentAdapter extends BaseQuickAdapter<SquareBean.DataBean, BaseViewHolder> {
    /**
     * Built lazily on the first convert call, then reused by every row's inner grid.
     */
    private HorizontalDividerItemDecoration horizontalDividerItemDecoration;
    private VerticalDividerItemDecoration verticalDividerItemDecoration;

    public SquareFragmentAdapter(int layoutResId, @Nullable List<SquareBean.DataBean> data) {
        super(R.layout.fragment_square_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareBean.DataBean item) {
        // Both decorations are created together, so after the first row this branch is skipped.
        if (horizontalDividerItemDecoration == null || verticalDividerItemDecoration == null) {
            horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.white)
                    .size(CeleryDisplayUtils.dip2px(mContext, 2))
                    .build();
            verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.white)
                    .size(CeleryDisplayUtils.dip2px(mContext, 2))
                    .build();
        }
        ImageLoader.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.title, item.getTitle());
        TextView contentTv = helper.getView(R.id.content);
        // Null or empty content hides the text view with GONE, so the card collapses without a
        // blank line.
        if (!TextUtils.isEmpty(item.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(item.getContent());
        } else {
            contentTv.setVisibility(View.GONE);
        }
        PictureInnerAdapter pictureInnerAdapter;
        // A null release time sets an empty string, so a recycled row does not keep showing the
        // previous post's time.
        if (item.getReleaseTime() != null) {
            helper.setText(R.id.time, ToolsUtil.backFormatDateTime(ToolsUtil.getDateToString2(item.getReleaseTime())));
        } else {
            helper.setText(R.id.time, "");
        }
        pictureInnerAdapter = new PictureInnerAdapter(mContext, item.getMainImg(), true, true);

        // Three columns: for example, five images fill one full row and two cells of a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // Removing before adding keeps one copy of each decoration; otherwise a recycled
        // RecyclerView would gain another pair on every bind and its gaps would keep growing.
        recyclerView.removeItemDecoration(horizontalDividerItemDecoration);
        recyclerView.removeItemDecoration(verticalDividerItemDecoration);
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        recyclerView.addItemDecoration(verticalDividerItemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(pictureInnerAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
