/*
 * Finds the recycler view, the empty-state image, text and layout, and the refresh layout under a
 * root view, and stores them in the activity's fields. The one-argument constructor uses the
 * window's decor view as that root. Each lookup throws IllegalStateException if the id is missing
 * or the view has another type. No listeners are set here; the activity attaches its own in init.
 * unbind nulls every field once, and a second call throws IllegalStateException.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThemeActivitiesActivity_ViewBinding implements Unbinder {
    private ThemeActivitiesActivity target;

    @UiThread
    public ThemeActivitiesActivity_ViewBinding(ThemeActivitiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeActivitiesActivity_ViewBinding(ThemeActivitiesActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeActivitiesActivity target = this.target;
        // The target is cleared before the fields are, so any later call fails at the check above
        // instead of touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
        target.refreshLayout = null;
    }
}
