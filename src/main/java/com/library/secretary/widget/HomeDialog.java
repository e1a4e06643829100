/*
 * A full-screen, non-cancelable dialog with one button. onCreate sizes the window to the display's
 * width and height in pixels. Tapping btndismiss calls ShareImpel.SaveHome with the context kept
 * from construction, and then closes the dialog.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.sharemanager.ShareImpel;

public class HomeDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private TextView tips;
	private Button btndismiss;
	public HomeDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
	}
	public HomeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_homedialog);
		WindowManager manager = (WindowManager) getContext().getSystemService(
				 Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
		// The back key cannot cancel this dialog, so inside this class the button is the only way
		// to close it.
		setCancelable(false);
		tips = (TextView) findViewById(R.id.tvtips);
		
		btndismiss = (Button) findViewById(R.id.btndismiss);
		btndismiss.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btndismiss) {

			// The save runs before dismiss, so it has already happened by the time the dialog
			// closes.
			ShareImpel.SaveHome(context);			
		}
		dismiss();
	}
	
}
