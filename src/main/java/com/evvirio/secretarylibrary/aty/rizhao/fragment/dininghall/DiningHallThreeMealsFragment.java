/*
 * Hosts a pager of child fragments that a radio group switches between, built for a
 * DiningHallMenus object passed in through the fragment arguments. newInstance stores the menus
 * under TAG_DININGHALLMENUS, and getDiningHallMenus reads them back. onCreateView inflates and
 * initialises the view only once, then binds it again on every call. init numbers the radio
 * buttons so that each checked id is also a pager index.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.DiningHallMenus;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.views.NoScrollViewPager;

import java.util.ArrayList;

public class DiningHallThreeMealsFragment extends BaseFragment {
    public static final String TAG_DININGHALLMENUS="tag_diningHallMenus";
    private View fview;
    @BindView(R.mipmap.yundong)
    RadioGroup radioGroup;
    @BindView(com.evvirio.secretarylibrary.R.id.viewPager)
    NoScrollViewPager viewPager;
    Unbinder unbinder;

    public static DiningHallThreeMealsFragment newInstance(DiningHallMenus diningHallMenus) {
        DiningHallThreeMealsFragment fragment = new DiningHallThreeMealsFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAG_DININGHALLMENUS, diningHallMenus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs a fragment built through newInstance; otherwise getArguments() returns null and this
     * call throws a NullPointerException.
     */
    public DiningHallMenus getDiningHallMenus(){
        return (DiningHallMenus) getArguments().getSerializable(TAG_DININGHALLMENUS);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fview outlives view recreation, so inflation and init run only on the first call and
        // later calls return the same view tree.
        if (fview == null) {
            fview = inflater.inflate(com.evvirio.secretarylibrary.R.layout.fragment_dining_hall_three_meals, container, false);
            ButterKnife.bind(this, fview);
            init();
        }
        // Binding again on each call stores a fresh Unbinder, and onDestroyView releases the
        // latest one.
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }

    private void init() {
        int b = 0;
        // Only RadioButton children get ids, numbered 0, 1, 2 in order, and other children use up
        // no number. For children [button, divider, button], the buttons get ids 0 and 1, which
        // match pages 0 and 1.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton button = (RadioButton) radioGroup.getChildAt(i);
                button.setId(b);
                // The first button is checked before the listener below is registered, so this
                // first check does not move the pager.
                if (b == 0) {
                    button.setChecked(true);
                }
                b++;
            }
        }

        getDiningHallMenus();
        final ArrayList<Fragment> fragmentList=new ArrayList<>();

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId equals the page index assigned in the loop above; false switches the
                // page without a scroll animation.
                viewPager.setCurrentItem(checkedId,false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
