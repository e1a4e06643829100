/*
 * Base for activities that share a custom title bar. onCreate first calls the subclass's init so
 * it can set layoutId, and a zero layoutId stops setup before anything is inflated. Otherwise it
 * sets the layout and title layout, finds the title views, and calls initView and then
 * addListener. It then shows or hides the path text from stored share data. A click on the back
 * area finishes with RESULT_OK, and a click on the operation image calls operation().
 */
package com.library.secretary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.utils.OSUtils;
import com.library.secretary.R;
import com.library.secretary.sharemanager.ShareImpel;

import java.util.HashMap;

public abstract class BaseActivity extends Activity implements OnClickListener{
	protected int layoutId;
    protected int title;
	protected TextView tvtitle,tvPath;
	protected ImageView imageback,imageOperation,imageadd;
	protected RelativeLayout backlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// With layoutId 0 the title view fields stay null, and setVisible, setHead and setTitle
		// all rely on them.
		if(layoutId==0) return;
		setContentView(layoutId);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_layout);
		tvtitle=(TextView) findViewById(R.id.title);
		imageback=(ImageView) findViewById(R.id.imageback);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		imageadd=(ImageView) findViewById(R.id.imageadd);
		tvPath=(TextView) findViewById(R.id.titlepath);
		backlayout.setOnClickListener(this);
		imageOperation=(ImageView) findViewById(R.id.imageoperation);
		initView();
		addListener();
		 /**检查是否显示路径*/
		HashMap<String, String> finishShowPath = ShareImpel.getPathShow(this);
		// An empty "show" value hides the path line; any other value shows the stored "address"
		// text.
		if(finishShowPath.get("show").equals("")){
			tvPath.setVisibility(View.GONE);
		}else{
			tvPath.setVisibility(View.VISIBLE);
			tvPath.setText(finishShowPath.get("address"));
		}

		OSUtils.setStatusBarDarkText(this,true,false);
	}
	/**
	 * 监听
	 */
	protected abstract void addListener();
	/**
	 * 实现右上角△对应的监听事件
	 */
	public abstract void operation();
	/**
	 * 查找控件
	 */
	protected abstract void initView();
	/**
	 * 在加载布局前调用，子类在此设置layoutId
	 */
	protected abstract void init();
	//显示右上角△
	public void setVisible(){
		imageOperation.setVisibility(View.VISIBLE);
		// The operation image gets its listener only here, so operation() can fire only after
		// setVisible has been called.
		imageOperation.setOnClickListener(this);
	}
	//设置头部图片
	public void setHead(int resId){
		imageadd.setBackgroundResource(resId);
		imageadd.setVisibility(View.VISIBLE);
	}
	@Override
	public void setTitle(int title) {
		this.tvtitle.setText(title);
	}
	public void setTitle(String string) {
		tvtitle.setText(string);
		
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.backlayout) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (id == R.id.imageoperation) {
			operation();
		}
	}
}
