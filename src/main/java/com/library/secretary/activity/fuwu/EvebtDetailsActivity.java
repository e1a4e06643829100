/*
 * Shows the details of one activity handed over in the Intent as an ActivityBean, and lets the
 * user go on to sign up for it. onCreate finds the views, reads the "index" and "ActivityBean"
 * extras, starts getData's server request, then runs operation, which fills the fields from the
 * bean and sets the sign-up button's state. The request's reply fills the description and contact
 * phone and stores an ActivityContentBean in cBean. The sign-up click forwards index, bean and
 * cBean to PrticipateActivity, so all three fields are shared between the loading code and the
 * click handler.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ActivityBean;
import com.library.secretary.entity.ActivityContentBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * @ClassName: EvebtDetailsActivity
 * @Description: 活动详情页
 */
public class EvebtDetailsActivity extends CeleryBaseActivity {
	private ImageView back;

	/**
	 * 活动名称
	 */
	private TextView tv_activity_name_det;
	/** 报名金额 */
	private TextView tv_bmje;
	/**
	 * Per-person price; it is shown only when the bean's price is non-null and non-zero.
	 */
	private TextView tv_price;
	/** 剩余名额 */
	private TextView tv_minge_det1;
	/** 负责人 */
	private TextView tv_fuzere;
	/** 电话 */
	private TextView tv_phone;
	/** 活动内容 */
	private TextView tv_hdnr;
	/** 参加活动去 */
	private TextView iv_btn_canjia;

	/** 已经报名的人数 , 举办地点 */
	private TextView tv_ybm_det,textview_weizhi_det;

	/** 活动举行时间 */
	private TextView textview_shijian_det;

