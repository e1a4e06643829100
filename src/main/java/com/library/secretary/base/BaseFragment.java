package com.library.secretary.base;

import android.support.v4.app.Fragment;

/**
 * Base of this module's fragments.
 */
public class BaseFragment extends Fragment {
}
