/*
 * Binds DiningHallThreeMealsFragment's radio group (id radio_group) and NoScrollViewPager from a
 * source view the caller supplies, since a fragment has no window of its own. Unbind sets both
 * fields to null and may run only once.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.NoScrollViewPager;

public class DiningHallThreeMealsFragment_ViewBinding implements Unbinder {
  private DiningHallThreeMealsFragment target;

  @UiThread
  public DiningHallThreeMealsFragment_ViewBinding(DiningHallThreeMealsFragment target, View source) {
    this.target = target;

    // The layout id radio_group differs from the field name; both lookups fail if the id is
    // missing or the view has another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiningHallThreeMealsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.viewPager = null;
  }
}
