/*
 * Collects preview settings through a fluent builder and starts CeleryPictrueScanActivity with
 * them. The position, the two picture lists and an optional source view wait on the builder. start
 * packs them into the intent and, when a view is set, launches with a scale-up animation from that
 * view.
 */
package com.example.xsl.selectlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.example.xsl.selectlibrary.aty.CeleryPictrueScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture preview: SelectLibrary.openScan(context).position(i).thumbImgs(..).normalImgs(..)
 * .withView(view).start() opens the pictures full screen, growing from the tapped view.
 */
public class SelectLibrary {

    public static ScanBuilder openScan(Context context) {
        return new ScanBuilder(context);
    }

    public static class ScanBuilder {
        private final Context context;
        private int position;
        /**
         * Both lists start empty, so start never puts a null list in the intent. The setters store
         * copies of the given lists.
         */
        private ArrayList<String> thumbImgs = new ArrayList<>();
        private ArrayList<String> normalImgs = new ArrayList<>();
        private View view;

        ScanBuilder(Context context) {
            this.context = context;
        }

        public ScanBuilder position(int position) {
            this.position = position;
            return this;
        }

        public ScanBuilder thumbImgs(List<String> imgs) {
            thumbImgs = new ArrayList<>(imgs);
            return this;
        }

        public ScanBuilder normalImgs(List<String> imgs) {
            normalImgs = new ArrayList<>(imgs);
            return this;
        }

        public ScanBuilder withView(View view) {
            this.view = view;
            return this;
        }

        public void start() {
            Intent intent = new Intent(context, CeleryPictrueScanActivity.class);
            intent.putExtra(CeleryPictrueScanActivity.EXTRA_POSITION, position);
            // Normal pictures win, and with none the thumbnails serve as the full pictures. For
            // example, three thumbnails and no normal pictures send the same three paths as data
            // and as thumbs.
            intent.putExtra(CeleryPictrueScanActivity.EXTRA_DATA, normalImgs.isEmpty() ? thumbImgs : normalImgs);
            intent.putExtra(CeleryPictrueScanActivity.EXTRA_THUMBS, thumbImgs);
            if (view != null) {
                // The animation grows from the view's own rectangle: origin 0,0 relative to the
                // view, with its width and height.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(context, intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }
}
