/*
 * Binds seven views of a MyActivitysActivity to its fields, looked up under the window's decor
 * view or a given root, and clears them in unbind. Each lookup needs the id to exist with the
 * stated type and throws otherwise. No click listeners are set here, so unbind only nulls fields.
 * A second unbind throws because target is already null.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.ClipViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActivitysActivity_ViewBinding implements Unbinder {
    private MyActivitysActivity target;

    @UiThread
    public MyActivitysActivity_ViewBinding(MyActivitysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Requires the layout to be inflated under source already; MyActivitysActivity calls
     * setContentView before ButterKnife.bind.
     */
    @UiThread
    public MyActivitysActivity_ViewBinding(MyActivitysActivity target, View source) {
        this.target = target;

        target.cViewPager = Utils.findRequiredViewAsType(source, R.id.cViewPager, "field 'cViewPager'", ClipViewPager.class);
        target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivitysActivity target = this.target;
        // Throws on a second call instead of writing to the fields of an activity this binding no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cViewPager = null;
        target.containerRl = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
    }
}
