// Stand-in for SmartRefreshLayout 1.1's RefreshFooter: the view shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);
}
