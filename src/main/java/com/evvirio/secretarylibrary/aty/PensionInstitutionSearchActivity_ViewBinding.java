/*
 * Binds the search activity's view fields to views found by id and sends clicks on the back,
 * delete and search views to its onViewClicked method. The constructor fills the fields and
 * registers listeners; unbind clears the fields and removes the listeners, and can run only once.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PensionInstitutionSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private PensionInstitutionSearchActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are set to null.
   */
  private View view2131492960;

  private View view2131493195;

  private View view2131493503;

  @UiThread
  public PensionInstitutionSearchActivity_ViewBinding(PensionInstitutionSearchActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PensionInstitutionSearchActivity_ViewBinding(final PensionInstitutionSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the description naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131492960 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edt takes no click listener, so it has no stored view field.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view2131493503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionInstitutionSearchActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.edt = null;
    target.imgDelete = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    view2131492960.setOnClickListener(null);
    view2131492960 = null;
    view2131493195.setOnClickListener(null);
    view2131493195 = null;
    view2131493503.setOnClickListener(null);
    view2131493503 = null;
  }
}
