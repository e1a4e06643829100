/*
 * Binds eleven views of MyActivity, the avatar, the name, seven radio buttons, the radio group and
 * the pager, by looking each one up by id under a root view and writing it into the activity's
 * fields. unbind sets all eleven fields to null and refuses to run a second time.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // naming the field in the message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.personalCenter = Utils.findRequiredViewAsType(source, R.id.personal_center, "field 'personalCenter'", RadioButton.class);
    target.myTimeCoin = Utils.findRequiredViewAsType(source, R.id.my_time_coin, "field 'myTimeCoin'", RadioButton.class);
    target.myThemeActivity = Utils.findRequiredViewAsType(source, R.id.my_theme_activity, "field 'myThemeActivity'", RadioButton.class);
    target.mahjongService = Utils.findRequiredViewAsType(source, R.id.mahjong_service, "field 'mahjongService'", RadioButton.class);
    target.myFood = Utils.findRequiredViewAsType(source, R.id.my_food, "field 'myFood'", RadioButton.class);
    target.myPhysicalTherapy = Utils.findRequiredViewAsType(source, R.id.my_physical_therapy, "field 'myPhysicalTherapy'", RadioButton.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.personalCenter = null;
    target.myTimeCoin = null;
    target.myThemeActivity = null;
    target.mahjongService = null;
    target.myFood = null;
    target.myPhysicalTherapy = null;
    target.exit = null;
    target.group = null;
    target.viewPager = null;
  }
}
