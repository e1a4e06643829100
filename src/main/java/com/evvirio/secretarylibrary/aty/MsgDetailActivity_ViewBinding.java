/*
 * Finds the four views of MsgDetailActivity by resource id, assigns them to its fields, and clears
 * them again in unbind. The short constructor searches the activity's decor view, and the long one
 * searches a root view the caller gives. unbind forgets the activity before clearing, so a second
 * call throws.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // The decor view holds the layout only after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so the layout
    // and these fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // The activity reference was set to null on the first unbind, so reaching here with null means
    // unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any later use of these fields in the activity throws a NullPointerException.
    target.title = null;
    target.timeTv = null;
    target.content = null;
    target.contentLayout = null;
  }
}
