/*
 * Connects the views of a cart child row to the fields of a
 * ShoppingCartActivityAdapter.ChildViewHolder and later clears them. The constructor looks up
 * eight views in source by id, and unbind drops the holder reference and nulls those same fields,
 * so both lists must change together when a field is added.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ShoppingCartActivityAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartActivityAdapter.ChildViewHolder target;

  @UiThread
  public ShoppingCartActivityAdapter$ChildViewHolder_ViewBinding(
      ShoppingCartActivityAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception if the id is missing from source or the
    // view is not of the given class; the quoted field name goes into that message.
    target.diningHallMenuPhotos = Utils.findRequiredViewAsType(source, R.id.dining_hall_menu_photos, "field 'diningHallMenuPhotos'", ImageView.class);
    target.diningHallMenuName = Utils.findRequiredViewAsType(source, R.id.dining_hall_menu_name, "field 'diningHallMenuName'", TextView.class);
    target.diningHallMenuPrice = Utils.findRequiredViewAsType(source, R.id.dining_hall_menu_price, "field 'diningHallMenuPrice'", TextView.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.diningHallMenuModifyLayout = Utils.findRequiredViewAsType(source, R.id.dining_hall_menu_modify_layout, "field 'diningHallMenuModifyLayout'", LinearLayout.class);
    target.shoppingCartDeletion = Utils.findRequiredViewAsType(source, R.id.shopping_cart_deletion, "field 'shoppingCartDeletion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivityAdapter.ChildViewHolder target = this.target;
    // The holder reference is nulled before the fields, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diningHallMenuPhotos = null;
    target.diningHallMenuName = null;
    target.diningHallMenuPrice = null;
    target.reduce = null;
    target.number = null;
    target.add = null;
    target.diningHallMenuModifyLayout = null;
    target.shoppingCartDeletion = null;
  }
}
