/*
 * Shows a confirmation screen for buying the service package passed in the launching Intent, and
 * lets the user pick an elderly member and a service address before creating a pre-order on the
 * server. Choosing a member in onActivityResult clears any shown address and calls getAddress.
 * That request's response comes back to this activity's own onSuccess and onError, which fill in
 * the member's default address. Pressing pay runs createOrderInfo, which needs a member and
 * non-empty address text. If the server reports the new pre-order as already Paid, it goes on to
 * confirmOrder and PayResultActivity; otherwise it opens ChoicePayTypeActivity.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.ChoiceAddressActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.ServicePackagesBean;
import com.library.secretary.entity.service.PayConfirmModel;
import com.library.secretary.entity.service.ServiceOrderModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 套餐订单确认界面
 */
public class ServicePackageOrderConfirmActivity extends CeleryBaseActivity
		implements OnClickListener,IResponseParser {

	private static final String TAG = ServicePackageOrderConfirmActivity.class.getSimpleName();
	private RelativeLayout mChoiceOldMan;
	/**
	 * Request code for OldManActivity; its result is accepted only when it comes back with
	 * RESPONSE_CODE_SELECT_MEMBER (3).
	 */
	public static final int REQUEST_CODE_SELECT_MEMBER = 0;
	private AddressBean bean;
	private TextView mChangeServiceAddress;
	private ImageView mMinusBtn;
	private ImageView mPlusBtn;
	private TextView mOrderPay;
	/**
	 * Points to the newest instance from onCreate; onDestroy clears it only if it still refers to
	 * that same instance, so destroying an older screen leaves a newer one reachable.
	 */
	public static Activity orderConfirmActivity;

	private TextView mBuyCount;
	private ImageView mServiceImg;
	private TextView mServiceName;
	private TextView mServicePrice;
	private TextView mServiceTotalPrice;
	
	/**
	 * Sent as "number" when creating the order; it starts at 1, and both the minus and plus
	 * buttons are disabled once a package is loaded.
	 */
	private int count = 1;
	private ServicePackagesBean mServiceClassModel;

	/**
	 * Unit price of the package, shown as both the unit and the total price because the count
	 * stays 1.
	 */
	private double mPrice ;

	private TextView tv_address;
	private TextView tv_laoren;//老人名字
	private MemberBean mBean = null;
	public static final int RESPONSE_CODE_SELECT_MEMBER = 3;
	/**
	 * -1 means no address has been chosen yet, and createOrderInfo then leaves pkContactAddress
	 * out of the request.
	 */
	private int mAddress_pk = -1;
	public static final int REQUEST_CODE_SELECT_ADDRESS = 1;
	public static final int RESPONSE_CODE_SELECT_ADDRESS = 4;

	/**
	 * Copied from the chosen member in onActivityResult; createOrderInfo only gets past its mBean
	 * check after that copy has happened.
	 */
	private int mPkMember;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this
		// precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		orderConfirmActivity = this;
		mContext = this;
		Intent  intent = getIntent();
		if (intent != null){
			mServiceClassModel = (ServicePackagesBean) intent.getSerializableExtra("KEY_SERVICE_CLASS_MODEL");
		}
		setContentView(R.layout.activity_order_confirm);
		initView();
	}

	private void initView() {
		findViewById(R.id.id_back_btn_iv).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mChoiceOldMan = (RelativeLayout) findViewById(R.id.choice_old_man_rl);
		mChoiceOldMan.setOnClickListener(this);
		
		mChangeServiceAddress = (TextView) findViewById(R.id.change_service_address_tv);
		tv_address = (TextView) findViewById(R.id.tv_address);
		mChangeServiceAddress.setOnClickListener(this);
		
		mMinusBtn = (ImageView) findViewById(R.id.count_minus_iv);
		// The count starts at 1, so it cannot be lowered.
		mMinusBtn.setEnabled(false);;
		mMinusBtn.setOnClickListener(this);
		
		mPlusBtn = (ImageView) findViewById(R.id.count_plus_iv);
		mPlusBtn.setOnClickListener(this);
		
		mOrderPay = (TextView) findViewById(R.id.order_pay_tv);
		mOrderPay.setOnClickListener(this);
		
		mBuyCount = (TextView) findViewById(R.id.buy_count_tv);
		tv_laoren = (TextView) findViewById(R.id.tv_laoren);
		mBuyCount.setText(String.valueOf(count));
		
		// 服务信息
		mServiceImg = (ImageView) findViewById(R.id.service_type_image);
		mServiceName = (TextView) findViewById(R.id.service_type_text);
		mServicePrice = (TextView) findViewById(R.id.service_price);
		mServiceTotalPrice = (TextView) findViewById(R.id.service_total_price);
		if (mServiceClassModel != null) {
			// The image URL is the server base path plus a fixed attachment path ending in the
			// package's primary key.
			String service_image = BaseConfig.SERVER_PATH +
					"api/attachment/servicepackage/servicePackagePhoto1_"+ mServiceClassModel.getServicePackage().getPkServicePackage();
			ImageLoader.with(mContext).load(service_image).into(mServiceImg);
			mServiceName.setText(mServiceClassModel.getServicePackage().getName());
			mPrice = mServiceClassModel.getServicePackage().getPrice();
			// Disabling plus keeps count at 1 for a loaded package, which is why the total below
			// equals the unit price.
			mPlusBtn.setEnabled(false);
			mServicePrice.setText(mPrice + "");
			mServiceTotalPrice.setText("¥ " + mPrice + "元");
		}
	}
	
	/**
	 * 获取所选老人的联系地址
	 */
	private void getAddress() {
		HashMap<String, String> reqParam = new HashMap<>();
		//用户id
		reqParam.put("pkMember", "" + mBean.getPkMember());
		reqParam.put("fetchProperties",
				"pkContactAddress,version,address.code,address.fullName,detailAddress,addressStatus,communityData.name,buildingNumber,unitNumber,doorNumber");
		reqParam.put("deleteFlag", "false");
		// This activity is itself the callback, so the address list arrives in the onSuccess and
		// onError at the end of this class.
		new RequestManager().requestXutils(this,
				BaseConfig.QUERYBYADDRESS2(),
				reqParam,
				HttpRequest.HttpMethod.GET, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderConfirmActivity == this) {
			orderConfirmActivity = null;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.choice_old_man_rl) {
			// 选择老人
			startActivityForResult(new Intent(this, OldManActivity.class), REQUEST_CODE_SELECT_MEMBER );
		} else if (id == R.id.change_service_address_tv) {
			// 更改服务地址
			if (mBean != null) {
				startActivityForResult(new Intent(this,
						ChoiceAddressActivity.class),REQUEST_CODE_SELECT_ADDRESS);
			}else{
				T.showMsg(this, "请先选择老人");
			}
		} else if (id == R.id.order_pay_tv) {
			// 支付
			createOrderInfo();
		}
		
	}

	/**
	 * 创建预订单
	 */
	private void createOrderInfo() {
		// The check uses the displayed text, so an address filled in either by getAddress or by
		// ChoiceAddressActivity lets the order go ahead.
		String address = tv_address.getText().toString().trim();

		if (mBean == null){
			T.showMsg(getApplicationContext(),"请选择老人!");
			return ;
		}

		if (TextUtils.isEmpty(address)) {
			T.showMsg(getApplicationContext(), "请选择服务地址!");
			return;
		}

		// The dialog is shown after the request is started and dismissed in both callbacks.
		final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在生成订单...");
		HashMap<String, String> reqParam = new HashMap<>();
		reqParam.put("servicePackage",String.valueOf(mServiceClassModel.getServicePackage().getPkServicePackage()));
		if (mServiceClassModel.getServicePoint() != null)
			reqParam.put("servicePoint",String.valueOf(mServiceClassModel.getServicePoint().getPkServicePoint()));
		// pkOrganization is added only when the app name resource equals this exact string, so the
		// request differs between builds with different app names.
		if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
			reqParam.put("pkOrganization",String.valueOf(mServiceClassModel.getPkOrganization()));
		}
		if (mPkMember != -1)
			reqParam.put("member",String.valueOf(mPkMember));
		reqParam.put("emptionType", "ServicePackage");
		if (mAddress_pk != -1)
			reqParam.put("pkContactAddress",String.valueOf(mAddress_pk));
		reqParam.put("number", String.valueOf(count));
		reqParam.put("fetchProperties", "remark,pkPreOrder,code,price,payStatus");

		IResponseParser callback = new IResponseParser() {

			@Override
			public void onSuccess(String response) {
				dialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Log.d(TAG, "生成订单成功:" + response);
					try {
						ServiceOrderModel model = JsonUtils.getGson().fromJson(response, ServiceOrderModel.class);
						if (model != null) {
							// A key of "Paid" goes straight to confirmOrder with the pre-order key
							// and code; any other key opens the payment-type screen carrying the
							// whole model.
							String payStatus = model.getPayStatus().getKey();
							if (payStatus.equals("Paid")){
								confirmOrder(model.getPkPreOrder(),model.getCode());
							}else{
								//跳转到订单支付界面
								Intent intent = new Intent(mContext, ChoicePayTypeActivity.class);
								intent.setAction("ACTION_SERVICE_ENTER_PREORDER");
								intent.putExtra("KEY_SERVICE_ORDER_MODEL", model);
								startActivity(intent);
							}
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						T.showMsg(mContext, "生成订单失败");
					}
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				// Any request error closes the progress dialog and reports that order creation
				// failed.
				dialog.dismiss();
				Log.d(TAG, "访问错误:" + errorCode);
				T.showMsg(mContext, "生成订单失败");
			}
		};
		new RequestManager().requestXutils(this, BaseConfig.CREATEORDER(),
				reqParam, HttpRequest.HttpMethod.GET, callback);
		dialog.displayDialog(getSupportFragmentManager());
	}

	/**
	 * 提交订单付款号及状态，返回订单信息及状态
	 */
	private void confirmOrder(int preOrderId,final String Code) {
		HashMap<String, String> reqBody = new HashMap<>();
		reqBody.put("pkPreOrder", ""+preOrderId);
		reqBody.put("fetchProperties", "serviceType.name,serviceType.unit,serviceType.pkServiceType,"
				+ "member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,"
				+ "preOrder.version,preOrder.payStatus");
		IResponseParser callback = new IResponseParser() {
			
			@Override
			public void onSuccess(String response) {
				Log.d(TAG, "订单确认--------onSuccess-------------"+response);
				if(!TextUtils.isEmpty(response)){
					try{
						PayConfirmModel model=JsonUtils.getGson().fromJson(response, PayConfirmModel.class);
						if (model != null) {
							String payStatus = model.getPreOrder().getPayStatus().getKey();
							Log.d(TAG, "payStatus:" + payStatus);
							boolean payResult = TextUtils.equals("Paid", payStatus);
							Intent intent = new Intent(ServicePackageOrderConfirmActivity.this, PayResultActivity.class);
							intent.putExtra("KEY_PAY_RESULT", payResult);
							intent.putExtra("KEY_PAY_CONFIRM_MODEL", model);
							intent.putExtra("CODE", Code);
							startActivity(intent);
						}
					}catch (NullPointerException e){
						Intent intent = new Intent(ServicePackageOrderConfirmActivity.this, PayResultActivity.class);
						intent.putExtra("KEY_PAY_RESULT", false);
						intent.putExtra("CODE", Code);
						startActivity(intent);
					}catch (Exception e){
						Log.d(TAG, "订单确认===========");
						T.showMsg(ServicePackageOrderConfirmActivity.this, "订单确认失败");
					}
				}
			}
			
			@Override
			public void onError(int errorCode, String msg) {
				// Confirmation errors are only logged, and the user sees nothing.
				Log.d(TAG, "访问错误:"+errorCode);
			}
		};
		new RequestManager().requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(),
				reqBody, HttpRequest.HttpMethod.POST, callback);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SELECT_MEMBER && RESPONSE_CODE_SELECT_MEMBER ==resultCode){
			mBean = (MemberBean) data.getSerializableExtra("results");
			mPkMember = mBean.getPkMember();
			// Only the part of the nickname before the first ":;" is shown, followed by the name:
			// nickname "A:;B" with name "N" shows "A  N". An empty nickname gets a fixed relative
			// label in its place.
			if(!TextUtils.isEmpty(mBean.getNickName())){
                tv_laoren.setText(mBean.getNickName().split(":;")[0]+"  "+mBean.getName());
            }else{
                tv_laoren.setText("亲友  "+mBean.getName());
            }
			tv_laoren.setTextColor(getResources().getColor(R.color.black));
			Log.d(TAG,"mPkMember:"+mPkMember + mBean.getName()+" 地址:" + mBean.getAddress() +"昵称"+ mBean.getNickName());
			if(mBean!=null){
				// Choosing a member clears any address shown so far and triggers a lookup of
				// that member's addresses.
				bean = null;
				mAddress_pk = -1;
				tv_address.setText("");
				getAddress();
			}
		}
		// Any RESULT_OK is read as an address choice whatever the request code; a missing
		// PKADDRESS becomes 0, not -1.
		if (resultCode == Activity.RESULT_OK){
			tv_address.setText(data.getStringExtra("ALLADDRESS"));
			mAddress_pk = data.getIntExtra("PKADDRESS",0);
		}
	}
	@Override
	public void onSuccess(String response) {
		Log.e(TAG, response);
        if(!response.equals("")){
            // Each address is checked, and the last one whose status key is DefaultAddress becomes
            // bean, because the loop never breaks.
            List<AddressBean> list = JsonUtils.getGson().fromJson(response,
                    new TypeToken<List<AddressBean>>(){}.getType());
            for(int i=0;i<list.size();i++) {
                if (list.get(i).getAddressStatus().getKey().equals("DefaultAddress")) {
                    bean = list.get(i);
                }
            }
            // Without a default address, bean stays null after being cleared on member selection,
            // so the address text stays empty until the user picks one.
            if (bean!=null){
                mAddress_pk = bean.getPkContactAddress();
                tv_address.setText(bean.getAddress().getFullName()+bean.getDetailAddress());
            }
        }else{
            // An empty response string is taken to mean the member has no addresses.
            T.showMsg(this, "尚未添加其他地址");
        }
		
	}
	@Override
	public void onError(int errorCode, String msg) {
			// This handles failures of the address lookup only, since order creation and
			// confirmation use their own callbacks.
			Log.e("shangpu========", errorCode + "==");
		T.showMsg(this, "服务器错误");
	}
}
