/*
 * Links AddFamilyMemberStep2Activity to its layout. The constructor finds twenty-two views by id,
 * stores them in the activity's fields and attaches a click listener to nine of them: eight rows
 * and the delete button. Every listener passes the tapped view to the same onViewClicked(View), so
 * that one handler must tell the sources apart from its argument. unbind clears all twenty-two
 * fields and removes the nine listeners, in that order, and can run only once.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class AddFamilyMemberStep2Activity_ViewBinding implements Unbinder {
  private AddFamilyMemberStep2Activity target;

  /**
   * This and the eight fields below hold the clickable views so that unbind can remove their
   * listeners after the activity's fields are cleared.
   */
  private View view7f080122;

  private View view7f0802ef;

  private View view7f080045;

  private View view7f080091;

  private View view7f08042b;

  private View view7f0802bd;

  private View view7f080127;

  private View view7f080041;

  private View view7f080118;

  @UiThread
  public AddFamilyMemberStep2Activity_ViewBinding(AddFamilyMemberStep2Activity target) {
    // The one-argument form searches the whole window decor view, so it works only once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberStep2Activity_ViewBinding(AddFamilyMemberStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change that drops or retypes a view fails here at bind time rather than
    // later.
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Views that need both a field and a listener are found first and cast second; the description
    // names both the field and the method, so an error message says which binding broke.
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    // Kept only for unbind; the listener below calls through target, so it must be detached before
    // the activity is released.
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewline and line are bound as plain View with no type check, since only View methods are
    // needed on them.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    // The ID-card row gets a field but no listener, unlike the ID-card type row further down, so
    // taps on it never reach onViewClicked.
    target.idCardLayout = Utils.findRequiredViewAsType(source, R.id.idCard_layout, "field 'idCardLayout'", LinearLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    view7f080045 = view;
    // Same pattern as the name row: the birthday row passes itself to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tel_layout, "field 'telLayout' and method 'onViewClicked'");
    target.telLayout = Utils.castView(view, R.id.tel_layout, "field 'telLayout'", LinearLayout.class);
    view7f08042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The service-address row is found after its text and the line view above it; order among
    // these lookups does not matter, since each is independent.
    view = Utils.findRequiredView(source, R.id.service_address_layout, "field 'serviceAddressLayout' and method 'onViewClicked'");
    target.serviceAddressLayout = Utils.castView(view, R.id.service_address_layout, "field 'serviceAddressLayout'", LinearLayout.class);
    view7f0802bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relationshipTv = Utils.findRequiredViewAsType(source, R.id.relationship_tv, "field 'relationshipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relationship_layout, "field 'relationshipLayout' and method 'onViewClicked'");
    target.relationshipLayout = Utils.castView(view, R.id.relationship_layout, "field 'relationshipLayout'", LinearLayout.class);
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button shares the single row handler, so the same onViewClicked(View) also covers
    // deletion.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardTypeTv = Utils.findRequiredViewAsType(source, R.id.idCard_type_tv, "field 'idCardTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCard_type_layout, "field 'idCardTypeLayout' and method 'onViewClicked'");
    target.idCardTypeLayout = Utils.castView(view, R.id.idCard_type_layout, "field 'idCardTypeLayout'", LinearLayout.class);
    view7f080118 = view;
    // The ID-card type row is the last of the nine views wired to onViewClicked.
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
    AddFamilyMemberStep2Activity target = this.target;
    // Clearing target before anything else makes a repeat call throw instead of touching an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty-two fields set in the constructor is nulled, so the activity keeps no
    // views after unbind.
    target.hintTv = null;
    target.nameTv = null;
    target.nameLayout = null;
    target.viewline = null;
    target.idCardTv = null;
    target.idCardLayout = null;
    target.sexTv = null;
    target.sexLayout = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.addressTv = null;
    target.addressLayout = null;
    target.telTv = null;
    target.telLayout = null;
    target.serviceAddressTv = null;
    target.line = null;
    target.serviceAddressLayout = null;
    target.relationshipTv = null;
    target.relationshipLayout = null;
    target.deleteBtn = null;
    target.idCardTypeTv = null;
    target.idCardTypeLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the listener classes.
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
    view7f08042b.setOnClickListener(null);
    view7f08042b = null;
    view7f0802bd.setOnClickListener(null);
    view7f0802bd = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
  }
}
