/*
 * Binds DiningHallActivity's view fields by id and routes clicks on the cart, back and week views
 * to onViewClicked. The constructor looks up each view in the source view and fails when a
 * required one is missing or has another type. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind nulls the fields and may run only once.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class DiningHallActivity_ViewBinding implements Unbinder {
  private DiningHallActivity target;

  private View shoppingCartClickable;
  private View backClickable;
  private View nextWeekClickable;

  @UiThread
  public DiningHallActivity_ViewBinding(DiningHallActivity target) {
    // The default source is the window's decor view, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiningHallActivity_ViewBinding(final DiningHallActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart' and method 'onViewClicked'");
    target.shoppingCart = Utils.castView(view, R.id.shopping_cart, "field 'shoppingCart'", ImageView.class);
    shoppingCartClickable = view;
    // The debouncing listener drops a click that follows another too quickly, then calls
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingCartNumber = Utils.findRequiredViewAsType(source, R.id.shopping_cart_number, "field 'shoppingCartNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.nextWeek, "field 'nextWeek' and method 'onViewClicked'");
    target.nextWeek = Utils.castView(view, R.id.nextWeek, "field 'nextWeek'", TextView.class);
    nextWeekClickable = view;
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
    DiningHallActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.shoppingCart = null;
    target.shoppingCartNumber = null;
    target.back = null;
    target.tabLayout = null;
    target.radioGroup = null;
    target.nextWeek = null;

    // Removing the listeners drops their references to the activity.
    shoppingCartClickable.setOnClickListener(null);
    shoppingCartClickable = null;
    backClickable.setOnClickListener(null);
    backClickable = null;
    nextWeekClickable.setOnClickListener(null);
    nextWeekClickable = null;
  }
}
