/*
 * Binds the views of `RiZhaoMainActivity` and clears them again, using ButterKnife's runtime
 * helpers. The constructor looks up eleven clickable views and four display-only views under the
 * given root, and writes each one into a field of the activity. Every clickable view forwards its
 * clicks to the single `target.onViewClicked(View)` method, which has to tell the views apart by
 * id. `unbind()` must be called at most once, after construction. It nulls the activity's fields
 * and removes the click listeners so that the views no longer hold a reference back to the
 * activity.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.widgets.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RiZhaoMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind()`; that null is how a second `unbind()` call is detected.
   */
  private RiZhaoMainActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so that `unbind()` can detach its
   * listener after the activity's own fields have been nulled.
   */
  private View dailyActivitiesView;
  private View chessView;
  private View physicalTherapyView;
  private View diningHallView;
  private View elderlyUniversityView;
  private View themeActivitiesView;
  private View doorServiceView;
  private View dayCareView;
  private View healthView;
  private View myView;
  private View signBackView;

  @UiThread
  public RiZhaoMainActivity_ViewBinding(RiZhaoMainActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content view by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiZhaoMainActivity_ViewBinding(final RiZhaoMainActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for each view that gets both a field and a click
    // handler.
    View view;
    // `findRequiredView` throws an `IllegalStateException` naming this description if the id is
    // missing, so a layout without the view fails here and not later on first use.
    view = Utils.findRequiredView(source, R.id.dailyActivities, "field 'dailyActivities' and method 'onViewClicked'");
    // The id and description are passed again so that a view of the wrong type is reported with a
    // clear message rather than a bare cast failure.
    target.dailyActivities = Utils.castView(view, R.id.dailyActivities, "field 'dailyActivities'", LinearLayout.class);
    dailyActivitiesView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. All eleven handlers call the same `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chess, "field 'chess' and method 'onViewClicked'");
    target.chess = Utils.castView(view, R.id.chess, "field 'chess'", LinearLayout.class);
    chessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.physicalTherapy, "field 'physicalTherapy' and method 'onViewClicked'");
    target.physicalTherapy = Utils.castView(view, R.id.physicalTherapy, "field 'physicalTherapy'", LinearLayout.class);
    physicalTherapyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diningHall, "field 'diningHall' and method 'onViewClicked'");
    target.diningHall = Utils.castView(view, R.id.diningHall, "field 'diningHall'", LinearLayout.class);
    diningHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.elderlyUniversity, "field 'elderlyUniversity' and method 'onViewClicked'");
    target.elderlyUniversity = Utils.castView(view, R.id.elderlyUniversity, "field 'elderlyUniversity'", LinearLayout.class);
    elderlyUniversityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.themeActivities, "field 'themeActivities' and method 'onViewClicked'");
    target.themeActivities = Utils.castView(view, R.id.themeActivities, "field 'themeActivities'", LinearLayout.class);
    themeActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorService, "field 'doorService' and method 'onViewClicked'");
    target.doorService = Utils.castView(view, R.id.doorService, "field 'doorService'", LinearLayout.class);
    doorServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayCare, "field 'dayCare' and method 'onViewClicked'");
    target.dayCare = Utils.castView(view, R.id.dayCare, "field 'dayCare'", LinearLayout.class);
    dayCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health, "field 'health' and method 'onViewClicked'");
    target.health = Utils.castView(view, R.id.health, "field 'health'", LinearLayout.class);
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onViewClicked'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", LinearLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `signBack` follows the same pattern but is cast to `ImageView`, not `LinearLayout` like the
    // ten before it.
    view = Utils.findRequiredView(source, R.id.signBack, "field 'signBack' and method 'onViewClicked'");
    target.signBack = Utils.castView(view, R.id.signBack, "field 'signBack'", ImageView.class);
    signBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get a field only and no click handler, so `unbind()` nulls their fields and
    // has no listener to remove.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.headPhoto, "field 'headPhoto'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiZhaoMainActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as released even if a later
    // step throws.
    this.target = null;

    // Nulling these fields lets the views be collected while the activity object is still
    // referenced elsewhere.
    target.dailyActivities = null;
    target.chess = null;
    target.physicalTherapy = null;
    target.diningHall = null;
    target.elderlyUniversity = null;
    target.themeActivities = null;
    target.doorService = null;
    target.dayCare = null;
    target.health = null;
    target.my = null;
    target.signBack = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.headPhoto = null;
    target.userName = null;

    // Listeners are removed through the saved views, because the activity's fields for those same
    // views are already null at this point.
    dailyActivitiesView.setOnClickListener(null);
    dailyActivitiesView = null;
    chessView.setOnClickListener(null);
    chessView = null;
    physicalTherapyView.setOnClickListener(null);
    physicalTherapyView = null;
    diningHallView.setOnClickListener(null);
    diningHallView = null;
    elderlyUniversityView.setOnClickListener(null);
    elderlyUniversityView = null;
    themeActivitiesView.setOnClickListener(null);
    themeActivitiesView = null;
    doorServiceView.setOnClickListener(null);
    doorServiceView = null;
    dayCareView.setOnClickListener(null);
    dayCareView = null;
    healthView.setOnClickListener(null);
    healthView = null;
    myView.setOnClickListener(null);
    myView = null;
    signBackView.setOnClickListener(null);
    signBackView = null;
  }
}
