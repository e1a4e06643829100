/*
 * Shows a dialog with no title and a transparent window background. Its only button, btn_liuyan,
 * closes it. Taps outside do not close it, so the button or the back key are the ways out.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.library.secretary.R;

public class MediaDialog extends Dialog {

	private Context context ;
	
	public MediaDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setCanceledOnTouchOutside(false);
		
		setContentView(R.layout.dialog_media);
		
		// The transparent window background leaves only the layout's own drawing visible around
		// the content.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		Button btn_liuyan = (Button) findViewById(R.id.btn_liuyan);

		btn_liuyan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}

}
