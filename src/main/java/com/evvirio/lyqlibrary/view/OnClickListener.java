package com.evvirio.lyqlibrary.view;

import android.view.View;

/*RecyleView点击事件*/
public interface OnClickListener {
    // item点击事件
    public abstract void onClick(View view, int position);

}
