/*
 * Finds the search screen's views under a root view, stores them on the activity's fields, and
 * sends clicks on the back layout, the delete icon and the search text to the activity's single
 * onViewClicked handler. The three clickable views are also kept in fields so unbind can detach
 * their listeners later; unbind clears the target first, so it can succeed only once.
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

public class ServiceSearchActivity_ViewBinding implements Unbinder {
  private ServiceSearchActivity target;

  private View view2131493119;

  private View view2131493460;

  private View view2131493463;

  @UiThread
  public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSearchActivity_ViewBinding(final ServiceSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131493119 = view;
    // The debouncing wrapper drops a click that arrives while a previous one is still pending, so
    // a double tap reaches onViewClicked once; the clicked view is passed so the handler can tell
    // the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131493463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view2131493460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.edt = null;
    target.imgDelete = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity, from views
    // that may outlive it.
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131493463.setOnClickListener(null);
    view2131493463 = null;
    view2131493460.setOnClickListener(null);
    view2131493460 = null;
  }
}
