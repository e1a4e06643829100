// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: one item layout bound through convert, header and footer rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one optional header row, the data items and one optional footer row, and binds each
 * item through convert. Headers are stacked in a single vertical LinearLayout, and so are footers.
 * Unlike the library, it has no load-more, empty view, item animations or multiple item types.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111, FOOTER_VIEW = 0x333;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stored here but never called. The library fires it for child views registered through the
     * holder, but this stub's BaseViewHolder has no way to register them.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout newRow(View child) {
        LinearLayout row = new LinearLayout(child.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newRow(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newRow(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout == null) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER_VIEW;
        return position - headerCount() < mData.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            view = viewType == HEADER_VIEW ? mHeaderLayout : mFooterLayout;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            return (K) new BaseViewHolder(view);
        }
        view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - headerCount();
                if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) convert(holder, mData.get(position - headerCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
