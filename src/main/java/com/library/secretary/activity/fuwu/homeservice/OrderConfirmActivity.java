/*
 * Builds and submits an order for one home service, then routes the user to payment or to the
 * payment result. onCreate reads the intent action and takes one of two entry paths: a service
 * model passed in, or a pending order being bought again, which may also load service data.
 * initView then fills the image, name, unit price and total from whichever source is set. Picking
 * an elder starts an address query that this activity answers in its own onSuccess and onError.
 * The pay button sends a create-order request, and a response already marked "Paid" leads to a
 * confirm request. mAction, mBean, mAddress_pk and count are shared across all of these callbacks.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.Context;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.ChoiceAddressActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.entity.service.PayConfirmModel;
import com.library.secretary.entity.service.ServiceClassModel;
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
 * 创建订单页面
 */
public class OrderConfirmActivity extends CeleryBaseActivity implements View.OnClickListener, IResponseParser {
    private static final String TAG = OrderConfirmActivity.class.getSimpleName();

    /**
     * The elder result is accepted only when both this request code and
     * RESPONSE_CODE_SELECT_MEMBER match. The address result is matched by RESULT_OK alone,
     * whatever its request code.
     */
    public static final int REQUEST_CODE_SELECT_MEMBER = 0;//老人
    public static final int RESPONSE_CODE_SELECT_MEMBER = 3;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1;//服务地址
    public static final int RESPONSE_CODE_SELECT_ADDRESS = 4;
    /**
     * Holds the most recently created instance. onDestroy clears it only while it still points at
     * that instance, so a newer instance's reference is not wiped by an older one being destroyed.
     */
    public static Activity orderConfirmActivity;

    private TextView mChangeServiceAddress;
    private RelativeLayout mChoiceOldMan;
    private ImageView mMinusBtn;
    private ImageView mPlusBtn;
    private TextView mBuyCount;
    private TextView mServicePrice;
    private TextView mServiceTotalPrice;
    private ImageView mServiceImg;
    private TextView mServiceName;
    /**
     * Unit price used for every total, computed as mPrice * count.
     */
    private double mPrice;//单价
    /**
     * Starts at 1. The quantity buttons keep it between 1 and 10.
     */
    private int count = 1;
    private TextView mOrderPay;
    private ServiceClassModel mServiceClassModel;
    /**
     * Unit label appended to the price text. It stays empty when the service type has no unit.
     */
    private String mValue = "";
    private Context mContext;
    /**
     * Chooses which model feeds initView and createOrderInfo. loadServiceData may switch it to the
     * preorder action after the screen is built.
     */
    private String mAction;
    private double mTotalPrice;
    private String mUnitKey;
    private WaitPayModel mWaitPayModel;
    private int mServicePointPk;
    /**
     * Stays null until an elder is chosen. Choosing an address and creating an order both require
     * it.
     */
    private MemberBean mBean = null;
    private int mPkMember;
    /**
     * -1 means no contact address is known, and createOrderInfo then leaves out pkContactAddress.
     */
    private int mAddress_pk = -1;
    private AddressBean bean;

