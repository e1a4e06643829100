// Stand-in for PhotoView 1.3's PhotoViewAttacher: only its tap listener type.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        /** x and y are fractions of the shown photo's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
