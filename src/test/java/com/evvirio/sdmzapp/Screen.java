package com.evvirio.sdmzapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The touch screen of the launcher: the windows on it (the top activity's and the dialogs and popups above it),
 * finding a view by id or text, a finger's taps, presses and choices, the printed tree and the screenshot.
 */
class Screen {

    /**
     * The activity's window and the windows over it, topmost last: its dialogs and popups (shown in onCreate they
     * are added before the activity's own window), and whatever was added after it.
     */
    @SuppressWarnings("unchecked")
    static List<View> roots(View activityWindow) {
        List<View> roots = new ArrayList<>();
        roots.add(activityWindow);
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> all = (List<View>) f.get(WindowManagerGlobal.getInstance());
            Object token = token(activityWindow);
            boolean above = false;
            for (View v : all) {
                Object t = token(v);
                if (v != activityWindow && t != null && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()
                        && (above || t == token || t == activityWindow.getWindowToken())) {
                    roots.add(v);
                }
                above |= v == activityWindow;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static Object token(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).token : null;
    }

    /** The windows a finger reaches: from the topmost down to the first that takes every touch (a dialog's). */
    static List<View> reachable(List<View> roots) {
        int i = roots.size() - 1;
        while (i > 0) {
            int flags = roots.get(i).getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags : 0;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                break;
            }
            i--;
        }
        return roots.subList(Math.max(0, i), roots.size());
    }

    /** Views whose id name, class name, text (or hint, while empty) or content description is the key, topmost window first, each in tree order. */
    static List<View> findAll(List<View> roots, String key, boolean part) {
        List<View> found = new ArrayList<>();
        roots = reachable(roots);
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), key, part, found);
        }
        return found;
    }

    private static void collect(View v, String key, boolean part, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (part ? v instanceof TextView && ((TextView) v).getText().toString().contains(key)
                : key.equals(idName(v)) || key.equals(v.getClass().getSimpleName())
                || v instanceof TextView && key.contentEquals(((TextView) v).getText())
                || v instanceof TextView && ((TextView) v).getText().length() == 0 && key.contentEquals(String.valueOf(((TextView) v).getHint()))
                || v.getContentDescription() != null && key.contentEquals(v.getContentDescription())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // a finger reaches only the page of a pager that is on the screen
                if (!(g instanceof ViewPager) || c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth()) {
                    collect(c, key, part, found);
                }
            }
        }
    }

    /** The n-th (from 1) view that "key" or "key#n" names, else the n-th text that holds the key. */
    static View find(List<View> roots, String key) {
        View v = find(roots, key, false);
        return v != null ? v : find(roots, key, true);
    }

    /** The n-th view that "key" or "key#n" names (part: a text that holds it); rows of lists below the visible area are scrolled to. */
    static View find(List<View> roots, String key, boolean part) {
        int n = 1;
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        List<View> found = findAll(roots, key, part);
        if (found.size() >= n) {
            return found.get(n - 1);
        }
        // the lists scroll through their rows until the n-th shows
        for (View list : lists(roots)) {
            int count = count(list);
            for (int p = 0; p < count; p++) {
                scrollTo(list, p);
                found = findAll(roots, key, part);
                if (found.size() >= n) {
                    return found.get(n - 1);
                }
            }
        }
        return null;
    }

    private static List<View> lists(List<View> roots) {
        List<View> lists = new ArrayList<>();
        roots = reachable(roots);
        for (int i = roots.size() - 1; i >= 0; i--) {
            lists(roots.get(i), lists);
        }
        return lists;
    }

    private static void lists(View v, List<View> lists) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof AdapterView && !(v instanceof AbsSpinner) || v instanceof RecyclerView) {
            lists.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), lists);
            }
        }
    }

    static int count(View list) {
        if (list instanceof AdapterView) {
            return ((AdapterView<?>) list).getCount();
        }
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Scrolls the list so that row p shows, and lays it out. */
    private static View scrollTo(View list, int p) {
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (p < a.getFirstVisiblePosition() || p > a.getLastVisiblePosition()) {
                a.setSelection(p);
                layout(list);
            }
            return a.getChildAt(p - a.getFirstVisiblePosition());
        }
        RecyclerView r = (RecyclerView) list;
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(p);
        if (h == null) {
            r.scrollToPosition(p);
            layout(list);
            h = r.findViewHolderForAdapterPosition(p);
        }
        return h == null ? null : h.itemView;
    }

    private static void layout(View v) {
        ShadowLooper.idleMainLooper();
        View root = v.getRootView();
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    /** A tap on row p (from 0) of a list, as a finger on that row. */
    static String tapRow(View list, int p) {
        View row = scrollTo(list, p);
        if (row == null) {
            return "no row " + (p + 1);
        }
        return tap(row);
    }

    /** A tap reaches the first view from v up that takes it: a clickable view, or a row of an AdapterView. */
    static String tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                if (!p.isEnabled()) {
                    return "(not enabled)";
                }
                p.performClick();
                return null;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) p.getParent();
                int pos = a.getPositionForView(p);
                a.performItemClick(p, pos, a.getItemIdAtPosition(pos));
                return null;
            }
        }
        return "(nothing takes the tap)";
    }

    /** What a finger on the middle of v lands on: the topmost view there that takes a touch (v where its middle is out of sight). */
    static View under(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        Rect seen = new Rect();
        View hit = v.getGlobalVisibleRect(seen) && seen.contains(x, y) ? hit(v.getRootView(), x, y) : null;
        return hit != null ? hit : v;
    }

    /** As a window hands a touch down: the children at (x, y) in v, topmost (highest Z, then last) first; else v if it takes it. */
    private static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            Collections.sort(children, (a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                View h = hit(c, x + g.getScrollX() - c.getLeft() - c.getTranslationX(), y + g.getScrollY() - c.getTop() - c.getTranslationY());
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() || v.getParent() instanceof AdapterView ? v : null;
    }

    /** A long press: the first long-clickable view from v up, or the long click of an AdapterView's row. */
    static String longTap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isLongClickable()) {
                p.performLongClick();
                return null;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) p.getParent();
                int pos = a.getPositionForView(p);
                if (a.getOnItemLongClickListener() != null) {
                    a.getOnItemLongClickListener().onItemLongClick(a, p, pos, a.getItemIdAtPosition(pos));
                    return null;
                }
            }
        }
        return "(nothing takes the long press)";
    }

    /** A tap on a link of a text (ClickableSpan) whose words are the key. */
    static boolean tapSpan(List<View> roots, String key) {
        roots = reachable(roots);
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (tapSpan(roots.get(i), key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tapSpan(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (key.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapSpan(((ViewGroup) v).getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger put down on (ACTION_DOWN) or lifted from (ACTION_UP) the middle of the view. */
    static void touch(View v, int action, long downTime) {
        touch(v, action, downTime, v.getHeight() / 2f);
    }

    private static void touch(View v, int action, long downTime, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A choice: item n (from 1) or the item with that text of a spinner or list, a date, a time or a number. */
    static String select(View v, String choice) {
        if (v instanceof DatePicker) {
            String[] d = choice.split("-");
            ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            return null;
        }
        if (v instanceof TimePicker) {
            String[] t = choice.split(":");
            ((TimePicker) v).setHour(Integer.parseInt(t[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(t[1]));
            return null;
        }
        if (v instanceof NumberPicker) {
            try {
                // as a finger turns it: the picker's value-change listener hears it
                Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(v, Integer.parseInt(choice), true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            pager.setCurrentItem(Integer.parseInt(choice) - 1);
            slide(pager);
            return null;
        }
        if (!(v instanceof AdapterView) && !(v instanceof RecyclerView)) {
            return turn(v, choice);
        }
        int p = -1;
        if (choice.matches("\\d+")) {
            p = Integer.parseInt(choice) - 1;
        } else if (v instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) v;
            for (int i = 0; i < a.getCount() && p < 0; i++) {
                if (choice.equals(String.valueOf(a.getItemAtPosition(i)))) {
                    p = i;
                }
            }
        }
        if (p < 0 || p >= count(v)) {
            return "no such item";
        }
        if (v instanceof AbsSpinner) {
            ((AbsSpinner) v).setSelection(p);
            return null;
        }
        return tapRow(v, p);
    }

    /** Pagers that slide (a tab tapped, a page chosen) run to rest, a frame at a time (a frame drawn computes the scroll); true when one moved. */
    static boolean slide(View v) {
        boolean moved = false;
        if (v instanceof ViewPager) {
            try {
                Field state = ViewPager.class.getDeclaredField("mScrollState");
                state.setAccessible(true);
                for (int i = 0; i < 200 && state.getInt(v) == ViewPager.SCROLL_STATE_SETTLING; i++) {
                    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                    v.computeScroll();
                    moved = true;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                moved |= slide(((ViewGroup) v).getChildAt(i));
            }
        }
        return moved;
    }

    /** A wheel (WheelView1: getCurrentItem and an adapter of texts) that a finger drags until the item is in its middle. */
    private static String turn(View v, String choice) {
        try {
            Method current = v.getClass().getMethod("getCurrentItem");
            int target = choice.matches("\\d+") ? Integer.parseInt(choice) - 1 : -1;
            int count = 0;
            for (Field f : v.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object a = f.get(v);
                if (a == null) {
                    continue;
                }
                try {
                    count = (Integer) a.getClass().getMethod("getItemsCount").invoke(a);
                    for (int i = 0; i < count && target < 0; i++) {
                        if (choice.contentEquals((CharSequence) a.getClass().getMethod("getItemText", int.class).invoke(a, i))) {
                            target = i;
                        }
                    }
                    break;
                } catch (NoSuchMethodException e) {
                    // not the adapter
                }
            }
            if (target < 0 || target >= count) {
                return "no such item";
            }
            long t = android.os.SystemClock.uptimeMillis();
            float y = v.getHeight() / 2f;
            touch(v, MotionEvent.ACTION_DOWN, t, y);
            for (int i = 0; i < 100000 && (Integer) current.invoke(v) != target; i++) {
                y += (Integer) current.invoke(v) < target ? -4 : 4;
                touch(v, MotionEvent.ACTION_MOVE, t, y);
            }
            touch(v, MotionEvent.ACTION_UP, t, y);
            return null;
        } catch (ReflectiveOperationException e) {
            return "(not a list, spinner, picker or wheel)";
        }
    }

    static String idName(View v) {
        try {
            // ids made at run time (no package byte) have no name
            return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Where a window lies on the screen: placed by its gravity and offsets (none: centred, as dialogs are). */
    private static int[] windowAt(View root, View screen) {
        int[] at = new int[2];
        if (root == screen || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return at;
        }
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect r = new Rect();
        Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()),
                lp.x, lp.y, r, root.getLayoutDirection());
        root.getLocationOnScreen(at);
        at[0] = r.left - at[0];
        at[1] = r.top - at[1];
        return at;
    }

    /** Prints a window's views with where they lie on the screen, texts, ids and list rows. */
    static void dump(View root, View screen) {
        dump(root, "", windowAt(root, screen));
    }

    private static void dump(View v, String indent, int[] window) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" #").append(id);
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        sb.append(" [").append(at[0] + window[0]).append(',').append(at[1] + window[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
        }
        if (v instanceof AdapterView && !(v instanceof AbsSpinner) || v instanceof RecyclerView) {
            sb.append(" rows=").append(count(v));
        }
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            sb.append(" url=").append(((WebView) v).getUrl());
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", window);
            }
        }
    }

    /** Draws the windows as they lie on the screen. */
    static File shot(List<View> roots, String name) throws Exception {
        View screen = roots.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            int[] window = windowAt(root, screen);
            canvas.save();
            canvas.translate(at[0] + window[0], at[1] + window[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
