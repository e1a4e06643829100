/*
 * Binds the list, the refresh layout and the submit view into ActivityRegistrationActivity's
 * fields, and routes submit clicks to onViewClicked through a debouncing listener. The submit view
 * is kept so that unbind can detach its listener.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityRegistrationActivity_ViewBinding implements Unbinder {
  private ActivityRegistrationActivity target;

  private View view2131493581;

  @UiThread
  public ActivityRegistrationActivity_ViewBinding(ActivityRegistrationActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistrationActivity_ViewBinding(final ActivityRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Submit is looked up and cast in separate steps so the same view can be stored and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131493581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRegistrationActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than act on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.submit = null;

    view2131493581.setOnClickListener(null);
    view2131493581 = null;
  }
}
