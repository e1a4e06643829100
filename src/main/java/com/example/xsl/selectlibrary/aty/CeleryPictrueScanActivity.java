/*
 * Opens a full-screen black pager of zoomable pictures, loaded with Glide, one page per entry of
 * the data list, starting at the given index. When a thumbnail list is passed and its entry
 * differs from the full picture, that thumbnail is shown while the picture loads. A tap on or
 * outside a picture closes the activity.
 */
package com.example.xsl.selectlibrary.aty;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full screen pictures to swipe through, from "data" (paths or URLs) at "indexPostion"; a tap
 * closes.
 */
public class CeleryPictrueScanActivity extends AppCompatActivity {

    /**
     * Intent keys. SelectLibrary.ScanBuilder.start writes all three.
     */
    public static final String EXTRA_POSITION = "indexPostion";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_THUMBS = "thumbs";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing data extra gives an empty list, so the pager shows no pages instead of failing
        // on size().
        final List<String> pictures = getIntent().getSerializableExtra(EXTRA_DATA) == null
                ? new ArrayList<String>() : (List<String>) getIntent().getSerializableExtra(EXTRA_DATA);
        // May be null, and instantiateItem checks for that before use.
        final List<String> thumbs = (List<String>) getIntent().getSerializableExtra(EXTRA_THUMBS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(CeleryPictrueScanActivity.this);
                // The thumbnail request is added only when a thumbnail exists at this index and
                // differs from the picture. When no normal pictures are given, ScanBuilder sends
                // the thumbnails as the data too. Both lists then match, and each picture loads
                // once without a redundant thumbnail.
                if (thumbs != null && position < thumbs.size() && !thumbs.get(position).equals(pictures.get(position))) {
                    Glide.with(CeleryPictrueScanActivity.this).load(pictures.get(position))
                            .thumbnail(Glide.with(CeleryPictrueScanActivity.this).load(thumbs.get(position)))
                            .into(photoView);
                } else {
                    Glide.with(CeleryPictrueScanActivity.this).load(pictures.get(position)).into(photoView);
                }
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }

                    @Override
                    public void onOutsidePhotoTap() {
                        finish();
                    }
                });
                // The page view itself is returned as the key object: isViewFromObject compares it
                // by identity, and destroyItem removes it.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Called after setAdapter, because the page index is checked against the adapter's count.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
