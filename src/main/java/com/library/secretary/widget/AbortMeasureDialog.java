/*
 * Shows a centred confirm/cancel alert with an icon, description and title, and inflates its
 * layout only on the first showDialog call. showDialog builds the view once and wires both buttons
 * to the registered listener. On every call it then sizes and dims the window. The icon and text
 * setters use views created in initView, so they work only after the first showDialog.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;

public class AbortMeasureDialog extends Dialog {
	protected Activity mContext;
	private Window window = null;
	
	private onDialogButtonClickListener mListener;
	private TextView mConfirm_tv, mCancle_tv, mAlert_icon_desc_tv, mAlert_title_tv;
	private ImageView mAlert_icon_iv;

	public AbortMeasureDialog(Context context) {
		super(context);
		// The context is cast to Activity, so callers must pass an Activity.
		mContext = (Activity) context;
		
	}

	public int getLayouId() {
		return R.layout.dialog_abort_messure;
	}
	
	public void showDialog() {
		// mConfirm_tv doubles as a first-call marker: it stays null until initView runs, so the
		// no-title request and inflation happen once, before any content is set.
		if (mConfirm_tv == null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = getLayoutInflater().inflate(getLayouId(), null);
			if (view != null) {
				setContentView(view);
				initView(view);
			}
		}
		windowDeploy();
		setCanceledOnTouchOutside(true);
		show();
	}

	private void initView(View view) {
		mAlert_icon_iv = (ImageView)view.findViewById(R.id.alert_icon_iv);
		mAlert_icon_desc_tv = (TextView)view.findViewById(R.id.alert_icon_desc_tv);
		mAlert_title_tv = (TextView)view.findViewById(R.id.alert_title_tv);
		
		mConfirm_tv = (TextView)view.findViewById(R.id.confirm_tv);
		mCancle_tv = (TextView)view.findViewById(R.id.cancle_tv);
		mConfirm_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing and the dialog stays open; it then
				// closes only by touching outside or pressing Back.
				if (null != mListener) {
					mListener.onConfirmButtonClick();
					dismiss();
				}
			}
		});
		mCancle_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (null != mListener) {
					mListener.onCancelButtonClick();
					dismiss();
				}
			}
		});
	}
	
	public interface onDialogButtonClickListener {
		void onConfirmButtonClick();
		void onCancelButtonClick();
	}
	
	public void setOnDialogButtonClickListener(onDialogButtonClickListener listener) {
		mListener = listener;
	}

	private void windowDeploy() {
		window = getWindow();
		window.setGravity(Gravity.CENTER);// 设置显示位置
		window.setBackgroundDrawableResource(R.drawable.alert_dialog_bg);
		android.view.WindowManager.LayoutParams wl = window.getAttributes();
		// Width is two thirds of the display width, truncated: a 1080-pixel display gives 1080 *
		// 0.67 = 723.6, so 723.
		wl.width = (int) (getWindow().getWindowManager().getDefaultDisplay()
				.getWidth() * 0.67);
		wl.dimAmount = 0.4f;// 设置背景阴影
		window.setAttributes(wl);
	}
	
	public void setAlertIcon(int resId) {
		mAlert_icon_iv.setBackgroundResource(resId);
	}
	
	public void setAlertTitleDesc(String desc) {
		mAlert_icon_desc_tv.setText(desc);
	}
	
	public void setAlertDialogTitle(String title) {
		mAlert_title_tv.setText(title);
	}

}
