/*
 * Base for dialogs that supply a layout id through getLayouId and wire their views in initView.
 * showDialog inflates the layout, calls initView, makes the window background transparent and
 * shows the dialog.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class BaseDialog extends Dialog {

	protected Activity mContext;
	private Window window = null;
	
	public BaseDialog(Context context) {
		super(context);
		mContext = (Activity) context;
	}

	public int getLayouId() {
		return 0;
	}
	
	public void showDialog() {
		// This must come before setContentView below, and only once.
		if (window == null)
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Each call inflates a fresh view and runs initView again.
		View view = getLayoutInflater().inflate(getLayouId(), null);
		if (view != null) {
			setContentView(view);
			initView(view);
		}
		windowDeploy();
		setCanceledOnTouchOutside(true);
		show();
	}

	protected void initView(View view) {
		
	} 

	
	private void windowDeploy() {
		window = getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
	}

}
