/*
 * Connects the activity's @BindView fields to views found by id under a root view, and sends
 * clicks on the distance and popularity views to the activity's onClick through
 * DebouncingOnClickListener. The constructor does every lookup at once. unbind clears the same
 * fields and listeners and can run only once per binding.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.DrawableTextView2;
import com.example.xsl.corelibrary.widgets.spinner.CenterSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PensionInstitutionAllListActivity2_ViewBinding implements Unbinder {
  private PensionInstitutionAllListActivity2 target;

  /**
   * Kept so unbind can detach the listener from this view after the activity's field is nulled.
   */
  private View distanceTvView;

  private View popularityTvView;

  @UiThread
  public PensionInstitutionAllListActivity2_ViewBinding(PensionInstitutionAllListActivity2 target) {
    // Searches from the window's decor view, so every bound id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PensionInstitutionAllListActivity2_ViewBinding(
      final PensionInstitutionAllListActivity2 target, View source) {
    this.target = target;

    View view;
    target.zhSpinner = Utils.findRequiredViewAsType(source, R.id.zh_spinner, "field 'zhSpinner'", CenterSpinner.class);
    // One lookup serves both the field and the click listener, so its failure description names
    // both.
    view = Utils.findRequiredView(source, R.id.distance_tv, "field 'distanceTv' and method 'onClick'");
    target.distanceTv = Utils.castView(view, R.id.distance_tv, "field 'distanceTv'", DrawableTextView2.class);
    distanceTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // rerun the sort query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularity_tv, "field 'popularityTv' and method 'onClick'");
    target.popularityTv = Utils.castView(view, R.id.popularity_tv, "field 'popularityTv'", DrawableTextView2.class);
    popularityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionInstitutionAllListActivity2 target = this.target;
    // A null target means the binding was cleared; a second unbind throws instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhSpinner = null;
    target.distanceTv = null;
    target.popularityTv = null;
    target.spinnerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.hintTv = null;

    // Listeners are removed through the saved view references, since the activity's fields are
    // already null.
    distanceTvView.setOnClickListener(null);
    distanceTvView = null;
    popularityTvView.setOnClickListener(null);
    popularityTvView = null;
  }
}
