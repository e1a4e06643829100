/*
 * Base activity that gives subclasses a custom title bar with a back button and an optional
 * right-hand operation button. onCreate calls init first; if init set a non-zero layoutId, it then
 * installs the layout and title bar, looks up their views, and calls initView and addListener.
 */
package com.library.secretary.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;

/**
 * activity的父类
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	protected int layoutId;
	protected int title;
	protected TextView tvtitle;
	protected ImageView imageback,imageOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// With layoutId left at 0, the title views stay null and initView and addListener never
		// run.
		if(layoutId==0)
		{
			return;
		}
		// Android requires window features to be requested before setContentView, and
		// setFeatureInt may only be called after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(layoutId);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_layout);
		tvtitle=(TextView)findViewById(R.id.title);
		imageback=(ImageView)findViewById(R.id.imageback);
		if(imageback!=null)
		{
			imageback.setOnClickListener(this);
		}
		imageOperation=(ImageView)findViewById(R.id.imageoperation);
		initView();
		addListener();
	}

	/**
	 * @title 初始化
	 * @return void
	 */
	protected abstract void init();
	/**
	 * @title 视图初始化工作
	 * @return void
	 */
	protected abstract void initView();

	/**
	 * @title 增加监听器
	 * @return void
	 */
	protected abstract void addListener();

	/**
	 * @title 设置右上角的图片响应函数
	 * @return void
	 */
	public abstract void operation();

	// 设置可见
	public void setVisible(){
		imageOperation.setVisibility(View.VISIBLE);
		imageOperation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imageback) {
			finish();
		} else if (id == R.id.imageoperation) {
			operation();
		}

	}
	/**
	 * Only updates the custom title text; before onCreate assigns tvtitle, it does nothing.
	 */
	@Override
	public void setTitle(int titleId) {

		if(tvtitle!=null)
		{
			tvtitle.setText(titleId);

		}
	}
}
