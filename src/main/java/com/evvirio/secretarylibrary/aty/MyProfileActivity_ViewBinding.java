/*
 * Fills MyProfileActivity's view fields from the views under a root view and gives the clickable
 * rows click listeners. Those listeners forward to the activity's onViewClicked, or to onClick for
 * the id-card type label and row. The constructor looks up each required id, casting to the
 * expected type. It keeps every view that got a listener in its own field so that unbind can
 * detach the listener later. unbind is meant to run once: it clears the activity's view fields,
 * removes all thirteen listeners and drops the held views. A second call throws
 * IllegalStateException.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.widgets.CircleImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null also marks the binding as
   * already cleared.
   */
  private MyProfileActivity target;

  /**
   * Views like this one are held only so unbind can remove their click listeners. There is one
   * field per view that gets a listener in the constructor.
   */
  private View avatarLayoutClickView;

  private View nicknameLayoutClickView;

  private View sexLayoutZvClickView;

  private View birthdayLayoutZvClickView;

  private View telLayoutClickView;

  private View nameLayoutClickView;

  private View idCardLayoutClickView;

  private View sexLayoutClickView;

  private View birthdayLayoutClickView;

  private View addressLayoutClickView;

  private View serviceAddressLayoutClickView;

  private View idCardTypeTvClickView;

  private View idCardTypeLayoutClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched once, cast into
    // the field, remembered for unbind, then given its listener.
    View view;
    // The layout id goes into the field layout_2 even though the description says 'layout'. The
    // description string is only used in the error raised when the view is missing.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    // The description names both the field and the handler, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    avatarLayoutClickView = view;
    // The debouncing listener swallows taps that arrive in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every profile row goes to the same onViewClicked, which must tell the rows apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onViewClicked'");
    target.nicknameLayout = Utils.castView(view, R.id.nickname_layout, "field 'nicknameLayout'", LinearLayout.class);
    nicknameLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two divider views are kept as plain View with no type cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // The _zv sex and birthday rows are bound separately from sexTv/sexLayout and
    // birthdayTv/birthdayLayout further down. Every lookup is required, so the layout must contain
    // both sets.
    target.sexTvZv = Utils.findRequiredViewAsType(source, R.id.sex_tv_zv, "field 'sexTvZv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout_zv, "field 'sexLayoutZv' and method 'onViewClicked'");
    target.sexLayoutZv = Utils.castView(view, R.id.sex_layout_zv, "field 'sexLayoutZv'", LinearLayout.class);
    sexLayoutZvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTvZv = Utils.findRequiredViewAsType(source, R.id.birthday_tv_zv, "field 'birthdayTvZv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout_zv, "field 'birthdayLayoutZv' and method 'onViewClicked'");
    target.birthdayLayoutZv = Utils.castView(view, R.id.birthday_layout_zv, "field 'birthdayLayoutZv'", LinearLayout.class);
    birthdayLayoutZvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tel_layout, "field 'telLayout' and method 'onViewClicked'");
    target.telLayout = Utils.castView(view, R.id.tel_layout, "field 'telLayout'", LinearLayout.class);
    telLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    nameLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCard_layout, "field 'idCardLayout' and method 'onViewClicked'");
    target.idCardLayout = Utils.castView(view, R.id.idCard_layout, "field 'idCardLayout'", LinearLayout.class);
    idCardLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    sexLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    birthdayLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_address_layout, "field 'serviceAddressLayout' and method 'onViewClicked'");
    target.serviceAddressLayout = Utils.castView(view, R.id.service_address_layout, "field 'serviceAddressLayout'", LinearLayout.class);
    serviceAddressLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field and its id share this spelling. The view gets no listener.
    target.memberLaypot = Utils.findRequiredViewAsType(source, R.id.member_laypot, "field 'memberLaypot'", LinearLayout.class);
    // Both the id-card type label and its row go to onClick instead of onViewClicked, so onClick
    // can receive either view.
    view = Utils.findRequiredView(source, R.id.idCard_type_tv, "field 'idCardTypeTv' and method 'onClick'");
    target.idCardTypeTv = Utils.castView(view, R.id.idCard_type_tv, "field 'idCardTypeTv'", TextView.class);
    idCardTypeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCard_type_layout, "field 'idCardTypeLayout' and method 'onClick'");
    target.idCardTypeLayout = Utils.castView(view, R.id.idCard_type_layout, "field 'idCardTypeLayout'", LinearLayout.class);
    idCardTypeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and then nulls the field before clearing anything. A second unbind
    // therefore hits the null check and throws instead of running again.
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the activity's references to every bound view, including the divider and header
    // views that have no listener.
    target.layout_2 = null;
    target.avatar = null;
    target.avatarLayout = null;
    target.nicknameTv = null;
    target.nicknameLayout = null;
    target.line1 = null;
    target.line2 = null;
    target.sexTvZv = null;
    target.sexLayoutZv = null;
    target.birthdayTvZv = null;
    target.birthdayLayoutZv = null;
    target.telTv = null;
    target.telLayout = null;
    target.nameTv = null;
    target.nameLayout = null;
    target.idCardTv = null;
    target.idCardLayout = null;
    target.sexTv = null;
    target.sexLayout = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.addressTv = null;
    target.addressLayout = null;
    target.serviceAddressTv = null;
    target.serviceAddressLayout = null;
    target.memberLaypot = null;
    target.idCardTypeTv = null;
    target.idCardTypeLayout = null;

    // These fields are all non-null here because the constructor set each one or threw. Removing
    // the listener also drops the listener's reference to the activity.
    avatarLayoutClickView.setOnClickListener(null);
    avatarLayoutClickView = null;
    nicknameLayoutClickView.setOnClickListener(null);
    nicknameLayoutClickView = null;
    sexLayoutZvClickView.setOnClickListener(null);
    sexLayoutZvClickView = null;
    birthdayLayoutZvClickView.setOnClickListener(null);
    birthdayLayoutZvClickView = null;
    telLayoutClickView.setOnClickListener(null);
    telLayoutClickView = null;
    nameLayoutClickView.setOnClickListener(null);
    nameLayoutClickView = null;
    idCardLayoutClickView.setOnClickListener(null);
    idCardLayoutClickView = null;
    sexLayoutClickView.setOnClickListener(null);
    sexLayoutClickView = null;
    birthdayLayoutClickView.setOnClickListener(null);
    birthdayLayoutClickView = null;
    addressLayoutClickView.setOnClickListener(null);
    addressLayoutClickView = null;
    serviceAddressLayoutClickView.setOnClickListener(null);
    serviceAddressLayoutClickView = null;
    idCardTypeTvClickView.setOnClickListener(null);
    idCardTypeTvClickView = null;
    idCardTypeLayoutClickView.setOnClickListener(null);
    idCardTypeLayoutClickView = null;
  }
}
