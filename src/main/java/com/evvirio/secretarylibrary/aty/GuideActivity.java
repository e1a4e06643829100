/*
 * Shows a full-screen pager of guide images with a row of dots marking the current page, and opens
 * MainActivity when either the skip view or the finish view is clicked. The image array ints sets
 * both the pager adapter's pages and the number of dots. onPageSelected redraws the dots and shows
 * the finish view only on the last page. addDotView rebuilds the whole dot row each time and
 * refills viewList, so its indices match page positions.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.GuidePagerAdapter;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/secretarylibrary/GuideActivity")
public class GuideActivity extends BaseActivity {
    private TextView goMain, jump;
    /**
     * One entry per page; with a single entry, page 0 is also the last page, but goMain only
     * appears after onPageSelected fires.
     */
    private int[] ints = {R.mipmap.image_default};
    private LinearLayout layout_2;
    private ViewPager viewPager;
    private List<View> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes come before setContentView, since requestWindowFeature must be
        // called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        init();
    }

    private void init() {
       jump = findViewById(R.id.jump);
        goMain = findViewById(R.id.goMain);
        layout_2 = findViewById(R.id.layout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuidePagerAdapter(mContext, ints));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                addDotView(mContext, ints, layout_2, position);
                // For example, with three images only position 2 shows goMain; INVISIBLE keeps its
                // space in the layout.
                if (position == ints.length - 1) {
                    goMain.setVisibility(View.VISIBLE);
                } else {
                    goMain.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the starting page, so the first dot is marked here; an
        // empty array gets no dots.
        if (ints.length > 0) {
            addDotView(mContext, ints, layout_2, 0);
        }
        jump.setOnClickListener(onClickListener);
        goMain.setOnClickListener(onClickListener);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Both views lead to MainActivity, and finish removes the guide from the back stack.
            if (id == R.id.jump) {
                startActy(MainActivity.class);
                finish();
            } else if (id == R.id.goMain) {
                startActy(MainActivity.class);
                finish();
            }
        }
    };

    /**
     * Removes the old dots, then adds one 6dp dot per image with a 5dp left margin after the
     * first. It then gives the dot at postion the selected background, so postion must be below
     * ints.length.
     */
    private void addDotView(Context mcontext, int[] ints, LinearLayout layout, int postion) {
        layout.removeAllViews();
        viewList.clear();
        for (int i = 0; i < ints.length; i++) {
            View view = new View(mcontext);
            view.setBackgroundResource(R.drawable.dotview_nor);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CeleryDisplayUtils.dip2px(mcontext, 6), CeleryDisplayUtils.dip2px(mcontext, 6));
            if (i > 0) {
                layoutParams.setMargins(CeleryDisplayUtils.dip2px(mcontext, 5), 0, 0, 0);
            }
            view.setLayoutParams(layoutParams);
            viewList.add(view);
            layout.addView(view);
        }
        if (ints.length > 0) {
            viewList.get(postion).setBackgroundResource(R.drawable.dotview_nel);
        }
    }
}
