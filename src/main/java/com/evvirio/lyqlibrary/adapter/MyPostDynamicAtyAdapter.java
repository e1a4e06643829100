/*
 * Lists a user's posts inside BaseRecyclerViewAdapter's header and footer frame. Each data row
 * shows the title and content, a date styled with spans, and a three-column grid of images built
 * by a nested adapter. The holder binds its views only when it wraps the data-row view that
 * backOnCreateView returned, so header and footer holders keep null fields and onBindViewHolder
 * skips them.
 */
package com.evvirio.lyqlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPostDynamicAtyAdapter extends BaseRecyclerViewAdapter<MyPostDynamicAtyAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference, so getItemCount sees changes to the caller's list.
     */
    private List<SquareBean.DataBean> list;

    public MyPostDynamicAtyAdapter(Context context, List<SquareBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_my_post_dynamic_item, parent, false);
        // The item layout is inflated on every call, but backOnCreateView can return a header or
        // footer in its place.
        return new MyViewHolder(backOnCreateView(viewType, inflate));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Turns the adapter position into a list index; with 1 header, position 3 maps to
            // index 2.
            final int finalPosition = position - mHeaderViewList.size();

            if (onClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.onClick(view, finalPosition);
                    }
                });
            }
            holder.title.setText(list.get(finalPosition).getTitle());
            holder.content.setText(list.get(finalPosition).getContent());
            String s;
            try {
                // The release time goes through getDateToString2, is parsed as yyyy-MM-dd
                // HH:mm:ss, then reformatted as month, 月, day, 日 and year. If parsing fails, the
                // time text keeps its earlier value.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ToolsUtil.getDateToString2(list.get(finalPosition).getReleaseTime()));
                s = new SimpleDateFormat("MM月dd日 yyy").format(date);
                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                // Characters 0 to 1 (month) and 3 to 4 (day) are blue at 17dp. Index 2 and
                // everything from index 5 on use SecondaryColor at 12dp.
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(CeleryDisplayUtils.dip2px(context, 17)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(CeleryDisplayUtils.dip2px(context, 17)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.SecondaryColor)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(CeleryDisplayUtils.dip2px(context, 12)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.SecondaryColor)), 5, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(CeleryDisplayUtils.dip2px(context, 12)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.time.setText(ssb);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A new grid adapter is created on each bind from the post's mainImg value.
            MyPostDynamicAtyItemAdapter myPostDynamicAtyItemAdapter = new MyPostDynamicAtyItemAdapter(context, list.get(finalPosition).getMainImg());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
            holder.recyclerview.setLayoutManager(gridLayoutManager);
            holder.recyclerview.setAdapter(myPostDynamicAtyItemAdapter);
            holder.recyclerview.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public int getItemCount() {
        return backCount(list.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.evvirio.sdmzapp.R.mipmap.btn_bianji)
        TextView content;
        @BindView(com.evvirio.sdmzapp.R.mipmap.icon_point)
        TextView title;
        @BindView(com.evvirio.sdmzapp.R.mipmap.icon_place)
        TextView time;
        @BindView(com.evvirio.sdmzapp.R.mipmap.fuwu_jian_org)
        RecyclerView recyclerview;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Only the data-row view gets bound, so the fields stay null for header and footer
            // holders.
            if (itemView == mainItemView) {
                ButterKnife.bind(this, itemView);
            }

        }
    }

    /**
     * This field hides the base class's private listener; onBindViewHolder reads this one, and the
     * override below sets it.
     */
    private OnClickListener onClickListener;
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
