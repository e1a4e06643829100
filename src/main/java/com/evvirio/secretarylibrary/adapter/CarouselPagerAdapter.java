/*
 * Endless banner pager: getCount reports Integer.MAX_VALUE and each page maps its position onto
 * the banner list by modulo. Each page is a fresh ImageView that loads the banner URL and reports
 * taps through BannersCallBack with the real list index.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;

import java.util.List;

/**
 * 无限轮播Adapter 图片布局方式
 */
public class CarouselPagerAdapter extends PagerAdapter {

    private List<Banners.DataBean> simpleDraweeViewList;
    private View simpleDraweeView;
    /**
     * Used by destroyItem to remove pages.
     */
    private ViewPager viewPager;

    public CarouselPagerAdapter(List<Banners.DataBean> simpleDraweeViewList, ViewPager viewPager) {
        this.simpleDraweeViewList = simpleDraweeViewList;
        this.viewPager=viewPager;
    }

    @Override
    public int getCount() {
        //无限循环方案,返回最大值
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        // The list must be non-empty, or the modulo divides by zero. With 3 banners, position 7
        // gives 7 % 3 = 1.
        int realPosition = position % simpleDraweeViewList.size();
        ImageView simpleDraweeView = new ImageView(context);

        // Fixed at 1060 by 380 dp; FIT_XY stretches the image to fill it whatever its ratio.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 1060), DensityUtil.dip2px(context, 380));
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);

        // realPosition is captured per page, so the callback gets the list index, not the large
        // pager position.
        simpleDraweeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bannersCallBack!=null){
                    bannersCallBack.onCallBack(realPosition);
                }
            }
        });

        // The URL is RiZhaoMainActivity.baseUrl followed by the banner's getUrl value.
        new GlideImageLoader().displayImage(container.getContext(), RiZhaoMainActivity.baseUrl + simpleDraweeViewList.get(realPosition).getUrl(), simpleDraweeView,"StringSignature");

        // The view itself is returned as the page key, which is why isViewFromObject compares
        // identity.
        container.addView(simpleDraweeView);
        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView((View) object);
    }

    /**
     * Optional; a tap with none set is ignored.
     */
    BannersCallBack bannersCallBack;//事件回调接口

    public void setBannersCallBack(BannersCallBack bannersCallBack) {
        this.bannersCallBack = bannersCallBack;
    }

    public interface BannersCallBack {
        void onCallBack(int position);
    }
}
