/*
 * Connects the search screen's layout to the fields of SpecialActivitiesSearchActivity. The back,
 * clear and search views all call the same onViewClicked(View), passing the tapped view so the
 * activity can branch on its id. unbind() nulls the six fields and detaches the three listeners.
 * It must be built on the UI thread after the layout is set, and unbound at most once.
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

public class SpecialActivitiesSearchActivity_ViewBinding implements Unbinder {
  private SpecialActivitiesSearchActivity target;

  /**
   * Kept so unbind() can detach each listener after the matching target fields are nulled.
   */
  private View backLayoutClickView;
  private View imgDeleteClickView;
  private View searchTvClickView;

  @UiThread
  public SpecialActivitiesSearchActivity_ViewBinding(SpecialActivitiesSearchActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivitiesSearchActivity_ViewBinding(final SpecialActivitiesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A clickable view is found once as a plain View and then cast, so the field and the listener
    // share one object; a missing id or wrong type throws.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onViewClicked reads its id to pick the action.
        target.onViewClicked(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivitiesSearchActivity target = this.target;
    // Calling unbind() twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.edt = null;
    target.imgDelete = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // The listeners capture target, so removing them keeps the views from holding the activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    searchTvClickView.setOnClickListener(null);
    searchTvClickView = null;
  }
}