    private TextView tv_address;
    private TextView tv_laoren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        orderConfirmActivity = this;
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            this.mAction = intent.getAction();
            Log.d(TAG, "mAction:" + mAction);
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
                this.mServiceClassModel = (ServiceClassModel) intent.getSerializableExtra("KEY_SERVICE_CLASS_MODEL");
                // Defaults to -1 when the extra is absent. createOrderInfo sends it only when it
                // is positive and the model carries no service point of its own.
                this.mServicePointPk = intent.getIntExtra("KEY_SERVICE_POINT_PK", -1);
                Log.d(TAG, "服务进入:" + "mServicePointPk:" + mServicePointPk);
            } else if (TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                this.mWaitPayModel = (WaitPayModel) intent.getSerializableExtra("KEY_WAIT_PAY_MODEL");
                // With a service point present, the order came straight from order management and
                // its point key is used as is.
                if (mWaitPayModel != null && mWaitPayModel.getServicePoint() != null) {
                    //不为空，则是订单管理直接进入
                    this.mServicePointPk = mWaitPayModel.getServicePoint().getPkServicePoint();
                    Log.d(TAG, "订单管理进入:" + "mServicePointPk:" + mServicePointPk);
                } else {
                    //列表中没有服务数据，需要加载服务数据
                    if (mWaitPayModel.getServiceType() != null) {
                        // The load is asynchronous and its result arrives after initView has run.
                        // The screen is therefore filled from mWaitPayModel, while the loaded
                        // model only changes mAction, mServiceClassModel and the point key used by
                        // createOrderInfo.
                        loadServiceData(mWaitPayModel.getServiceType().getPkServiceType());
                    }
                }
            }
        }
        // The layout is inflated after the intent is parsed so that initView can read the fields
        // set above.
        setContentView(R.layout.activity_order_confirm);
        initView();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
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
        // The count starts at 1, so decreasing is disabled from the start.
        mMinusBtn.setEnabled(false);
        mMinusBtn.setOnClickListener(this);
        mPlusBtn = (ImageView) findViewById(R.id.count_plus_iv);
        mPlusBtn.setOnClickListener(this);
        mOrderPay = (TextView) findViewById(R.id.order_pay_tv);
        mOrderPay.setOnClickListener(this);
        mBuyCount = (TextView) findViewById(R.id.buy_count_tv);
        tv_laoren = (TextView) findViewById(R.id.tv_laoren);
        mBuyCount.setText(String.valueOf(count));

        mServiceImg = (ImageView) findViewById(R.id.service_type_image);
        mServiceName = (TextView) findViewById(R.id.service_type_text);

        mServicePrice = (TextView) findViewById(R.id.service_price);
        mServiceTotalPrice = (TextView) findViewById(R.id.service_total_price);

        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
            if (mServiceClassModel != null) {
                String iconUrl = mServiceClassModel.getServiceType().getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    // A non-empty icon URL is relative and is prefixed with the server path.
                    // Otherwise an image URL is built from the service type key.
                    String path = BaseConfig.SERVER_PATH + iconUrl;
                    ImageLoader.with(mContext).load(path).into(mServiceImg);
                } else {
                    String bgUrl = BaseConfig.GET_SERVICE_BG_URL() + mServiceClassModel.getServiceType().getPkServiceType();
                    ImageLoader.with(mContext).load(bgUrl).into(mServiceImg);
                }

                mServiceName.setText(mServiceClassModel.getServiceType().getName());
                mPrice = mServiceClassModel.getPrice();
                if (mServiceClassModel.getServiceType().getUnit() != null) {
                    mValue = mServiceClassModel.getServiceType().getUnit().getValue();
                    mUnitKey = mServiceClassModel.getServiceType().getUnit().getKey();
                }

                // A per-time unit fixes the quantity at 1, so the plus button is disabled. onClick
                // also ignores both buttons for this unit.
                if (TextUtils.equals(mUnitKey, "EveryTime")) {
                    mPlusBtn.setEnabled(false);
                }
                mServicePrice.setText(mPrice + mValue);
                // For example, a price of 50.0 with count 1 gives a total of 50.0, shown as "¥
                // 50.0元".
                mTotalPrice = mPrice * count;
                mServiceTotalPrice.setText("\u00a5 " + mTotalPrice + "元");
            }

        } else if (TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
            if (mWaitPayModel != null) {
                //设置服务图标和名字
                int pkServiceType = mWaitPayModel.getServiceType().getPkServiceType();
                // On the rebuy path the icon is always built from the service type key, not from
                // an icon URL.
                String url = BaseConfig.GET_SERVICE_ICON_URL() + pkServiceType;
                ImageLoader.with(mContext).load(url).into(mServiceImg);
                // Name and price come from the nested pre-order when present, and from the model's
                // own fields otherwise.
                if (mWaitPayModel.getPreOrder() != null) {
                    mServiceName.setText(mWaitPayModel.getPreOrder().getRemark());
                    mPrice = mWaitPayModel.getPreOrder().getPrice();
                } else {
                    mServiceName.setText(mWaitPayModel.getRemark());
                    mPrice = mWaitPayModel.getPrice();
                }

                //设置单价，总价
                if (mWaitPayModel.getServiceType().getUnit() != null) {
                    mValue = mWaitPayModel.getServiceType().getUnit().getValue();
                    mUnitKey = mWaitPayModel.getServiceType().getUnit().getKey();
                }

                if (TextUtils.equals(mUnitKey, "EveryTime")) {
                    mPlusBtn.setEnabled(false);
                }

                mServicePrice.setText(mPrice + mValue);
                mTotalPrice = mPrice * count;
                mServiceTotalPrice.setText("\u00a5 " + mTotalPrice + "元");
            }
        }
    }


    //获取地址信息
    private void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        // Needs mBean to be set. The response is handled by this activity's own onSuccess and
        // onError, not by an inner parser.
        map.put("pkMember", mBean.getPkMember() + "");
        map.put("fetchProperties", "pkContactAddress,version,address.code,address.fullName," +
                "detailAddress,addressStatus,communityData.name,buildingNumber,unitNumber,doorNumber");
        map.put("deleteFlag", "false");
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.QUERYBYADDRESS2()
                , map, HttpRequest.HttpMethod.GET, OrderConfirmActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still refers to this instance.
        if (orderConfirmActivity == this) {
            orderConfirmActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choice_old_man_rl) {//选择老人
            Intent intent = new Intent(this, OldManActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_MEMBER);
        } else if (id == R.id.change_service_address_tv) {//修改服务地址
            // An address can only be chosen after an elder has been picked.
            if (mBean != null) {
                Intent addressIntent = new Intent(this, ChoiceAddressActivity.class);
                startActivityForResult(addressIntent, REQUEST_CODE_SELECT_ADDRESS);
            } else {
                T.showMsg(this, "请先选择老人");
            }
        } else if (id == R.id.count_minus_iv) {
            // With no unit key, both quantity buttons do nothing and count stays at 1.
            if (!TextUtils.isEmpty(mUnitKey)) {
                if (!TextUtils.equals(mUnitKey, "EveryTime")) {
                    mPlusBtn.setEnabled(true);
                    // The button is disabled at 1, so taps cannot push the count below 1. For
                    // example, going from 2 to 1 disables minus and sets the total to mPrice * 1.
                    count--;
                    mBuyCount.setText(String.valueOf(count));
                    if (1 == count) {
                        mMinusBtn.setEnabled(false);
                    }
                    mTotalPrice = mPrice * count;
                    mServiceTotalPrice.setText("\u00a5 " + mTotalPrice + "元");
                }
            }
        } else if (id == R.id.count_plus_iv) {
            if (!TextUtils.isEmpty(mUnitKey)) {
                if (!TextUtils.equals(mUnitKey, "EveryTime")) {
                    mMinusBtn.setEnabled(true);
                    // For example, going from 9 to 10 disables plus and sets the total to mPrice *
                    // 10. Plus is re-enabled by the next minus tap.
                    count++;
                    mBuyCount.setText(String.valueOf(count));
                    if (10 == count) {
                        mPlusBtn.setEnabled(false);
                    }
                    mTotalPrice = mPrice * count;
                    mServiceTotalPrice.setText("\u00a5 " + mTotalPrice + "元");
                }

            }
        } else if (id == R.id.order_pay_tv) {
            // Validation and the request both happen inside createOrderInfo.
            createOrderInfo();
        }
    }

    /**
     * 获取服务使用详情
     */
    public void loadServiceData(int pkServiceType) {
        // The dialog is shown after the request is issued, and each callback dismisses it.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载数据...");
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType.pkServiceType", String.valueOf(pkServiceType));
        map.put("fetchProperties", "serviceType.createOrganization.pkOrganization,organizationType,name," +
                "servicePoint.name,servicePoint.pkServicePoint,serviceType.createOrganization.name," +
                "serviceType.iconUrl,serviceType.pictureUrl,serviceType.content,serviceType.unit," +
                "pkSerPointSerTypeRelation,version,price,serviceType.pkServiceType," +
                "serviceType.version,serviceType.name,serviceType.serviceClass.content");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Log.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Only the first element of the parsed list is used. An empty list leaves
                        // every field unchanged, and malformed JSON is only logged.
                        List<ServiceClassModel> serviceClassModels = JsonUtils.getGson().fromJson(response, new TypeToken<List<ServiceClassModel>>() {
                        }.getType());
                        if (serviceClassModels != null && serviceClassModels.size() > 0) {
                            mServiceClassModel = serviceClassModels.get(0);
                            // Switching the action makes createOrderInfo read mServiceClassModel
                            // instead of mWaitPayModel. The views already shown are not refreshed.
                            mAction = "ACTION_SERVICE_ENTER_PREORDER";
                            if (serviceClassModels.get(0).getServicePoint() != null) {
                                mServicePointPk = serviceClassModels.get(0).getServicePoint().getPkServicePoint();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int httpCode, String message) {
                dialog.dismiss();
                Log.d(TAG, "访问出错:" + httpCode);
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GET_SERVICE_CLASS_URL(), map, HttpRequest.HttpMethod.POST, responseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 创建订单
     */
    private void createOrderInfo() {
        // The address is checked through the text view, so an empty label blocks the order even
        // when mAddress_pk holds a key.
        String address = tv_address.getText().toString().trim();
        if (mBean == null) {
            T.showMsg(getApplicationContext(), "请选择老人!");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            T.showMsg(getApplicationContext(), "请选择服务地址!");
            return;
        }
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在生成订单...");
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
            map.put("serviceType", String.valueOf(mServiceClassModel.getServiceType().getPkServiceType()));
            // The service point comes from the model when it has one, otherwise from
            // mServicePointPk if positive. If neither applies, it is left out.
            if (mServiceClassModel.getServicePoint() != null) {
                map.put("servicePoint", String.valueOf(mServiceClassModel.getServicePoint().getPkServicePoint()));
            } else if (mServicePointPk > 0) {
                map.put("servicePoint", String.valueOf(mServicePointPk));
            }
            // The organization is added only when the app name equals this fixed string. A
            // non-zero organization key on the model wins over the service type's creating
            // organization. Any exception while reading that fallback is only printed, and the key
            // is then omitted.
            if (TextUtils.equals(getString(R.string.app_name), "\u4e50\u9f84\u751f\u6d3b")) {
                if (mServiceClassModel.getPkOrganization() != 0) {
                    map.put("pkOrganization", String.valueOf(mServiceClassModel.getPkOrganization()));
                } else {
                    try {
                        map.put("pkOrganization", String.valueOf(mServiceClassModel.getServiceType().getCreateOrganization().getPkOrganization()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
            if (TextUtils.equals(getString(R.string.app_name), "\u4e50\u9f84\u751f\u6d3b")) {
                // The organization key is read from the pre-order when present, otherwise from the
                // model itself. A key of 0 is never sent.
                if (mWaitPayModel.getPreOrder() != null) {
                    if (mWaitPayModel.getPreOrder().getOrganization() != null) {
                        if (mWaitPayModel.getPreOrder().getOrganization().getPkOrganization() != 0) {
                            map.put("pkOrganization",
                                    String.valueOf(mWaitPayModel.getPreOrder().getOrganization().getPkOrganization()));
                        }
                    }
                } else {
                    if (mWaitPayModel.getOrganization() != null) {
                        if (mWaitPayModel.getOrganization().getPkOrganization() != 0) {
                            map.put("pkOrganization", String.valueOf(mWaitPayModel.getOrganization().getPkOrganization()));
                        }
                    }
                }
            }
            map.put("serviceType", String.valueOf(mWaitPayModel.getServiceType().getPkServiceType()));
            // On this path the key is either the order's service point or 0 (the field default
            // when none was found), and 0 is skipped.
            if (mServicePointPk != 0) {
                map.put("servicePoint", String.valueOf(mServicePointPk));//如果不等于0则添加servicePoint
            }
        }
        // By this point mBean has been checked, so mPkMember holds the chosen elder's key.
        if (mPkMember != -1){
            map.put("member", String.valueOf(mPkMember));
        }
        map.put("emptionType", "ServiceType");
        if (mAddress_pk != -1){
            map.put("pkContactAddress", String.valueOf(mAddress_pk));
        }
        // The quantity chosen with the plus and minus buttons, from 1 to 10.
        map.put("number", String.valueOf(count));
        map.put("fetchProperties", "remark,pkPreOrder,code,price,payStatus");

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Log.d(TAG, "生成订单成功:" + response);
                    try {
                        ServiceOrderModel mServiceOrderModel = JsonUtils.getGson().fromJson(response, ServiceOrderModel.class);
                        if (mServiceOrderModel != null) {
                            // An order the server already reports as "Paid" skips the choice of
                            // payment type. It goes straight to confirmation with the pre-order
                            // key and code.
                            if (mServiceOrderModel.getPayStatus().getKey().equals("Paid")){
                                confirmOrder(mServiceOrderModel.getPkPreOrder(),mServiceOrderModel.getCode());
                                return;
                            }
                            Intent intent = new Intent(mContext, ChoicePayTypeActivity.class);
                            // The entry action is forwarded so that the payment screen knows which
                            // path created the order.
                            intent.setAction(mAction);
                            intent.putExtra("KEY_SERVICE_ORDER_MODEL", mServiceOrderModel);
                            startActivity(intent);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Shown only for malformed JSON. An empty response closes the dialog with
                        // no message.
                        T.showMsg(mContext, "生成订单失败");
                    }
                }
            }

            @Override
            public void onError(int httpCode, String message) {
                dialog.dismiss();
                Log.d(TAG, "访问错误:" + httpCode);
                T.showMsg(mContext, "生成订单失败");
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.CREATEORDER(), map, HttpRequest.HttpMethod.GET, responseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 订单确认
     */
    private void confirmOrder(int pkPreOrder,final String code) {
        HashMap<String, String> map = new HashMap<>();
        // The server is queried for the order's state, and the result screen is opened from this
        // response rather than from the create-order reply.
        map.put("pkPreOrder", pkPreOrder + "");
        map.put("fetchProperties", "serviceType.name,serviceType" +
                ".unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        PayConfirmModel baseOrderInfo = JsonUtils.getGson().fromJson(response, PayConfirmModel.class);
                        if (baseOrderInfo != null) {
                            //支付状态
                            String payStatus = baseOrderInfo.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            // Only the exact key "Paid" counts as success, and any other status
                            // opens the result screen as a failure.
                            boolean payResult = TextUtils.equals("Paid", payStatus);
                            Intent intent = new Intent(OrderConfirmActivity.this, PayResultActivity.class);
                            intent.putExtra("KEY_PAY_RESULT", payResult);
                            intent.putExtra("KEY_PAY_CONFIRM_MODEL", baseOrderInfo);
                            //订单编号
                            intent.putExtra("CODE",code);
                            intent.setAction(mAction);
                            startActivity(intent);
                        }
                    }catch (NullPointerException e){
                        // The fallback screen receives the order code and the failed flag, but no
                        // confirm model.
                        Intent intent = new Intent(OrderConfirmActivity.this, PayResultActivity.class);
                        intent.putExtra("KEY_PAY_RESULT", false);
                        intent.setAction(mAction);
                        intent.putExtra("CODE",code);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "订单确认===========");
                        // Any other parsing failure only shows a toast, and no screen is opened.
                        T.showMsg(OrderConfirmActivity.this, "订单确认失败");
                    }
                }
            }

            @Override
            public void onError(int httpCode, String message) {
                // Network errors on confirmation are only logged, so the user stays on this
                // screen.
                Log.d(TAG, "访问错误:" + httpCode);
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(), map, HttpRequest.HttpMethod.POST, responseParser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //老人界面返回
        if (requestCode == REQUEST_CODE_SELECT_MEMBER
                && RESPONSE_CODE_SELECT_MEMBER == resultCode) {
            // The chosen elder replaces any earlier choice, and its key is kept for
            // createOrderInfo.
            mBean = (MemberBean) data.getSerializableExtra("results");
            mPkMember = mBean.getPkMember();
            if (!TextUtils.isEmpty(mBean.getNickName())) {
                // Only the part of the nickname before the first ":;" is shown. For example,
                // "Mom:;x" is displayed as "Mom" followed by the name.
                tv_laoren.setText(mBean.getNickName().split(":;")[0] + "  "+mBean.getName());
            }else{
                tv_laoren.setText("亲友"+"  "+mBean.getName() );
            }
            tv_laoren.setTextColor(getResources().getColor(R.color.black));
            Log.d(TAG, "mPkMember:" + mPkMember+mBean.getName()+" 地址:"+mBean.getAddress()+"昵称"+mBean.getNickName());
            if (mBean != null) {
                // Picking an elder always queries that elder's addresses. onSuccess then fills in
                // or clears the address, which replaces one chosen earlier.
                getAddress();
            }
        }

        //服务地址返回
        if (resultCode == RESULT_OK) {
            String address = data.getStringExtra("ALLADDRESS");
            tv_address.setText(address);
            //pkAddress
            mAddress_pk = data.getIntExtra("PKADDRESS", 0);
        }
    }

    @Override
    public void onSuccess(String response) {
        Log.e(TAG, response);
        // An empty body leaves the address fields untouched and only shows a toast.
        if (!response.equals("")) {
            List<AddressBean> baseOrderInfo = JsonUtils.getGson().fromJson(response, new TypeToken<List<AddressBean>>() {
            }.getType());
            // The last entry keyed "DefaultAddress" wins. bean is cleared when no
            // entry matches.
            bean = null;
            for (int i = 0; i < baseOrderInfo.size(); i++) {
                // Each entry's addressStatus and its key must be present, or the comparison
                // throws.
                if (baseOrderInfo.get(i).getAddressStatus().getKey().equals("DefaultAddress")) {
                    bean = baseOrderInfo.get(i);
                }
            }
            if (bean != null) {
                // The default address's key is used for the order, and its full name plus detail
                // text is used for the label that createOrderInfo checks.
                mAddress_pk = bean.getPkContactAddress();
                tv_address.setText(bean.getAddress().getFullName() + bean.getDetailAddress());
            } else {
                // Clearing both the key and the label makes createOrderInfo refuse the order until
                // an address is picked by hand.
                mAddress_pk = -1;
                tv_address.setText("");
            }
        } else {
            T.showMsg(this, "尚未添加其他地址");
        }
    }

    @Override
    public void onError(int httpCode, String message) {
        // Reached only by the address query, since the other requests use their own inner parsers.
        Log.e("shangpu========", httpCode + "==");
        T.showMsg(this, "服务器错误");
    }
}
