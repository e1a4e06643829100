/*
 * Base RecyclerView adapter that keeps lists of header and footer views in front of and behind the
 * data rows. A subclass calls backCount from getItemCount and backOnCreateView from
 * onCreateViewHolder. getItemViewType classifies each position using headerIndex and footerIndex,
 * which track the list sizes minus one. An optional load-more footer is shown or hidden by
 * changing its visibility, and it stays in the footer list.
 */
package com.evvirio.lyqlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvirio.lyqlibrary.R;

import java.util.ArrayList;
import java.util.List;

//HeaderView、FooterView的RecyclerView Adapter、泛型
public class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<View> mHeaderViewList = new ArrayList<>();
    public List<View> mFooterViewList = new ArrayList<>();
    /**
     * Position of the last header, or -1 when there are none. footerIndex works the same way for
     * footers.
     */
    private int headerIndex = -1;
    private int footerIndex = -1;

    // 需要刷新的 Footer
    private View loadFooterView;
    // 是否完成加载
    private boolean loadmoreEnd = false;
    private LinearLayout loadmoreViewlayout, noMoreViewlayout;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    // 添加头
    public void addHeaderView(View mHeaderView) {
        // With two headers the index goes from 1 to 2, and the new header is announced at position
        // 2.
        headerIndex = headerIndex + 1;
        mHeaderViewList.add(mHeaderView);
        notifyItemInserted(headerIndex);
    }

    // 移除头
    public void removeHeaderView(int index) {
        // Removes the first header in the list and reports the removal at the given index. Does
        // nothing when there are no headers.
        if (mHeaderViewList.size() > 0) {
            headerIndex = headerIndex - 1;
            mHeaderViewList.remove(0);
            notifyItemRemoved(index);
        }
    }

    // 添加尾
    public void addFooterView(View mFooterView) {
        footerIndex = footerIndex + 1;
        mFooterViewList.add(mFooterView);
        // Announced as the last row, which relies on the subclass count already including this
        // footer through backCount.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * @param context  Context
     * @param parent   RecyclerView
     */
    public void setRefreshLoadmore(Context context, RecyclerView parent) {
        // Counts as a footer but sends no change notice. It starts invisible, so its row keeps its
        // space while hidden.
        footerIndex = footerIndex + 1;
        loadFooterView = LayoutInflater.from(context).inflate(R.layout.recyclerview_footer, parent, false);
        loadmoreViewlayout = (LinearLayout) loadFooterView.findViewById(R.id.loadmoreViewlayout);
        noMoreViewlayout = (LinearLayout) loadFooterView.findViewById(R.id.noMoreViewlayout);

        loadFooterView.setVisibility(View.INVISIBLE);
        mFooterViewList.add(loadFooterView);
    }

    // 开始加载更多
    public void setRefreshLoadmoreStart() {
        if (loadFooterView != null) {
            // Once loadmoreEnd is true, start and finish stop changing visibility, so the no-more
            // footer stays as it is.
            if (!loadmoreEnd) {
                loadFooterView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 完成刷新
    public void setRefreshLoadmoreFinish() {
        if (loadFooterView != null) {
            if (!loadmoreEnd) {
                loadFooterView.setVisibility(View.INVISIBLE);
            }
        }
    }

    //是否完成
    public void setRefreshLoadmoreFinish(boolean loadmoreEnd) {
        // Passing true swaps the loading layout for the no-more layout. Passing false only clears
        // the flag and leaves the layouts unchanged.
        this.loadmoreEnd = loadmoreEnd;
        if (loadFooterView != null) {
            if (loadmoreEnd) {
                loadmoreViewlayout.setVisibility(View.GONE);
                noMoreViewlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // return Size
    public int backCount(int Size) {
        int allCouns;
        // Every branch comes to Size plus the header count plus the footer count; 10 items, 1
        // header and 1 footer give 12.
        if (mHeaderViewList.size() <= 0 && mFooterViewList.size() <= 0) {
            allCouns = Size;
        } else if (mHeaderViewList.size() <= 0 && mFooterViewList.size() > 0) {
            allCouns = Size + mFooterViewList.size();
        } else if (mHeaderViewList.size() > 0 && mFooterViewList.size() <= 0) {
            allCouns = Size + mHeaderViewList.size();
        } else {
            allCouns = Size + mHeaderViewList.size() + mFooterViewList.size();
        }

        return allCouns;
    }

    // onCreateViewHolder return View
    public View backOnCreateView(int viewType, View mainView) {
        // Kept so that view holders can tell a data row from a header or footer by comparing the
        // view itself.
        mainItemView = mainView;

        // Headers are handed out in order. With two headers, hIndex goes -1 to 0, then 0 to 1; on
        // the next call it reaches 2, get throws, and the catch starts again at index 0.
        if (viewType == TYPE_HEADER && hIndex < mHeaderViewList.size()) {
            try {
                hIndex += 1;
                return mHeaderViewList.get(hIndex);
            } catch (Exception e) {
                e.printStackTrace();
                hIndex = 0;
                return mHeaderViewList.get(hIndex);
            }
        } else if (viewType == TYPE_FOOTER) {
            // Footers are handed out in rotation; with two footers fIndex goes 0, 1, 0.
            fIndex = (fIndex + 1) % mFooterViewList.size();
            return mFooterViewList.get(fIndex);
        } else
            return mainItemView;

    }

    // 当前子项的布局type
    @Override
    public int getItemViewType(int position) {
        // With 1 header, 3 items and 1 footer the count is 5: position 0 is a header, 4 is a
        // footer, and 1 to 3 are data rows.
        if (mHeaderViewList.size() > 0 || mFooterViewList.size() > 0) {
            if (position <= headerIndex && mHeaderViewList.size() >= 0) {
                return TYPE_HEADER;
            } else if (footerIndex >= 0 && position >= getItemCount() - (footerIndex + 1)) {
                return TYPE_FOOTER;
            } else
                return TYPE_NORMAL;
        } else
            return TYPE_NORMAL;
    }

    int hIndex = -1;
    int fIndex = -1;
    public View mainItemView;

    @Override
    public VH  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder; subclasses override this and getItemCount.
        return null;//意义不大,初始化
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;//意义不大,初始化
    }

    //是否需要点击
    protected void initOnclick(View itemView, final int finalPosition){
        // The listener is read at bind time, so it must be set before rows are bound.
        if (onClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view, finalPosition);
                }
            });
        }
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
