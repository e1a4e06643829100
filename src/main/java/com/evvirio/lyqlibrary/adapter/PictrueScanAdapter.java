/*
 * Feeds a ViewPager with full-screen photo pages. Each page is inflated fresh in instantiateItem,
 * gets its image loaded by Glide into a PhotoView, and is added to the pager container.
 * destroyItem removes that same view again, and isViewFromObject works because the view itself is
 * the key object that is returned. A tap on the photo or beside it finishes the hosting activity,
 * so the activity is kept rather than a plain context.
 */
package com.evvirio.lyqlibrary.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvirio.lyqlibrary.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictrueScanAdapter extends PagerAdapter {
    private List<String> list;
    private Activity context;

    public PictrueScanAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough to match a page to its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent leaves the view detached so that addView below can attach
        // it; the XML root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.pictrue_scan_item, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        Glide.with(context).load(R.mipmap.image_default).into(photoView);

        // Both callbacks close the activity, so tapping the photo or the area around it leaves the
        // viewer.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                context.finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                context.finish();
            }
        });
        container.addView(view);
        return view;
    }


}
