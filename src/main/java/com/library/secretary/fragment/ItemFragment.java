/*
 * Shows the "arg" string from the fragment's arguments in a single TextView.
 */
package com.library.secretary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.secretary.R;

public class ItemFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_item,container,false);
        // Arguments must be set before display; with none, getArguments() returns null and this
        // call throws.
        String text = getArguments().getString("arg");
        TextView textView = (TextView)view.findViewById(R.id.textview);
        textView.setText(text);
        return view;
    }
}
