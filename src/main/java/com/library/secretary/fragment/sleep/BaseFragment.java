package com.library.secretary.fragment.sleep;

import android.support.v4.app.Fragment;

/**
 * Page fragment that loads its data when it first becomes visible (lazyLoad).
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
