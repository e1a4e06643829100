/*
 * Supplies one page for a pager: newInstance stores the given string in mContent, and onCreateView
 * builds a plain ImageView in code, with no layout file, that shows the same mipmap background on
 * every instance.
 */
package com.library.secretary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.secretary.R;

public final class ViewpagerFragment extends Fragment {

    private String mContent;

    public static ViewpagerFragment newInstance(String s) {
        ViewpagerFragment fragment = new ViewpagerFragment();
        fragment.mContent = s;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The image fills the parent's width and wraps its content height, using LinearLayout
        // parameters.
        ImageView view = new ImageView(inflater.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBackgroundResource(R.mipmap.yindao1);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
