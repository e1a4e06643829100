/*
 * Base activity that feeds each lifecycle step into a behaviour subject so Rx streams can be cut
 * off at a chosen event. On request it sets up a title bar: views found in the layout under the
 * expected id names are reused, and missing ones are built in code. The existing content view is
 * then wrapped in a vertical column below a new toolbar, with the title centred in a full-size
 * container and the actions on its right.
 */
package com.example.xsl.corelibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base screen: mContext, the title bar (toolBarInit) and the Rx lifecycle binding.
 * The title bar views are taken from the layout by id (toolbar, and in it mTitle, imageAction,
 * tvAction, container_rl); those it lacks are made here, a toolbar on top of the content.
 */
public class CeleryBaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    protected Activity mContext;
    protected Toolbar toolbar;
    protected TextView navTitleText;
    protected ImageView imageAction;
    protected TextView tvAction;
    protected RelativeLayout container_rl;

    /**
     * Holds the latest lifecycle event, so a new subscriber first sees the current state;
     * bindToLifecycle uses it to choose the matching end event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    /**
     * Call after setContentView. The back arrow finishes the screen like the back key.
     */
    protected void toolBarInit() {
        // Searches the whole window, so a toolbar anywhere in the layout is found.
        toolbar = findView(getWindow().getDecorView(), "toolbar");
        if (toolbar == null) {
            toolbar = new Toolbar(this);
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            // Only the first child of the content frame moves under the toolbar; with no child,
            // the column holds just the toolbar.
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            TypedValue tv = new TypedValue();
            // Toolbar height is the theme's action bar size in pixels, or 56 dp when the theme
            // defines none.
            int height = getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)
                    ? TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) : dp(56);
            column.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (page != null) {
                content.removeView(page);
                // Height 0 with weight 1 lets the page fill all height left below the toolbar.
                column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Views made here get no id, so a later call would not find them and would add another
        // set; call toolBarInit once per content view.
        container_rl = findView(toolbar, "container_rl");
        if (container_rl == null) {
            container_rl = new RelativeLayout(this);
            toolbar.addView(container_rl, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        navTitleText = findView(toolbar, "mTitle");
        if (navTitleText == null) {
            navTitleText = new TextView(this);
            navTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            navTitleText.setTextColor(Color.WHITE);
            navTitleText.setSingleLine();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container_rl.addView(navTitleText, lp);
        }
        tvAction = findView(toolbar, "tvAction");
        if (tvAction == null) {
            tvAction = new TextView(this);
            tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvAction.setTextColor(Color.WHITE);
            tvAction.setGravity(Gravity.CENTER);
            tvAction.setPadding(dp(12), 0, dp(12), 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container_rl.addView(tvAction, lp);
        }
        // Both actions align right in the same spot; the image starts hidden so the text action
        // shows unless a subclass reveals the image.
        imageAction = findView(toolbar, "imageAction");
        if (imageAction == null) {
            imageAction = new ImageView(this);
            imageAction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageAction.setPadding(dp(12), dp(12), dp(12), dp(12));
            imageAction.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container_rl.addView(imageAction, lp);
        }
        // An empty toolbar title keeps the toolbar's own title from showing beside the centred
        // title text.
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed means subclass overrides, such as stepping back in
                // web history, also apply to the arrow.
                onBackPressed();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findView(View parent, String name) {
        // Resolves the id by name in the app package; getIdentifier gives 0 for an unknown name,
        // and findViewById gives null when the view is not under parent.
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : (V) parent.findViewById(id);
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounded to nearest: 12 dp at density 1.5 gives 18 + 0.5 = 18.5,
        // cast to 18.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() returns a view that cannot be cast back to the subject, so only this class emits
        // events.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite the latest one: subscribed after RESUME it ends at
        // PAUSE, after CREATE at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Closing events are emitted before the super call and opening ones after it, so bound
        // streams stop before the activity tears down and start once it is ready.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
