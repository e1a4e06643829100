package com.evvirio.lyqlibrary.adapter;

import android.content.Context;

/**
 * The pictures of one of my posts in its row; a tap goes to the row (the post's detail).
 */
public class MyPostDynamicAtyItemAdapter extends PictureInnerAdapter {

    public MyPostDynamicAtyItemAdapter(Context context, String mainImg) {
        super(context, mainImg, false, true);
    }
}
