/*
 * Connects TabMyFragment's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each required view in source, stores it in the fragment's field, and
 * for each clickable view also keeps its own reference and attaches a debouncing listener that
 * forwards to onViewClicked. unbind reverses both steps: it clears the fragment's fields, then
 * detaches and drops every stored listener view. The constructor must run before the fragment
 * touches any bound field, and unbind may run once; a second call throws.
 */
package com.evvirio.secretarylibrary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.widgets.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is also how a repeated unbind is detected.
   */
  private TabMyFragment target;

  /**
   * Each clickable view is held here separately from the fragment's fields so unbind can still
   * remove its listener after those fields are nulled.
   */
  private View avatarClickable;
  private View myorderClickable;
  private View myaccountClickable;
  private View myapplyClickable;
  private View msgClickable;
  private View myprofileClickable;
  private View familyarchivesClickable;
  private View myhealthClickable;
  private View myactivityClickable;
  private View myfoodClickable;
  private View mydeviceClickable;
  private View feedbackClickable;
  private View versionLlClickable;
  private View settingClickable;
  private View myfatieClickable;

  /**
   * Every lookup is required: if the layout lacks any of these IDs, or a view has a different
   * type, the constructor throws and names the field or method given in the description string.
   */
  @UiThread
  public TabMyFragment_ViewBinding(TabMyFragment target, View source) {
    this.target = target;

    // Views used only as fields are looked up and cast in one step.
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    target.MainFunctionLayout = Utils.findRequiredViewAsType(source, R.id.main_function_layout, "field 'MainFunctionLayout'", LinearLayout.class);
    // Views that are both a field and a click target are found once as a plain View, then cast for
    // the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarClickable = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run its
    // re-enable step, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.myorder_tv, "field 'myorderTv' and method 'onViewClicked'");
    target.myorderTv = Utils.castView(view1, R.id.myorder_tv, "field 'myorderTv'", TextView.class);
    myorderClickable = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.myaccount_tv, "field 'myaccountTv' and method 'onViewClicked'");
    target.myaccountTv = Utils.castView(view2, R.id.myaccount_tv, "field 'myaccountTv'", TextView.class);
    myaccountClickable = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.myapply_tv, "field 'myapplyTv' and method 'onViewClicked'");
    target.myapplyTv = Utils.castView(view3, R.id.myapply_tv, "field 'myapplyTv'", TextView.class);
    myapplyClickable = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.msg_tv, "field 'msgTv' and method 'onViewClicked'");
    target.msgTv = Utils.castView(view4, R.id.msg_tv, "field 'msgTv'", ImageView.class);
    msgClickable = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.myprofile_tv, "field 'myprofileTv' and method 'onViewClicked'");
    target.myprofileTv = Utils.castView(view5, R.id.myprofile_tv, "field 'myprofileTv'", TextView.class);
    myprofileClickable = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.familyarchives_tv, "field 'familyarchivesTv' and method 'onViewClicked'");
    target.familyarchivesTv = Utils.castView(view6, R.id.familyarchives_tv, "field 'familyarchivesTv'", TextView.class);
    familyarchivesClickable = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.myhealth_tv, "field 'myhealthTv' and method 'onViewClicked'");
    target.myhealthTv = Utils.castView(view7, R.id.myhealth_tv, "field 'myhealthTv'", TextView.class);
    myhealthClickable = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // optionalLayout is a field only; it gets no click listener, so taps on it are not routed to
    // onViewClicked.
    target.optionalLayout = Utils.findRequiredViewAsType(source, R.id.optional_layout, "field 'optionalLayout'", LinearLayout.class);
    View view8 = Utils.findRequiredView(source, R.id.myactivity_tv, "field 'myactivityTv' and method 'onViewClicked'");
    target.myactivityTv = Utils.castView(view8, R.id.myactivity_tv, "field 'myactivityTv'", TextView.class);
    myactivityClickable = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view9 = Utils.findRequiredView(source, R.id.myfood_tv, "field 'myFoodTv' and method 'onViewClicked'");
    target.myFoodTv = Utils.castView(view9, R.id.myfood_tv, "field 'myFoodTv'", TextView.class);
    myfoodClickable = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view10 = Utils.findRequiredView(source, R.id.mydevice_tv, "field 'mydeviceTv' and method 'onViewClicked'");
    target.mydeviceTv = Utils.castView(view10, R.id.mydevice_tv, "field 'mydeviceTv'", TextView.class);
    mydeviceClickable = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view11 = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedbackTv' and method 'onViewClicked'");
    target.feedbackTv = Utils.castView(view11, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    feedbackClickable = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view12 = Utils.findRequiredView(source, R.id.version_ll, "field 'versionLl' and method 'onViewClicked'");
    target.versionLl = Utils.castView(view12, R.id.version_ll, "field 'versionLl'", LinearLayout.class);
    versionLlClickable = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // versionTv only shows text; clicks are taken by its container version_ll above.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    View view13 = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onViewClicked'");
    target.settingTv = Utils.castView(view13, R.id.setting_tv, "field 'settingTv'", TextView.class);
    settingClickable = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // myfatie_tv is bound for clicks only; the fragment has no field for it, so nothing is cast or
    // assigned.
    View view14 = Utils.findRequiredView(source, R.id.myfatie_tv, "method 'onViewClicked'");
    myfatieClickable = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMyFragment target = this.target;
    // A second call reaches here with target already null and fails instead of dereferencing the
    // listener fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer refers to the fragment whatever
    // happens next.
    this.target = null;

    // Nulling the fragment's fields lets the views be released even while the fragment instance
    // lives on.
    target.parallax = null;
    target.MainFunctionLayout = null;
    target.avatar = null;
    target.nickname = null;
    target.myorderTv = null;
    target.myaccountTv = null;
    target.myapplyTv = null;
    target.msgTv = null;
    target.myprofileTv = null;
    target.familyarchivesTv = null;
    target.myhealthTv = null;
    target.optionalLayout = null;
    target.myactivityTv = null;
    target.myFoodTv = null;
    target.mydeviceTv = null;
    target.feedbackTv = null;
    target.versionLl = null;
    target.versionTv = null;
    target.settingTv = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // Listeners are removed as well as dropped so the views stop holding callbacks that point back
    // at the fragment.
    avatarClickable.setOnClickListener(null);
    avatarClickable = null;
    myorderClickable.setOnClickListener(null);
    myorderClickable = null;
    myaccountClickable.setOnClickListener(null);
    myaccountClickable = null;
    myapplyClickable.setOnClickListener(null);
    myapplyClickable = null;
    msgClickable.setOnClickListener(null);
    msgClickable = null;
    myprofileClickable.setOnClickListener(null);
    myprofileClickable = null;
    familyarchivesClickable.setOnClickListener(null);
    familyarchivesClickable = null;
    myhealthClickable.setOnClickListener(null);
    myhealthClickable = null;
    myactivityClickable.setOnClickListener(null);
    myactivityClickable = null;
    myfoodClickable.setOnClickListener(null);
    myfoodClickable = null;
    mydeviceClickable.setOnClickListener(null);
    mydeviceClickable = null;
    feedbackClickable.setOnClickListener(null);
    feedbackClickable = null;
    versionLlClickable.setOnClickListener(null);
    versionLlClickable = null;
    settingClickable.setOnClickListener(null);
    settingClickable = null;
    // myfatieClickable is cleared like the others even though the fragment never held a field for
    // it.
    myfatieClickable.setOnClickListener(null);
    myfatieClickable = null;
  }
}
