/*
 * Shows a dialog with no title that offers to pick a service department. Confirm opens
 * SelectServiceDepartMentActivity with the logged-in user's organization id as the pkOrg extra,
 * but only when the user has an organization. The dialog closes in both cases. An optional
 * non-empty title replaces the layout's heading.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.fuwu.SelectServiceDepartMentActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.entity.service.ServiceOrgModel;

import java.util.ArrayList;
import java.util.List;

public class NoServicePointDialog extends Dialog implements View.OnClickListener{

	private Context context ;
	private String title = null;
	private List<ServiceOrgModel> mServiceOrgs = new ArrayList<>();
	
	public NoServicePointDialog(Context context,String title,List<ServiceOrgModel> Orgs) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
		this.title = title;
		this.mServiceOrgs = Orgs;
	}
	
	public NoServicePointDialog(Context context, List<ServiceOrgModel> Orgs) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.context = context;
		this.mServiceOrgs = Orgs;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_point_dialog);
		TextView tv_title = (TextView) findViewById(R.id.tv_title) ; 
		// A null or empty title keeps the heading text from the layout. The two-argument
		// constructor never sets a title.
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
				Intent intent = new Intent(context, SelectServiceDepartMentActivity.class);
				// When the user has no organization, no activity starts, and confirm simply closes
				// the dialog.
				if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
					// Concatenating with an empty string turns the organization key into the
					// string extra that the activity receives.
					intent.putExtra("pkOrg",""+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
					context.startActivity(intent);
				}
				dismiss();
		}

	}
	
}
