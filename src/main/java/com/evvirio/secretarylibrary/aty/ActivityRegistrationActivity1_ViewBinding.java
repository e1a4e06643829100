/*
 * Finds each form view in the source tree, casts it to its field's type and stores it on the
 * activity, and fails with a message naming the field if a view is missing or has the wrong type.
 * The four clickable views also get debouncing click listeners and are kept in fields so that
 * unbind can detach them. The one-argument constructor searches the window's decor view, so it
 * needs the layout to be set already. unbind clears the fields and listeners once and throws if
 * called again.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

/**
 * Binds the form views into the activity's fields. Clicks on add-person, sex, address and submit
 * all go to onViewClicked.
 */
public class ActivityRegistrationActivity1_ViewBinding implements Unbinder {
  private ActivityRegistrationActivity1 target;

  /**
   * All four view fields hold a clickable view so that unbind can remove its listener. Apart from
   * their names they play the same role.
   */
  private View view2131492927;

  private View sexTvClick;

  private View view2131492934;

  private View view2131493581;

  @UiThread
  public ActivityRegistrationActivity1_ViewBinding(ActivityRegistrationActivity1 target) {
    // Uses the window's decor view as the search root, which works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistrationActivity1_ViewBinding(final ActivityRegistrationActivity1 target,
      View source) {
    this.target = target;

    View view;
    target.applyNameEdt = Utils.findRequiredViewAsType(source, R.id.apply_name_edt, "field 'applyNameEdt'", EditText.class);
    // Lookup and cast are separate steps, so the same view can be stored in the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.add_person_iv, "field 'addPersonIv' and method 'onViewClicked'");
    target.addPersonIv = Utils.castView(view, R.id.add_person_iv, "field 'addPersonIv'", ImageView.class);
    view2131492927 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onViewClicked'");
    target.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
    sexTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    view2131492934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.communityTv = Utils.findRequiredViewAsType(source, R.id.community_tv, "field 'communityTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", EditText.class);
    target.applyContentTv = Utils.findRequiredViewAsType(source, R.id.apply_content_tv, "field 'applyContentTv'", EditText.class);
    target.emsCountTv = Utils.findRequiredViewAsType(source, R.id.ems_count_tv, "field 'emsCountTv'", TextView.class);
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
    ActivityRegistrationActivity1 target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyNameEdt = null;
    target.addPersonIv = null;
    target.sexTv = null;
    target.idCardEdt = null;
    target.addressTv = null;
    target.communityTv = null;
    target.telTv = null;
    target.applyContentTv = null;
    target.emsCountTv = null;
    target.submit = null;

    // Removing the listeners drops the references the views hold back to the activity.
    view2131492927.setOnClickListener(null);
    view2131492927 = null;
    sexTvClick.setOnClickListener(null);
    sexTvClick = null;
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131493581.setOnClickListener(null);
    view2131493581 = null;
  }
}
