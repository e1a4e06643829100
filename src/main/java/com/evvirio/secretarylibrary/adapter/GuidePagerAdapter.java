/*
 * Pages through a fixed array of image resources and inflates one image view per page.
 * instantiateItem adds the view to the container and returns that same view as the page key. That
 * is why isViewFromObject compares by identity and destroyItem removes the key as a view.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirio.secretarylibrary.R;

public class GuidePagerAdapter extends PagerAdapter {

    private Context context;

    private int[] imageResIds;

    public GuidePagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // The page count is the array length. Positions passed to instantiateItem therefore stay
        // within the array's bounds.
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with no parent and then added to the container explicitly a few
        // lines below.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_viewpager_banner_item, null);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(imageResIds[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(((View) object));
    }
}
