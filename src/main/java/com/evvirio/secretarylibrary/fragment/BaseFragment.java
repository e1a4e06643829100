/*
 * Gives fragments the host activity as mContext and a stream of lifecycle events for RxLifecycle.
 * Each callback pushes its FragmentEvent into one BehaviorSubject. lifecycle(), bindUntilEvent and
 * bindToLifecycle all read from that subject, so a bound subscription ends when its matching event
 * is pushed.
 */
package com.evvirio.secretarylibrary.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the library's fragments: the host activity as mContext, Rx requests bound to the
 * fragment's lifecycle, and screen starts.
 */
public class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Set in onAttach and null before it, so addExtraView and startActy only work on an attached
     * fragment.
     */
    protected Activity mContext;

    /**
     * Keeps the latest event and replays it to each new subscriber, which lets bindToLifecycle
     * choose the right end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        // Start-up events are pushed after super, once the fragment has reached that state.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are pushed before super, so bound streams are disposed while the views
        // and context are still valid.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        // hide() returns a read-only view, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event opposite the latest one. A stream subscribed after RESUME
        // ends at PAUSE, after START at STOP, and after CREATE_VIEW at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Puts a status-bar-high spacer at the top of the layout, for pages drawn under the status bar.
     */
    protected void addExtraView(LinearLayout layout) {
        View view = new View(mContext);
        // The spacer matches the parent's width and takes the status bar height, in pixels, from
        // CeleryDisplayUtils.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CeleryDisplayUtils.getStatusBarHeight(mContext)));
        // Index 0 places the spacer above every existing child.
        layout.addView(view, 0);
    }

    protected void startActy(Class c) {
        // Starts the activity with no extras or flags.
        startActivity(new Intent(mContext, c));
    }
}
