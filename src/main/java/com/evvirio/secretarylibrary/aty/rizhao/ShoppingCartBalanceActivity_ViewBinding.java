/*
 * Finds the bill text, the confirm button and the bill picture under a root view, stores them in
 * the activity's fields and routes confirm clicks to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root, so the content view must be set first. Each lookup
 * throws IllegalStateException if the id is absent or the view has another type. unbind clears the
 * fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ShoppingCartBalanceActivity_ViewBinding implements Unbinder {
    private ShoppingCartBalanceActivity target;

    /**
     * Holds the confirm view so that unbind can remove its click listener.
     */
    private View view7f0c00b2;

    @UiThread
    public ShoppingCartBalanceActivity_ViewBinding(ShoppingCartBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartBalanceActivity_ViewBinding(final ShoppingCartBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.bill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'bill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        view7f0c00b2 = view;
        // The debouncing listener ignores a click that follows another too quickly, which cuts
        // down repeat order submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.billPicture = Utils.findRequiredViewAsType(source, R.id.bill_picture, "field 'billPicture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bill = null;
        target.confirm = null;
        target.billPicture = null;

        view7f0c00b2.setOnClickListener(null);
        view7f0c00b2 = null;
    }
}
