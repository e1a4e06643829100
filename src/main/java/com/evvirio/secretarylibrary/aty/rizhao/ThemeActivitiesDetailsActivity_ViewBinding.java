/*
 * Connects ThemeActivitiesDetailsActivity's view fields and click handler to the layout. The
 * constructor looks up each required view by id under the source view, casts it, and stores it on
 * the target. It also attaches debounced click listeners to the address and telephone icons, and
 * both listeners forward to onViewClicked. unbind reverses all of this: it clears every field and
 * removes both listeners, and it may run only once.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

import jp.shts.android.library.TriangleLabelView;

public class ThemeActivitiesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ThemeActivitiesDetailsActivity target;

  /**
   * Holds the address icon so unbind can detach its listener.
   */
  private View view2131493608;

  /**
   * Holds the telephone icon for the same reason.
   */
  private View view2131493609;

  @UiThread
  public ThemeActivitiesDetailsActivity_ViewBinding(ThemeActivitiesDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivitiesDetailsActivity_ViewBinding(ThemeActivitiesDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.themeActivitiesDetailsPicture = Utils.findRequiredViewAsType(source, R.id.theme_activities_details_picture, "field 'themeActivitiesDetailsPicture'", ImageView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", TriangleLabelView.class);
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
    target.activityStatus = Utils.findRequiredViewAsType(source, R.id.activityStatus, "field 'activityStatus'", TextView.class);
    target.activityNumber = Utils.findRequiredViewAsType(source, R.id.activityNumber, "field 'activityNumber'", TextView.class);
    target.mostActivityNumber = Utils.findRequiredViewAsType(source, R.id.mostActivityNumber, "field 'mostActivityNumber'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.activityAddress = Utils.findRequiredViewAsType(source, R.id.activity_address, "field 'activityAddress'", TextView.class);
    // The icon is fetched as a plain View first, so the same reference can be cast into the field,
    // kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_address_icon, "field 'activityAddressIcon' and method 'onViewClicked'");
    target.activityAddressIcon = Utils.castView(view, R.id.activity_address_icon, "field 'activityAddressIcon'", ImageView.class);
    view2131493608 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityContacts = Utils.findRequiredViewAsType(source, R.id.activity_contacts, "field 'activityContacts'", TextView.class);
    target.activityTelephone = Utils.findRequiredViewAsType(source, R.id.activity_telephone, "field 'activityTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_telephone_icon, "field 'activityTelephoneIcon' and method 'onViewClicked'");
    target.activityTelephoneIcon = Utils.castView(view, R.id.activity_telephone_icon, "field 'activityTelephoneIcon'", ImageView.class);
    view2131493609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityDetails = Utils.findRequiredViewAsType(source, R.id.activity_details, "field 'activityDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivitiesDetailsActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.themeActivitiesDetailsPicture = null;
    target.labelView = null;
    target.theme = null;
    target.activityStatus = null;
    target.activityNumber = null;
    target.mostActivityNumber = null;
    target.activityTime = null;
    target.activityAddress = null;
    target.activityAddressIcon = null;
    target.activityContacts = null;
    target.activityTelephone = null;
    target.activityTelephoneIcon = null;
    target.activityDetails = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131493608.setOnClickListener(null);
    view2131493608 = null;
    view2131493609.setOnClickListener(null);
    view2131493609 = null;
  }
}
