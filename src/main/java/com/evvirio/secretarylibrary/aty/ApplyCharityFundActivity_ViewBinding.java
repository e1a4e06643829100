/*
 * Binds the views of an ApplyCharityFundActivity form to the activity's fields and sends clicks on
 * twelve of them to the activity's single onViewClicked method, then undoes all of this in unbind.
 * The one-argument constructor passes the window's decor view to the two-argument one, which looks
 * up each view by resource id and casts it to the field's type. Each clickable view is also kept
 * in a field of this object so that unbind can later detach its listener. unbind clears the
 * activity's fields and every listener, and it may run only once.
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

public class ApplyCharityFundActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity is kept until unbind runs. A null value means the bindings were already
     * cleared, and unbind checks for that.
     */
    private ApplyCharityFundActivity target;
    /**
     * Each of these twelve fields holds one clickable view, so unbind can remove that view's
     * listener after the activity's own field has been nulled.
     */
    private View view7f0c003f;
    private View view7f0c029f;
    private View view7f0c0046;
    private View view7f0c0139;
    private View view7f0c0132;
    private View view7f0c012b;
    private View view7f0c0169;
    private View view7f0c00d4;
    private View view7f0c00aa;
    private View view7f0c0188;
    private View view7f0c01e8;
    private View view7f0c02cd;

    /**
     * Searches the whole window through its decor view. The activity's layout must already be set,
     * or the required lookups below fail.
     */
    @UiThread
    public ApplyCharityFundActivity_ViewBinding(ApplyCharityFundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root that is searched for every id. A missing id or a view of the
     * wrong type throws, and the quoted description names the field or method in that error.
     */
    @UiThread
    public ApplyCharityFundActivity_ViewBinding(final ApplyCharityFundActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable view so the untyped view can both be stored and
        // given a listener.
        View view;
        target.applyNameEdt = Utils.findRequiredViewAsType(source, R.id.apply_name_edt, "field 'applyNameEdt'", EditText.class);
        // A clickable view is found as a plain View first and then cast. The untyped reference
        // goes into a field of this object, and the typed one goes to the activity.
        view = Utils.findRequiredView(source, R.id.add_person_iv, "field 'addPersonIv' and method 'onViewClicked'");
        target.addPersonIv = Utils.castView(view, R.id.add_person_iv, "field 'addPersonIv'", ImageView.class);
        view7f0c003f = view;
        // The debouncing listener drops a further click that arrives before it is re-enabled on
        // the main thread. A quick double tap therefore runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls this same handler with itself, so the activity must
                // tell the views apart by the clicked view.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onViewClicked'");
        target.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
        view7f0c029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The text-entry fields that have no click handling are bound directly to their typed
        // field in one call.
        target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
        target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
        view7f0c0046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.communityTv = Utils.findRequiredViewAsType(source, R.id.community_tv, "field 'communityTv'", TextView.class);
        // This view is bound as an EditText even though its name ends in Tv. It is therefore
        // editable, and the layout must declare an EditText for this id.
        target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", EditText.class);
        target.applyContentEdt = Utils.findRequiredViewAsType(source, R.id.apply_content_edt, "field 'applyContentEdt'", EditText.class);
        // This view is bound only for display. It gets no listener and no field of its own here.
        target.emsCountTv = Utils.findRequiredViewAsType(source, R.id.ems_count_tv, "field 'emsCountTv'", TextView.class);
        // The image views from here to otherIv all follow the same find, cast, store and listen
        // steps, and each sends its clicks to the shared handler.
        view = Utils.findRequiredView(source, R.id.idCard_zm_iv, "field 'idCardZmIv' and method 'onViewClicked'");
        target.idCardZmIv = Utils.castView(view, R.id.idCard_zm_iv, "field 'idCardZmIv'", ImageView.class);
        view7f0c0139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.idCard_fm_iv, "field 'idCardFmIv' and method 'onViewClicked'");
        target.idCardFmIv = Utils.castView(view, R.id.idCard_fm_iv, "field 'idCardFmIv'", ImageView.class);
        view7f0c0132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.hkb_iv, "field 'hkbIv' and method 'onViewClicked'");
        target.hkbIv = Utils.castView(view, R.id.hkb_iv, "field 'hkbIv'", ImageView.class);
        view7f0c012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.jzz_iv, "field 'jzzIv' and method 'onViewClicked'");
        target.jzzIv = Utils.castView(view, R.id.jzz_iv, "field 'jzzIv'", ImageView.class);
        view7f0c0169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbz_iv, "field 'dbzIv' and method 'onViewClicked'");
        target.dbzIv = Utils.castView(view, R.id.dbz_iv, "field 'dbzIv'", ImageView.class);
        view7f0c00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cjz_iv, "field 'cjzIv' and method 'onViewClicked'");
        target.cjzIv = Utils.castView(view, R.id.cjz_iv, "field 'cjzIv'", ImageView.class);
        view7f0c00aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lsjs_iv, "field 'lsjsIv' and method 'onViewClicked'");
        target.lsjsIv = Utils.castView(view, R.id.lsjs_iv, "field 'lsjsIv'", ImageView.class);
        view7f0c0188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_iv, "field 'otherIv' and method 'onViewClicked'");
        target.otherIv = Utils.castView(view, R.id.other_iv, "field 'otherIv'", ImageView.class);
        view7f0c01e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit view also goes through onViewClicked, so submitting and picking images share
        // one dispatch point in the activity.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view7f0c02cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation so the fields and listeners
     * are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplyCharityFundActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before anything else is cleared, so an exception later in this
        // method still leaves the bindings marked as cleared.
        this.target = null;

        // Nulling the activity's fields stops it from holding these views after unbinding, and any
        // later use of them by the activity will hit null.
        target.applyNameEdt = null;
        target.addPersonIv = null;
        target.sexTv = null;
        target.idCardEdt = null;
        target.addressTv = null;
        target.communityTv = null;
        target.telTv = null;
        target.applyContentEdt = null;
        target.emsCountTv = null;
        target.idCardZmIv = null;
        target.idCardFmIv = null;
        target.hkbIv = null;
        target.jzzIv = null;
        target.dbzIv = null;
        target.cjzIv = null;
        target.lsjsIv = null;
        target.otherIv = null;
        target.submit = null;

        // Removing each listener drops the anonymous listener, which captured target. The views
        // then no longer keep the activity reachable, and the stored view is nulled afterward.
        view7f0c003f.setOnClickListener(null);
        view7f0c003f = null;
        view7f0c029f.setOnClickListener(null);
        view7f0c029f = null;
        view7f0c0046.setOnClickListener(null);
        view7f0c0046 = null;
        view7f0c0139.setOnClickListener(null);
        view7f0c0139 = null;
        view7f0c0132.setOnClickListener(null);
        view7f0c0132 = null;
        view7f0c012b.setOnClickListener(null);
        view7f0c012b = null;
        view7f0c0169.setOnClickListener(null);
        view7f0c0169 = null;
        view7f0c00d4.setOnClickListener(null);
        view7f0c00d4 = null;
        view7f0c00aa.setOnClickListener(null);
        view7f0c00aa = null;
        view7f0c0188.setOnClickListener(null);
        view7f0c0188 = null;
        view7f0c01e8.setOnClickListener(null);
        view7f0c01e8 = null;
        view7f0c02cd.setOnClickListener(null);
        view7f0c02cd = null;
    }
}
