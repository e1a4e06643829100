/*
 * Shows a confirmation dialog with no title and two text buttons, cancel and confirm. The optional
 * title replaces the layout's heading, and it also decides where confirm leads. With a non-empty
 * title, confirm navigates through ARouter to the AddFamilyMemberActivity route. Without one, it
 * starts ChoiceOrgActivity. The dialog closes after either choice.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.secretary.R;
import com.library.secretary.activity.mine.ChoiceOrgActivity;

public class NoPkOrgDialog extends Dialog implements View.OnClickListener{

	private Context context ;
	private String title = null;
	
	public NoPkOrgDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
	}
	
	public NoPkOrgDialog(Context context, String title) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
		this.title = title;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.org_dialog);
		TextView tv_title = (TextView) findViewById(R.id.tv_title) ; 
		// A null or empty title keeps the heading text from the layout.
		if (title!=null&&!title.equals("")) {
			tv_title.setText(title);
		}
		TextView tv_quxiao = (TextView) findViewById(R.id.tv_quxiao) ;  
		TextView tv_queding = (TextView) findViewById(R.id.tv_queding) ;  
		
		tv_quxiao.setOnClickListener(this);
		tv_queding.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if(id == R.id.tv_quxiao){
			
			dismiss();
			
		}else if(id == R.id.tv_queding){
			// This uses the same title test as onCreate, so the visible heading and the
			// destination always agree.
			if (title!=null && !title.equals("")) {
				ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
				dismiss();
			}else{
				Intent intent = new Intent(context, ChoiceOrgActivity.class);
				// ChoiceOrgActivity receives a fixed numberStr extra whenever it is opened from
				// this dialog.
				intent.putExtra("numberStr", "2016");
				context.startActivity(intent);
				dismiss();
			}
			
		}
		
	}
	
}
