/*
 * Shows a dialog with no title and a single text message, set through settext. The user cannot
 * cancel it, so the caller must close it.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.library.secretary.R;

public class LoginDialog extends Dialog {

	private Context context ;
	
	public LoginDialog(Context context) {
		super(context);
		// The no-title feature must be requested before onCreate sets the content, so both
		// constructors request it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
	}
	
	public LoginDialog(Context context, int theme) {
	    super(context, theme);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog);
		setCancelable(false);
		dialogtextview = (TextView) findViewById(R.id.dialogtextview);
	}
	
	private TextView dialogtextview ;
	
	/**
	 * dialogtextview is only assigned in onCreate, so settext works only after the dialog has been
	 * created, for example after show().
	 */
	public void settext(String text){
		dialogtextview.setText(text);
	}
	
}
