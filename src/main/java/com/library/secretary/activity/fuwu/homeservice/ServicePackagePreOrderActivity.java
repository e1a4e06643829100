/*
 * Books a visit against an order that has already been bought, for either a single service or a
 * service package. onCreate picks the order model from the launching intent according to its
 * action: a PayConfirmModel for three actions, or a WaitPayModel for ACTION_ORDER_PROCESSING. It
 * copies the order's pk values and allowed count into fields. initView fills the form from that
 * same model. The click handlers then let the user change the service item, count, time and
 * address, and these update the shared fields and text views. preOrderConfirm reads those fields
 * and texts, POSTs the booking, and on success closes earlier screens or returns to order
 * management, depending on mAction.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.ChoiceAddressActivity;
import com.library.secretary.activity.mine.OrderManageActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AppServicePackageViewBean;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.entity.service.PayConfirmModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.ChoiceServiceDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.YuyueDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 服务项目预约
 */
public class ServicePackagePreOrderActivity extends CeleryBaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView choice_service_tv;//服务项目
    private TextView mService_start_time_tv;//服务时间
    private TextView pre_order_address_tv;
    private TextView change_service_address_tv;//change address
    private ImageView mPlusBtn;//加数量的按钮
    private ImageView mMinusBtn;//减数量的按钮
    private TextView mConsumeCount;//预约次数或时间
    private TextView mLeft_service_text;//剩余的次数或时间
    private Button mPreOrderConfirm;
    private PayConfirmModel mPayConfirmModel;//预约确认订单model entity
    private WaitPayModel mWaitPayModel;//待支付订单的model entity
    private static final String TAG = "ServicePackagePreOrderActivity";

    /**
     * Changed only by the plus and minus buttons and never goes below 1. The submitted count is
     * read from mConsumeCount's text, not from this field, and initView may set that text to the
     * model's number.
     */
    private int count = 1;//预约的次数默认为1
    /**
     * Upper bound for the plus button. It starts as the model's number and is replaced by the
     * chosen service item's number. preOrderConfirm refuses to submit while it is 0 or less.
     */
    private int maxCount;//最大次数
    /**
     * Stays null until a service item is picked. The plus and minus buttons do nothing while it is
     * empty or equals "EveryTime".
     */
    private String mUnitKey;//服务单位的key
    /**
     * The intent action. It decides which model is read, which header is filled, and where the
     * screen goes after a successful booking.
     */
    private String mAction;//从哪里进入预约页面的
    /**
     * Sent as the serviceType parameter. It starts from the model's service type and is replaced
     * when the user picks a package item.
     */
    private int mServiceTypePk;
    /**
     * Sent as contactAddress. It starts from the model and is overwritten by the address picker
     * result in onActivityResult.
     */
    private int mPkAddress;//地址的pk
    /**
     * Sent as pkPreOrder, the earlier order that this booking draws on.
     */
    private int mPkPreOrder;//预约订单的pk
    /**
     * True when the model carries a service package. It makes the service chooser visible and
     * makes choosing a service item mandatory before submitting.
     */
    private boolean isServicePackage = false;//是否是服务包

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView below, or the framework
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
            // These three actions carry a PayConfirmModel under KEY_PAY_CONFIRM_MODEL, and
            // ACTION_ORDER_PROCESSING carries a WaitPayModel under the same key. With any other
            // action both models stay null and maxCount stays 0, so submission is refused.
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)
                    || TextUtils.equals("ACTION_WAIT_PAY", mAction)
                    || TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {//从再次购买进入的
                mPayConfirmModel = (PayConfirmModel) intent.getSerializableExtra("KEY_PAY_CONFIRM_MODEL");
                if (mPayConfirmModel != null) {
                    maxCount = mPayConfirmModel.getNumber();
                    if (mPayConfirmModel.getServiceType() != null) {
                        mServiceTypePk = mPayConfirmModel.getServiceType().getPkServiceType();
                    }
                    mPkPreOrder = mPayConfirmModel.getPreOrder().getPkPreOrder();
                    mPkAddress = mPayConfirmModel.getPkAddress();
                    if (mPayConfirmModel.getServicePackage() != null) {
                        isServicePackage = true;
                    }
                }
            } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {
                mWaitPayModel = (WaitPayModel) intent.getSerializableExtra("KEY_PAY_CONFIRM_MODEL");
                if (mWaitPayModel != null) {
                    maxCount = mWaitPayModel.getNumber();
                    if (mWaitPayModel.getServiceType() != null) {
                        mServiceTypePk = mWaitPayModel.getServiceType().getPkServiceType();
                    }
                    mPkPreOrder = mWaitPayModel.getPreOrder().getPkPreOrder();
                    mPkAddress = mWaitPayModel.getPkAddress();
                    if (mWaitPayModel.getServicePackage() != null) {
                        isServicePackage = true;
                    }
                }
            }
        }
        // The layout is set after the fields are filled, because initView looks up views and reads
        // isServicePackage, mAction and the models.
        setContentView(com.library.secretary.R.layout.activity_pre_order);
        initView();
    }

    private void initView() {
        findViewById(com.library.secretary.R.id.id_back_btn_iv).setOnClickListener(this);//返回键
        mPreOrderConfirm = ((Button) findViewById(com.library.secretary.R.id.pre_order_confirm));
        mPreOrderConfirm.setOnClickListener(this);//预约确定
        mPlusBtn = ((ImageView) findViewById(com.library.secretary.R.id.count_plus_iv));
        mPlusBtn.setOnClickListener(this);//加
        mMinusBtn = ((ImageView) findViewById(com.library.secretary.R.id.count_minus_iv));
        mMinusBtn.setOnClickListener(this);//减
        // Minus starts disabled because count starts at its floor of 1.
        mMinusBtn.setEnabled(false);
        mConsumeCount = ((TextView) findViewById(R.id.consume_count_tv));
        mConsumeCount.setText(String.valueOf(count));//设置预约的次数

        ImageView serviceTypeImage = ((ImageView) findViewById(R.id.service_type_image));
        TextView serviceTypeText = ((TextView) findViewById(R.id.service_type_text));
        mLeft_service_text = (TextView) this.findViewById(R.id.left_service_text);
        TextView serviceTypeMember = ((TextView) findViewById(R.id.service_type_member));
        pre_order_address_tv = (TextView) findViewById(R.id.pre_order_address_tv);
        change_service_address_tv = (TextView) findViewById(R.id.change_service_address_tv);
        choice_service_tv = (TextView) findViewById(R.id.choice_service_tv);//服务项目
        change_service_address_tv.setOnClickListener(this);//切换地址
        choice_service_tv.setOnClickListener(this);//choice service
        RelativeLayout rl = ((RelativeLayout) findViewById(R.id.choice_pre_order_time_rl));//选择时间
        RelativeLayout choiceService = ((RelativeLayout) findViewById(R.id.choice_service));//选择服务项目
        rl.setOnClickListener(this);
        mService_start_time_tv = ((TextView) this.findViewById(R.id.service_start_time_tv));
        // Only packages show the service chooser row; otherwise the layout's own visibility
        // applies.
        if (isServicePackage) {
            choiceService.setVisibility(View.VISIBLE);
        }

        // Only ACTION_SERVICE_ENTER_PREORDER and ACTION_ORDER_PROCESSING fill the header.
        // ACTION_WAIT_PAY and ACTION_REBUY_ORDER keep the layout's default texts even though they
        // carry a PayConfirmModel.
        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
            if (mPayConfirmModel != null) {
                if (mPayConfirmModel.getServicePackage() != null) {
                    // The package photo URL is the server path plus a fixed attachment path ending
                    // in the package pk.
                    String url = BaseConfig.SERVER_PATH
                            + "api/attachment/servicepackage/servicePackagePhoto1_" +
                            mPayConfirmModel.getServicePackage().getPkServicePackage();
                    ImageLoader.with(mContext).load(url).into(serviceTypeImage);
                    serviceTypeText.setText(mPayConfirmModel.getServicePackage().getName());
                }
                // Plus stays disabled until a service item whose unit key is "PerHour" is chosen
                // in the service dialog.
                mPlusBtn.setEnabled(false);
                // This local count hides the field of the same name. It sums every package item's
                // number for the remaining display, so items with 2 and 3 show "5/次".
                int count = 0;
                for (int i = 0; i < mPayConfirmModel.getAppServicePackageView().getList().size(); i++) {
                    int number = mPayConfirmModel.getAppServicePackageView().
                            getList().get(i).getNumber();
                    count = count + number;
                }
                mLeft_service_text.setText(count + "/次");
                // Shows the model's number as the count, while the count field itself stays 1.
                mConsumeCount.setText(mPayConfirmModel.getNumber() + "");
                PayConfirmModel.MemberBean member = mPayConfirmModel.getMember();
                // Builds the contact line as the nickname's first part, a space, then the personal
                // info name. Each part is skipped when it is empty.
                StringBuilder nameMobile = new StringBuilder();
                if (member != null) {
                    String nickName = member.getNickName();
                    if (!TextUtils.isEmpty(nickName) && nickName.length() > 0) {
                        // Only the text before the first ":;" separator is kept, so "Ann:;extra"
                        // gives "Ann".
                        String[] split = nickName.split(":;");
                        String name = split[0];
                        if (!TextUtils.isEmpty(name)) {
                            nameMobile.append(name);
                            nameMobile.append(" ");
                        }
                    }
                    PayConfirmModel.MemberBean.MemBerBean member1 = member.getMember();
                    if (member1 != null) {
                        PayConfirmModel.MemberBean.MemBerBean.PersonalInfoBean personalInfo = member1.getPersonalInfo();
                        if (personalInfo != null) {
                            String name1 = personalInfo.getName();
                            if (!TextUtils.isEmpty(name1)) {
                                nameMobile.append(name1);
                            }
                        }
                    }
                }
                serviceTypeMember.setText(nameMobile.toString());
                // The address text comes from the model, and mPkAddress from onCreate matches it
                // until the user picks another.
                pre_order_address_tv.setText(mPayConfirmModel.getAddress());
            }
        } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {
            if (mWaitPayModel != null) {
                if (mWaitPayModel.getServicePackage() != null) {
                    String url = BaseConfig.SERVER_PATH
                            + "api/attachment/servicepackage/servicePackagePhoto1_" +
                            mWaitPayModel.getServicePackage().getPkServicePackage();
                    ImageLoader.with(mContext).load(url).into(serviceTypeImage);
                }
                serviceTypeText.setText(mWaitPayModel.getPreOrder().getRemark());
                mPlusBtn.setEnabled(false);
                int count = 0;
                for (int i = 0; i < mWaitPayModel.getAppServicePackageView().getList().size(); i++) {
                    int number = mWaitPayModel.getAppServicePackageView().
                            getList().get(i).getNumber();
                    count = count + number;
                }
                mLeft_service_text.setText(count + "/次");
                mConsumeCount.setText(mWaitPayModel.getNumber() + "");
                WaitPayModel.MemberBean member = mWaitPayModel.getMember();
                StringBuilder nameMobile = new StringBuilder();
                if (member != null) {
                    String nickName = member.getNickName();
                    if (!TextUtils.isEmpty(nickName) && nickName.length() > 0) {
                        String[] split = nickName.split(":;");
                        String name = split[0];
                        if (!TextUtils.isEmpty(name)) {
                            nameMobile.append(name);
                            nameMobile.append(" ");
                        }
                    }
                    WaitPayModel.MemberBean.MemberBean1 member1 = member.getMember();
                    if (member1 != null) {
                        WaitPayModel.MemberBean.MemberBean1.PersonalInfoBean personalInfo = member1.getPersonalInfo();
                        if (personalInfo != null) {
                            String name1 = personalInfo.getName();
                            if (!TextUtils.isEmpty(name1)) {
                                nameMobile.append(name1);
                            }
                        }
                    }
                }
                serviceTypeMember.setText(nameMobile.toString());
                pre_order_address_tv.setText(mWaitPayModel.getAddress());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to back, submit, count change, address picker, time picker or
        // service chooser.
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            finish();
        } else if (id == R.id.pre_order_confirm) {
            preOrderConfirm();
        } else if (id == R.id.count_minus_iv) {
            // The count buttons only act once a service item has set mUnitKey to something other
            // than "EveryTime".
            if (!TextUtils.isEmpty(mUnitKey)) {
                if (!TextUtils.equals(mUnitKey, "EveryTime")) {
                    mPlusBtn.setEnabled(true);
                    // Pressing minus re-enables plus, since the count is then below whatever cap
                    // disabled it. Minus disables itself when the count reaches 1, so 3 steps down
                    // to 2 and then 1.
                    count--;
                    mConsumeCount.setText(count + "");
                    if (count == 1) {
                        mMinusBtn.setEnabled(false);
                    }
                }
            }
        } else if (id == R.id.count_plus_iv) {
            if (!TextUtils.isEmpty(mUnitKey)) {
                if (!TextUtils.equals(mUnitKey, "EveryTime")) {//每次
                    // The count never goes above maxCount. At the cap, the press only refreshes
                    // the text and button states.
                    if (count < maxCount) {
                        count++;
                    }
                    // Minus comes back as soon as the count is above 1, for example after the
                    // first press from 1 to 2.
                    mMinusBtn.setEnabled(count > 1);
                    mConsumeCount.setText(count + "");
                    // Plus is disabled once count reaches maxCount, e.g. with
                    // maxCount 3 the steps are 1, 2, 3, then disabled.
                    if (count >= maxCount) {
                        mPlusBtn.setEnabled(false);
                    }
                }
            }
        } else if (id == R.id.change_service_address_tv) {//可修改地址
            // The address picker needs the member pk. If the member chain on the active model is
            // missing, the picker is not opened at all.
            Intent intent1 = new Intent(this, ChoiceAddressActivity.class);
            if (mPayConfirmModel != null) {
                if (mPayConfirmModel.getMember() == null || mPayConfirmModel.getMember().getMember() == null) {
                    return;
                }
                // When a PayConfirmModel is present it takes precedence, and WaitPayModel is only
                // checked in its absence.
                intent1.putExtra("PK_MEMBER", mPayConfirmModel.getMember().getMember().getPkMember());
            } else {
                if (mWaitPayModel == null || mWaitPayModel.getMember() == null
                        || mWaitPayModel.getMember().getMember() == null) {
                    return;
                }
                intent1.putExtra("PK_MEMBER", mWaitPayModel.getMember().getMember().getPkMember());
            }
            // The result comes back in onActivityResult, which does not check the request code 1.
            startActivityForResult(intent1, 1);
        } else if (id == R.id.choice_pre_order_time_rl) {
            // Picking a date and hour in the dialog writes it into the time text, which
            // preOrderConfirm later parses.
            YuyueDialog yuyueDialog = new YuyueDialog(this, R.style.MyDialog1);
            yuyueDialog.show();
            yuyueDialog.setServiceDateListener(new YuyueDialog.OnServiceDateListener() {
                @Override
                public void onClick(int mYear, int mMonthOfYear, int mDayOfMonth, int mTimeOfDay) {
                    // The month arrives zero-based, so 1 is added and minutes are fixed at 00. For
                    // example, month 0, day 5 and hour 9 give "<year>-1-5 9:00".
                    String time = mYear + "-" + (mMonthOfYear + 1) + "-" + mDayOfMonth + " " + mTimeOfDay + ":" + "00";
                    mService_start_time_tv.setText(time);
                }
            });
        } else if (id == R.id.choice_service_tv) {//选择服务项目
            // The dialog lists the package items from whichever model the entry action selected.
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)
                    || TextUtils.equals("ACTION_WAIT_PAY", mAction)
                    || TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {//从再次购买进入的
                List<AppServicePackageViewBean.ListBean> list = mPayConfirmModel.
                        getAppServicePackageView().getList();
                ChoiceServiceDialog dialog = new ChoiceServiceDialog(mContext, list);
                dialog.show();
                dialog.setOnServiceClickListener(new ChoiceServiceDialog.OnServiceClickListener() {
                    @Override
                    public void onTypeClick(AppServicePackageViewBean.ListBean bean) {
                        // Choosing an item replaces the service pk and label, and may replace the
                        // count cap, the unit key and the remaining-count text.
                        mServiceTypePk = bean.getServiceType().getPkServiceType();
                        choice_service_tv.setText(bean.getServiceType().getName());
                        if (bean.getNumber() != null) {
                            // A null number leaves the previous maxCount in place. The count
                            // already shown is not clamped to the new cap.
                            maxCount = bean.getNumber();
                        }
                        if (bean.getServiceType() != null
                                && bean.getServiceType().getUnit() != null) {
                            mUnitKey = bean.getServiceType().getUnit().getKey();
                            String value = bean.getServiceType().getUnit().getValue();
                            // Only the part after "/" in the unit value is shown. For example,
                            // "x/hour" with number 4 shows "4/hour", and a value without "/"
                            // leaves the text unchanged.
                            String[] split = value.split("/");
                            if (split.length > 1) {
                                mLeft_service_text.setText(bean.getNumber() + "/" + split[1]);
                            }
                            // Only the "PerHour" unit turns plus back on; with other units plus
                            // stays in its current state.
                            if (TextUtils.equals(bean.getServiceType().getUnit().getKey(), "PerHour")) {
                                mPlusBtn.setEnabled(true);
                            }
                        }
                    }
                });
            } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {//从未完成进入的
                // Same item handling as above, but the list comes from WaitPayModel.
                List<AppServicePackageViewBean.ListBean> list = mWaitPayModel.
                        getAppServicePackageView().getList();
                ChoiceServiceDialog dialog = new ChoiceServiceDialog(mContext, list);
                dialog.show();
                dialog.setOnServiceClickListener(new ChoiceServiceDialog.OnServiceClickListener() {
                    @Override
                    public void onTypeClick(AppServicePackageViewBean.ListBean bean) {
                        mServiceTypePk = bean.getServiceType().getPkServiceType();
                        choice_service_tv.setText(bean.getServiceType().getName());
                        if (bean.getNumber() != null) {
                            maxCount = bean.getNumber();
                        }
                        if (bean.getServiceType() != null
                                && bean.getServiceType().getUnit() != null) {
                            mUnitKey = bean.getServiceType().getUnit().getKey();
                            String value = bean.getServiceType().getUnit().getValue();
                            String[] split = value.split("/");
                            if (split.length > 1) {
                                mLeft_service_text.setText(bean.getNumber() + "/" + split[1]);
                            }
                            if (TextUtils.equals(bean.getServiceType().getUnit().getKey(), "PerHour")) {
                                mPlusBtn.setEnabled(true);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result updates the address. A cancelled picker keeps the previous
        // address and pk.
        if (resultCode == RESULT_OK) {
            // The chosen address replaces both the shown text and mPkAddress, which is what gets
            // submitted.
            pre_order_address_tv.setText(data.getStringExtra("ALLADDRESS"));
            // If PKADDRESS is missing from the result, the pk becomes 0.
            mPkAddress = data.getIntExtra("PKADDRESS", 0);
        }
    }

    /**
     * 提交服务预约
     */
    private void preOrderConfirm() {
        //预约时间
        String timeStr = mService_start_time_tv.getText().toString();
        // Unset choices are detected by comparing each text view with its placeholder text, so the
        // placeholder strings must match the layout.
        String serviceTypeName = choice_service_tv.getText().toString();
        String countStr = mConsumeCount.getText().toString();
        if (timeStr.equals("请选择预约时间")) {
            T.showMsg(getApplicationContext(), "请选择预约时间");
            return;
        }
        // A service item is required only for packages. Single services submit with the pk taken
        // from the model.
        if (isServicePackage) {
            if (serviceTypeName.equals("请选择服务项目")) {
                T.showMsg(getApplicationContext(), "请选择服务项目");
                return;
            }
        }
        // Blocks submission when there is no model, or when the chosen item or model allows zero
        // bookings.
        if (maxCount <= 0) {
            T.showMsg(getApplicationContext(), "此服务项目预约次数不足");
            return;
        }
        // DateUtil turns the chosen time string into milliseconds. When it returns 0, startTime is
        // left out of the request.
        long millsByTimeStr = DateUtil.getTime1(timeStr);//获得选择的时间毫秒表示
        Log.d(TAG, "millsByTimeStr:" + millsByTimeStr + "mServiceTypePk:" + mServiceTypePk
                + "mPkAddress:" + mPkAddress + "mPkPreOrder:" + mPkPreOrder);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("serviceType", String.valueOf(mServiceTypePk));
        params.put("contactAddress", String.valueOf(mPkAddress));
        if (millsByTimeStr != 0)
            params.put("startTime", String.valueOf(millsByTimeStr));
        params.put("pkPreOrder", String.valueOf(mPkPreOrder));
        // Sends the displayed count text, so it is the model's number from initView unless plus or
        // minus changed it.
        params.put("count", countStr);
        // The progress dialog is shown after the request is started, and both callbacks dismiss
        // it.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在提交...");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // An empty response dismisses the dialog without any message and leaves the page
                // open.
                if (!TextUtils.isEmpty(result)) {
                    Log.d(TAG, "预约onsuccess:" + result);
                    // Success is decided only by the response's msg field matching "预约成功！"
                    // exactly, full-width exclamation mark included.
                    String msg = JsonUtils.getFieldValue(result, "msg");
                    if (TextUtils.equals("预约成功！", msg)) {
                        T.showMsg(getApplicationContext(), "预约成功!");
                        // On the service-detail entry path, every earlier screen in the purchase
                        // flow that is still held in a static reference is finished, and then this
                        // one.
                        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
                            if (HomeServiceDetailActivity.homeServiceDetailActivity != null) {
                                HomeServiceDetailActivity.homeServiceDetailActivity.finish();
                            }
                            if (OrderConfirmActivity.orderConfirmActivity != null) {//订单确认页
                                OrderConfirmActivity.orderConfirmActivity.finish();
                            }
                            if (ChoicePayTypeActivity.choicePayTypeActivity != null) {//支付方式选择页
                                ChoicePayTypeActivity.choicePayTypeActivity.finish();
                            }
                            if (PayResultActivity.payResultActivity != null) {//支付结果页
                                PayResultActivity.payResultActivity.finish();
                            }
                            finish();
                        } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)
                                || TextUtils.equals("ACTION_WAIT_PAY", mAction)
                                || TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                            // Entries from order lists return to order management instead.
                            backToOrderManager();
                        }
                    } else {
                        // Any other msg counts as a failure, and the page closes.
                        T.showMsg(getApplicationContext(), "预约失败!");
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Errors are logged and shown. The page stays open so the user can submit again.
                dialog.dismiss();
                Log.d(TAG, "访问错误:" + errorNo);
                T.showMsg(getApplicationContext(), "预约失败!");
            }
        };
        // Sends the parameters as a POST to the booking endpoint. The parser above receives the
        // result or the error.
        new RequestManager().requestXutils(this, BaseConfig.APPOINT(), params, HttpRequest.HttpMethod.POST, iResponseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 回到订单管理页面
     */
    public void backToOrderManager() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing OrderManageActivity and clears the screens
        // above it. The entry action is passed on as the intent action, and this page then
        // finishes.
        Intent intent = new Intent(mContext, OrderManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(mAction);
        startActivity(intent);
        finish();
    }

}
