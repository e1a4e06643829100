/*
 * Shows one catering package's details, with a picture list filled from a single sample dish built
 * in code. initView binds the views, attaches CaterDetailsAdapter to a NoScrollerListView and
 * loads the sample. addListener routes taps on the time field and the pay button to onClick, which
 * opens the order payment screen only for the pay button.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.controller.adapter.CaterDetailsAdapter;
import com.library.secretary.entity.CaterDetailsBean;
import com.library.secretary.widget.NoScrollerListView;

import java.util.ArrayList;
import java.util.List;

public class CateringdetailsActivity extends BaseActivity {
	TextView caterprice, cateroldprice, catersellnum, catertime, cateraddress, caternum, caterphone, topayprice;
	ImageView caterimage, caterjian, caterjia;
	EditText caterrmk;
	Button topaybutton;
	NoScrollerListView tupianlistview;
	CaterDetailsAdapter adapter;

	@Override
	protected void init() {
		layoutId = R.layout.activity_cateringdetails;
	}

	@Override
	protected void initView() {
		setTitle(R.string.peicandetails);

		caterimage = (ImageView) findViewById(R.id.caterimage);
		caterprice = (TextView) findViewById(R.id.caterprice);
		cateroldprice = (TextView) findViewById(R.id.cateroldprice);
		catersellnum = (TextView) findViewById(R.id.catersellnum);
		catertime = (TextView) findViewById(R.id.catertime);
		cateraddress = (TextView) findViewById(R.id.cateraddress);
		caternum = (TextView) findViewById(R.id.caternum);
		caterphone = (TextView) findViewById(R.id.caterphone);
		topayprice = (TextView) findViewById(R.id.topayprice);

		caterjian = (ImageView) findViewById(R.id.caterjian);
		caterjia = (ImageView) findViewById(R.id.caterjia);
		caterrmk = (EditText) findViewById(R.id.caterrmk);
		tupianlistview = (NoScrollerListView) findViewById(R.id.tupianlistview);

		// The adapter is attached before loadData so the added item reaches the visible list.
		adapter = new CaterDetailsAdapter(this);
		tupianlistview.setAdapter(adapter);

		topaybutton = (Button) findViewById(R.id.topaybutton);

		loadData();
	}

	private void loadData() {
		List<CaterDetailsBean> list = new ArrayList<CaterDetailsBean>();
		CaterDetailsBean bean = new CaterDetailsBean();
		bean.setTitle("辣子鸡");
		bean.setIcon(R.mipmap.pic_664_1);
		bean.setFeature("香滑爽口，肉肥味美，回味无穷");
		list.add(bean);
		adapter.addData(list);
	}

	@Override
	protected void addListener() {
		// Passing this works because the base class accepts click callbacks through the onClick
		// overridden below.
		catertime.setOnClickListener(this);
		topaybutton.setOnClickListener(this);
	}

	@Override
	public void operation() {
	}

	@Override
	public void onClick(View view) {
		// The base handling runs first; after that, the view id picks the action.
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.catertime) {
			// no action for the time field
		} else if (id == R.id.topaybutton) {
			// The payment screen is started without extras, so nothing about this package or its
			// quantity is passed on.
			startActivity(new Intent(this, OrdertopayActivity.class));
		}
	}
}
