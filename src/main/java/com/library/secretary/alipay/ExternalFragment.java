/*
 * Supplies a Fragment whose view is the pay_external layout, inflated without attaching to the
 * container so that the fragment manager adds it.
 */
package com.library.secretary.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.secretary.R;

public class ExternalFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.pay_external, 
				container, 
				false);
		return root;
	}
}
