/*
 * Binds twelve views of a MyAccountDetailActivity to its fields, and routes clicks on the back
 * image and tvAction to onViewClicked. Views are looked up under the window's decor view or a
 * given root, and each required lookup throws if the id is missing or the view has another type.
 * The two clickable views are also kept in this object. That lets unbind detach their listeners
 * after it clears the activity's fields, and a second call to unbind throws.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAccountDetailActivity_ViewBinding implements Unbinder {
    private MyAccountDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners, since the matching activity fields are
     * nulled before that step.
     */
    private View backImgView;
    private View tvActionView;

    @UiThread
    public MyAccountDetailActivity_ViewBinding(MyAccountDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountDetailActivity_ViewBinding(final MyAccountDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
        // findRequiredView followed by castView lets one lookup serve both the field and the
        // listener, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on a later main-thread pass, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
        tvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toplayout = null;
        target.backImg = null;
        target.mTitle = null;
        target.tvAction = null;
        target.nameTv = null;
        target.totalMoneyTv = null;
        target.recyclerView = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
        target.refreshLayout = null;
        target.rechargeTv = null;

        // Listeners are removed through the retained views rather than through target, whose
        // fields were already set to null above.
        backImgView.setOnClickListener(null);
        backImgView = null;
        tvActionView.setOnClickListener(null);
        tvActionView = null;
    }
}
