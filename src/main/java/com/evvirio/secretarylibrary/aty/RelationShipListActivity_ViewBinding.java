/*
 * Connects RelationShipListActivity's recyclerView field to the view with id recycler_view. unbind
 * sets the field back to null.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class RelationShipListActivity_ViewBinding implements Unbinder {
  private RelationShipListActivity target;

  @UiThread
  public RelationShipListActivity_ViewBinding(RelationShipListActivity target) {
    // Without a source view, the search runs in the window's decor view, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationShipListActivity_ViewBinding(RelationShipListActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationShipListActivity target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
