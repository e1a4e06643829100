/*
 * Guide pager that cycles through three images and builds a matching row of indicator dots.
 * getCount reports Integer.MAX_VALUE so the pager can keep scrolling. Every position maps onto one
 * of three prebuilt ImageViews by position modulo three. The constructor adds the dots to the
 * given group with the first one highlighted, and setImageBackground moves the highlight.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.secretary.R;

public class MyLoginAdapter extends PagerAdapter {

    Context context;
    private ImageView[] mImageViews;
    private int[] imgIdArray = {R.mipmap.yindao1, R.mipmap.yindao2, R.mipmap.yindao3};
    /**
     * Indicator dots, one per image, in the same order as imgIdArray.
     */
    private ImageView[] tips;

    /**
     * 构造函数
     */
    public MyLoginAdapter(Context context, ViewGroup group) {
        tips = new ImageView[imgIdArray.length];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.mipmap.login_big);
            } else {
                tips[i].setBackgroundResource(R.mipmap.login_small);
            }

            // When the dot is added to the group, these wrap-content params with 15-pixel margins
            // replace the 20 by 20 params set above.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin = 15;
            layoutParams.bottomMargin = 15;
            group.addView(imageView, layoutParams);
        }


        mImageViews = new ImageView[imgIdArray.length];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(context);
            mImageViews[i] = imageView;
            imageView.setBackgroundResource(imgIdArray[i]);
        }
    }

    @Override
    public int getCount() {
        // An effectively endless count; for example, position 4 maps to image index 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so the page key and the page view are the
        // same object.
        return view == object;
    }

    /**
     * Removes the shared instance for the position's remainder. For example, position 4 removes
     * mImageViews[1], the same view used by positions 1 and 7.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(mImageViews[position % mImageViews.length]);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // Positions with the same remainder share one ImageView instance, so it is detached from
        // any current parent before being added.
        try {
            ImageView imageView = mImageViews[position % mImageViews.length];
            if (imageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            ((ViewPager) view).addView(imageView, 0);
        } catch (Exception e) {
        }
        // The view is returned even when adding it failed, because the catch block discards the
        // exception.
        return mImageViews[position % mImageViews.length];
    }


    /**
     * 切换圆点背景
     */
    public void setImageBackground(int position) {
        // Expects an index from 0 to 2. A raw pager position of 3 or more matches no dot and
        // leaves every dot small, so a looping position needs reducing modulo three first.
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.mipmap.login_big);
            } else {
                tips[i].setBackgroundResource(R.mipmap.login_small);
            }
        }
    }
}
