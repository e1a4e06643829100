/*
 * Maps a tab index to a new instance of one of the four order-list fragments, 0 through 3 in
 * switch order; any other index falls through and returns null.
 */
package com.library.secretary.fragment.order;

import android.support.v4.app.Fragment;

public class FragmentFactory {
    public static Fragment createFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new OrderWaitPayFragment();
                break;
            case 1:
                fragment = new OrderProcessingFragment();
                break;
            case 2:
                fragment = new OrderWaitPraiseFragment();
                break;
            case 3:
                fragment = new OrderFinishFragment();
                break;
        }
        return fragment;
    }
}
