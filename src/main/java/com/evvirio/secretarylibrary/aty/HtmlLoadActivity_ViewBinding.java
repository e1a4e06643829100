/*
 * Butter Knife binding for HtmlLoadActivity. The constructor looks up seven required views under a
 * root view and stores them in the activity's fields. It routes clicks on the play image, like
 * text and share text to the activity's single onViewClicked. unbind later clears those fields and
 * detaches the three click listeners, using the view references kept here, and it may run only
 * once per binding.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.webview.X5WebView;

public class HtmlLoadActivity_ViewBinding implements Unbinder {
  private HtmlLoadActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f0c0206;

  private View view7f0c0172;

  private View view7f0c02a1;

  @UiThread
  public HtmlLoadActivity_ViewBinding(HtmlLoadActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlLoadActivity_ViewBinding(final HtmlLoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so a layout change breaks binding at startup.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.yuyinLayout = Utils.findRequiredViewAsType(source, R.id.yuyinLayout, "field 'yuyinLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.playImage, "field 'playImage' and method 'onViewClicked'");
    target.playImage = Utils.castView(view, R.id.playImage, "field 'playImage'", ImageView.class);
    view7f0c0206 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler, which must tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.like_tv, "field 'likeTv' and method 'onViewClicked'");
    target.likeTv = Utils.castView(view, R.id.like_tv, "field 'likeTv'", TextView.class);
    view7f0c0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    view7f0c02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Lslayout = Utils.findRequiredViewAsType(source, R.id.ls_layout, "field 'Lslayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlLoadActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's reference first, then nulls each view field on the local copy of the
    // activity.
    this.target = null;

    target.webView = null;
    target.yuyinLayout = null;
    target.playImage = null;
    target.progressbar = null;
    target.likeTv = null;
    target.shareTv = null;
    target.Lslayout = null;

    // Detaches each listener so the anonymous listeners, which capture target, no longer reach the
    // activity through the views.
    view7f0c0206.setOnClickListener(null);
    view7f0c0206 = null;
    view7f0c0172.setOnClickListener(null);
    view7f0c0172 = null;
    view7f0c02a1.setOnClickListener(null);
    view7f0c02a1 = null;
  }
}