	/**
	 * Row that holds tv_price; operation shows or hides it as a whole.
	 */
	private RelativeLayout mRl_price;
	private TextView title;
	/** 活动列表实体类 */
	private ActivityBean bean;
	/** 活动内容实体类 */
	private ActivityContentBean cBean;
	private ImageView image_activity;
	/**
	 * Full image URL, made by prefixing BaseConfig.SERVER_PATH1 to the bean's relative path.
	 */
	private String path;
	/**
	 * Copied from the "index" extra, or -1 if it is absent. It is passed on to PrticipateActivity,
	 * and the value 1 together with isSignUp() switches the button into view-sign-up mode.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this must
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evebt_details);
		// Views must be bound before getData or operation, because both write into them.
		into();
		Intent intent = getIntent();
		index = intent.getIntExtra("index", -1);
		// Both getData and operation dereference bean straight away, so the caller must supply
		// this extra.
		bean = (ActivityBean) intent.getSerializableExtra("ActivityBean");
		getData();
		operation();

	}

	private void into() {
		title = (TextView) findViewById(R.id.title);
		tv_activity_name_det = (TextView) findViewById(R.id.tv_activity_name_det);
		tv_bmje = (TextView) findViewById(R.id.tv_bmje);
		tv_minge_det1 = (TextView) findViewById(R.id.tv_minge_det1);
		tv_fuzere = (TextView) findViewById(R.id.tv_fuzere);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		textview_weizhi_det = (TextView) findViewById(R.id.textview_weizhi_det);
		textview_shijian_det = (TextView) findViewById(R.id.textview_shijian_det);
		tv_hdnr = (TextView) findViewById(R.id.tv_hdnr);
		iv_btn_canjia = (TextView) findViewById(R.id.iv_btn_canjia);
		tv_ybm_det = (TextView) findViewById(R.id.tv_ybm_det);
		tv_price = (TextView) findViewById(R.id.tv_price);
		back = (ImageView) findViewById(R.id.imageback);
		image_activity = (ImageView) findViewById(R.id.image_activity);

		title.setText("详情");
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EvebtDetailsActivity.this.finish();
			}
		});
		mRl_price = (RelativeLayout) findViewById(R.id.rl_price);

		// cBean is set only inside getData's success callback, so this click forwards whatever
		// that reply has stored so far.
		iv_btn_canjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(EvebtDetailsActivity.this,
						PrticipateActivity.class);
				intent2.putExtra("index", index);
				intent2.putExtra("ActivityBean2", bean);
				intent2.putExtra("ActivityContentBean", cBean);
				startActivity(intent2);
			}
		});

	}

	private void operation() {
		//判断活动是否过期，是否自己可以报名
		try{
			// Status checks run in a fixed order: "Finished", then "OnGoing", then not attendable.
			// Only the first match greys out, disables and relabels the button. A missing status
			// triggers a NullPointerException, which is caught, and the button is left unchanged.
			if(bean.getActivityStatus().getKey().equals("Finished")){
				iv_btn_canjia.setBackgroundColor(getResources().getColor(R.color.service_hui));
				iv_btn_canjia.setClickable(false);
				iv_btn_canjia.setText("活动已结束");
			}else if(bean.getActivityStatus().getKey().equals("OnGoing")){
				iv_btn_canjia.setBackgroundColor(getResources().getColor(R.color.service_hui));
				iv_btn_canjia.setClickable(false);
				iv_btn_canjia.setText("活动进行中");
			}else if(!bean.isAttend()){
				iv_btn_canjia.setBackgroundColor(getResources().getColor(R.color.service_hui));
				iv_btn_canjia.setClickable(false);
				iv_btn_canjia.setText("报名未开始");
			}
		}catch(NullPointerException e){

		}


		//判断活动名额是否用完
		int mw = bean.getMostActivityNumber() - bean.getActivityNumber();
		if(mw <= 0 ){
			iv_btn_canjia.setBackgroundColor(getResources().getColor(R.color.service_hui));
			iv_btn_canjia.setClickable(false);
		}
		// A null bean path still gets the prefix attached, because string concatenation turns the
		// null into text.
		path = BaseConfig.SERVER_PATH1 + bean.getPath();
		ImageLoader.with(this).load(path).into(image_activity);
		tv_activity_name_det.setText(bean.getTheme());

		if(bean.getSignUpFee()!=null){
			tv_bmje.setText(""+bean.getSignUpFee());
		}else{
			tv_bmje.setText("免费");
		}

		//计算 报名上限人数  与报名人数 的差 既 在报名活动人数
		tv_minge_det1.setText("" + mw);
		tv_fuzere.setText(bean.getName());
		textview_weizhi_det.setText(bean.getPlace());
		// getStartTime is read as epoch milliseconds and formatted in the device's default time
		// zone.
		Date date = new Date(bean.getStartTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = format.format(date);
		textview_shijian_det.setText(time);

		//如果为跳转过来报名查看的
		if(index==1&&bean.isSignUp()){
			iv_btn_canjia.setText("查看报名");
			iv_btn_canjia.setBackgroundColor(getResources().getColor(R.color.service_hui));
			iv_btn_canjia.setClickable(true);
		}

		// For example, a price of 50 shows "50/每人" and reveals the row; a null or 0.0 price hides
		// the whole row.
		if(bean.getPrice()!=null&&bean.getPrice().doubleValue()!=0.0){
			tv_price.setText(bean.getPrice()+"/每人");
			mRl_price.setVisibility(View.VISIBLE);
		}else{
			mRl_price.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends an asynchronous GET for the activity's content while a loading dialog is shown. The
	 * success path (with or without a body) and the error path each dismiss the dialog.
	 */
	private void getData() {
		final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
		dialog.displayDialog(getSupportFragmentManager());
		HashMap<String, String> map = new HashMap<>();
		// Asks the server to include the description and the attendant's personal info in the
		// reply.
		map.put("fetchProperties", "activity.description,activity.attendant.personalInfo,pks");
		map.put("pkActivity", bean.getPkActivity() + "");
		map.put("status", "Success");
		IResponseParser responseParser = new IResponseParser() {
			@Override
			public void onSuccess(String jsonStr) {
				Log.d("ActivityListActivity", jsonStr);
				if (!TextUtils.isEmpty(jsonStr)) {
					cBean = JsonUtils.getGson().fromJson(jsonStr, new TypeToken<ActivityContentBean>() {
					}.getType());
					Log.d("ActivityListActivity", cBean.toString());
					// Separate try blocks mean a missing description does not stop the phone from
					// being filled in.
					try {
						if(cBean.getActivity().getDescription()!=null){
							tv_hdnr.setText(cBean.getActivity().getDescription());
						}
					}catch(Exception e){
						e.printStackTrace();
					}

					try{
						if (cBean.getActivity().getAttendant().getPersonalInfo().getPhone()!=null){
							tv_phone.setText(cBean.getActivity().getAttendant().getPersonalInfo().getPhone());
						}
					}catch(NullPointerException e){

					}

					dialog.dismiss();
				} else {
					dialog.dismiss();
				}
			}

			@Override
			public void onError(int statusCode, String errorMsg) {
				dialog.dismiss();
			}
		};
		RequestManager requestManager = new RequestManager();
		requestManager.requestXutils(this, BaseConfig.ACTIVITYCONTENT(), map, HttpRequest.HttpMethod.GET,
				responseParser);
	}

}
