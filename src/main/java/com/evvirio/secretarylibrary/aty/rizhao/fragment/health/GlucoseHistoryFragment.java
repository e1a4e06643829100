/*
 * Shows the blood-glucose history screen by inflating fragment_glucose_history without attaching
 * it to the container; it keeps no state.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvirio.secretarylibrary.R;

/**
 * 血糖历史记录
 */
public class GlucoseHistoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_glucose_history,container,false);
    }
}
