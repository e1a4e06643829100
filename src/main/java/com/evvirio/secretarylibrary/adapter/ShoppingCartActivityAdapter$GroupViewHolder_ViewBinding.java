/*
 * Applies the same binding pattern to a cart group row with a single field. The constructor finds
 * the dining_type TextView in source and stores it on the GroupViewHolder, and unbind clears it
 * and throws if called again.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ShoppingCartActivityAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartActivityAdapter.GroupViewHolder target;

  @UiThread
  public ShoppingCartActivityAdapter$GroupViewHolder_ViewBinding(
      ShoppingCartActivityAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if source has no dining_type view or if that view is not a TextView.
    target.diningType = Utils.findRequiredViewAsType(source, R.id.dining_type, "field 'diningType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivityAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diningType = null;
  }
}
