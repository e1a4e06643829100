/*
 * Finds the views an OrgServicereFragment needs inside the given source view, casts them and
 * stores them in the fragment's fields. It also connects allTv, salesLayout and priceLayout to the
 * fragment's single onViewClicked method through debouncing listeners. The constructor does every
 * lookup at once, so a missing id or a view of the wrong class fails during binding rather than
 * later. unbind undoes the work: it clears the target, every bound field, and the three clickable
 * views after removing their listeners. It may be called only once per binding.
 */
package com.evvirio.secretarylibrary.fragment;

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
import com.example.xsl.corelibrary.widgets.spinner.CenterSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgServicereFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OrgServicereFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; views without
     * listeners need no such cleanup.
     */
    private View view2131756574;
    private View view2131756576;
    private View view2131756579;

    @UiThread
    public OrgServicereFragment_ViewBinding(final OrgServicereFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
        target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
        view2131756574 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onViewClicked, so the fragment has to tell
                // them apart by the view passed in, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sales_layout, "field 'salesLayout' and method 'onViewClicked'");
        target.salesLayout = Utils.castView(view, R.id.sales_layout, "field 'salesLayout'", LinearLayout.class);
        view2131756576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onViewClicked'");
        target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        view2131756579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceClassSpinner = Utils.findRequiredViewAsType(source, R.id.service_class_spinner, "field 'serviceClassSpinner'", CenterSpinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgServicereFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allTv = null;
        target.salesTv = null;
        target.salesLayout = null;
        target.priceTv = null;
        target.priceLayout = null;
        target.serviceClassSpinner = null;
        target.recyclerView = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.emptyLayout = null;
        target.smartRefreshLayout = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // keep it reachable.
        view2131756574.setOnClickListener(null);
        view2131756574 = null;
        view2131756576.setOnClickListener(null);
        view2131756576 = null;
        view2131756579.setOnClickListener(null);
        view2131756579 = null;
    }
}
