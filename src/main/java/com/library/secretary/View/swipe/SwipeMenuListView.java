/*
 * Wraps a list's rows so each can slide left to reveal buttons that a SwipeMenuCreator builds for
 * that row. setAdapter swaps the caller's adapter for MenuAdapter. MenuAdapter's getView places
 * the original row and a strip of button TextViews side by side in one horizontal LinearLayout.
 * The SwipeListView base calls getOpenWidth to learn how far a row may slide, and that width is
 * read back from the strip. Swipe and open/close events reach the optional listeners through the
 * protected hooks. Button clicks go to OnMenuItemClickListener, and the menu closes unless that
 * listener returns true.
 */
package com.library.secretary.View.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.library.secretary.swipelistview.SwipeListView;

/**
 * List whose rows slide left to show the buttons the menu creator made for them.
 */
public class SwipeMenuListView extends SwipeListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;

    /**
     * Returning true from onMenuItemClick keeps the menu open; returning false, or having no
     * listener set, makes the click call closeMenu.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        onMenuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on as null instead of being wrapped, because MenuAdapter
        // forwards every call to the adapter it holds.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    protected int getOpenWidth(View row) {
        // Reads the declared width of the row's second child, which is the button strip built in
        // MenuAdapter.getView, sized to the sum of the item widths; items of 180 and 200 give 380.
        // Any view that is not a LinearLayout with at least two children yields 0, so it cannot
        // slide open.
        return row instanceof LinearLayout && ((LinearLayout) row).getChildCount() > 1
                ? ((LinearLayout) row).getChildAt(1).getLayoutParams().width : 0;
    }

    @Override
    protected void onSwipeStart(int position) {
        // Each hook forwards to its listener only when one is set; with no listener the event is
        // dropped.
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeStart(position);
        }
    }

    @Override
    protected void onSwipeEnd(int position) {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeEnd(position);
        }
    }

    @Override
    protected void onMenuState(int position, boolean open) {
        if (onMenuStateChangeListener != null) {
            // The same position goes to onMenuOpen when open is true and to onMenuClose otherwise.
            if (open) {
                onMenuStateChangeListener.onMenuOpen(position);
            } else {
                onMenuStateChangeListener.onMenuClose(position);
            }
        }
    }

    /** Puts each row of the given adapter in front of its menu buttons. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row container is built on every call and convertView is ignored, so each row's
            // menu is created again from menuCreator every time the row is shown.
            Context context = getContext();
            LinearLayout row = new LinearLayout(context);
            // A null convertView is passed so the wrapped adapter inflates its own content view
            // instead of receiving a wrapper row it did not build.
            View content = adapter.getView(position, null, row);
            // The content takes the list's current width, or MATCH_PARENT before the list has been
            // laid out, so it fills the visible row and the button strip added after it starts
            // past the right edge.
            row.addView(content, new LinearLayout.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final SwipeMenu menu = new SwipeMenu(context);
            // Without a creator the menu has no items, the strip gets width 0, and getOpenWidth
            // returns 0.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            LinearLayout buttons = new LinearLayout(context);
            int total = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                // Copied into a final local so each click listener captures its own button's index
                // rather than the loop variable.
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(context);
                tv.setText(item.getTitle());
                tv.setTextSize(item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(item.getBackground());
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and menu are the values captured when this row was built.
                        if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            closeMenu();
                        }
                    }
                });
                buttons.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                total += item.getWidth();
            }
            // The strip's width is the sum of the item widths, and getOpenWidth reads it back as
            // the slide distance.
            row.addView(buttons, new LinearLayout.LayoutParams(total, ViewGroup.LayoutParams.MATCH_PARENT));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same single type because every row is the same wrapper
            // layout, whatever types the wrapped adapter uses.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
