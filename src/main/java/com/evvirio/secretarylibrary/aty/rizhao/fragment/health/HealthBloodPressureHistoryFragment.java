/*
 * Shows the blood-pressure history screen. onCreateView inflates the layout only once, keeps it in
 * fview and calls the empty init hook, then binds again on every call so that onDestroyView can
 * release the latest Unbinder.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.fragment.BaseFragment;

public class HealthBloodPressureHistoryFragment extends BaseFragment {

    private View fview;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips inflation and init whenever the view is recreated.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_health_blood_pressure_history, container, false);
            ButterKnife.bind(this, fview);
            init();
        }
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void init() {
    }
}
