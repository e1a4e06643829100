/*
 * Profile screen that loads the user's app-account and member data through the injected presenter,
 * fills its views in backMyProfileData, and sends each edit back as a key/value map. Edits come
 * from text dialogs, a sex chooser, date pickers and child screens started for a result (address
 * pickers, camera, album and crop). Each edit shows a loading dialog and calls
 * updateMyProfileData, either directly or through updateMyprofile, passing the view to refresh and
 * the text to show. backUpdateResult closes the dialog and writes that text only on success.
 * houseRegisterCode, pkMemberPool and memberView are captured from the loaded profile and reused
 * by later edits, so those edits rely on the profile having loaded first.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyProfile;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyProfileActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyProfileActivityPresenter;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.PermissionUtils;
import com.example.xsl.corelibrary.utils.PictureFromSysUtil;
import com.example.xsl.corelibrary.widgets.CircleImageView;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.example.xsl.corelibrary.widgets.alertdialog.AvatarDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements MyProfileActivityContract.View; its back* methods receive the results of the requests
 * this screen makes to the presenter.
 */
public class MyProfileActivity extends BaseActivity implements MyProfileActivityContract.View {


    /**
     * Set by the Dagger component in onCreate and null until that inject call runs, so no
     * presenter call may come before it.
     */
    @Inject
    MyProfileActivityPresenter myProfileActivityPresenter;
    private RxPermissions rxPermissions;

    /**
     * Request codes for startActivityForResult; they must differ from each other and from
     * PictureFromSysUtil's REQUEST_CAMERA, REQUEST_CROP and REQUEST_ALBUM, because
     * onActivityResult switches on all of them in one statement.
     */
    private static final int REWRITE_PHONE_NUM_REQUEST_CODE = 1;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.nickname_layout)
    LinearLayout nicknameLayout;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.sex_tv_zv)
    TextView sexTvZv;
    @BindView(R.id.birthday_tv_zv)
    TextView birthdayTvZv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.idCard_tv)
    TextView idCardTv;
    @BindView(R.id.idCard_type_tv)
    TextView idCardTypeTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R.id.member_laypot)
    LinearLayout memberLaypot;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.sex_layout_zv)
    LinearLayout sexLayoutZv;
    @BindView(R.id.birthday_layout_zv)
    LinearLayout birthdayLayoutZv;
    private TimePickerView birthdayPickerView;
    private TimePickerView birthdayPickerView2;
    /**
     * Index into the sex dialog's items (0 for 男, 1 for 女); package-visible so the listener
     * classes in this package can read and write it.
     */
    int sexChoiceIndex;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R.id.idCard_type_layout)
    LinearLayout idCardTypeLayout;
    @BindView(R.id.idCard_layout)
    LinearLayout idCardLayout;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;//会员的性别


    /**
     * Shared Glide options for both avatar loads: centre-crop, the default avatar image while
     * loading and on error, no animation, high priority.
     */
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zz_touxiang120)
            .error(R.mipmap.zz_touxiang120)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);//优先级;


    private static final int ADDRESS_REWRITE_REQUEST_CODE = 2;
    private static final int ADDRESS_REQUEST_CODE = 3;

    @BindView(R.id.tel_layout)
    LinearLayout telLayout;
    @BindView(R.id.avatar_layout)
    LinearLayout avatarLayout;
    @BindView(R.id.service_address_layout)
    LinearLayout serviceAddressLayout;

    /**
     * Captured from the member part of the loaded profile: pkMemberPool goes to the service
     * address list, houseRegisterCode is attached as "code" to profile updates, and memberView is
     * passed to the household address screen.
     */
    private int pkMemberPool;
    private String pkHouseRegister;
    private String houseRegisterCode;
    private MyProfile.DataBean.MemberViewBean memberView;


    /**
     * Order matters here: ButterKnife must bind the views and Dagger must inject the presenter
     * before either is touched, and the pickers are built before any click can show them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        initToolbar();
        initPickTime();
        initPickTime2();
        navTitleText.setText("我的资料");
        rxPermissions = new RxPermissions(this);
        // The profile section stays invisible until backMyProfileData receives non-null data.
        layout_2.setVisibility(View.INVISIBLE);
        // This dialog is closed in backMyProfileData, which also runs the early return when no
        // data arrives.
        LoadingDialog.show(this, "正在获取个人资料...");
        myProfileActivityPresenter.getMyProfileData();

    }

    @OnClick({R.id.avatar_layout, R.id.nickname_layout, R.id.sex_layout_zv, R.id.birthday_layout_zv, R.id.tel_layout, R.id.name_layout, R.id.idCard_layout, R.id.sex_layout, R.id.birthday_layout, R.id.address_layout, R.id.service_address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //修改昵称
            case R.id.nickname_layout:
                // Pre-fills the current nickname; on confirm it sends appName with type 1, and on
                // success backUpdateResult writes it to nicknameTv and stores it locally.
                CeleryAlertDialog.showEdit(mContext,
                        "修改昵称",
                        "请输入昵称",
                        nicknameTv.getText().toString(),
                        1,
                        new AlertDialogOnclickListener() {
                            @Override
                            public void positiveClick(int type, String result) {
                                updateMyprofile(1, "appName", result, nicknameTv);

                            }

                            @Override
                            public void negativeClick(int type, String result) {
                            }
                        });
                break;
            //修改性别

            case R.id.sex_layout_zv:

                // Declared final so the anonymous confirm handler below can read it.
                final String[] sexItems = {"男", "女"}; //性别选择器的值

                // 与默认选中项保持一致
                sexChoiceIndex = 0;
                new AlertDialog.Builder(mContext)
                        .setSingleChoiceItems(sexItems, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sexChoiceIndex = which;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The label changes only after the server accepts the new value,
                                // through backUpdateResult.
                                final Map<String, Object> sexMap = new HashMap<String, Object>();
                                sexMap.put("type", "1");
                                // Maps the index to the server's value: 0, the default, gives Male
                                // and 1 gives Female.
                                sexMap.put("appSex", sexChoiceIndex == 0 ? "Male" : "Female");
                                // Every update carries the household register code when the loaded
                                // member profile had one.
                                if (houseRegisterCode != null && !TextUtils.isEmpty(houseRegisterCode)) {
                                    sexMap.put("code", houseRegisterCode);
                                }
                                LoadingDialog.show(mContext, "正在修改...");
                                // sexTvZv gets the chosen Chinese label only if backUpdateResult
                                // reports success.
                                myProfileActivityPresenter.updateMyProfileData(sexMap, sexTvZv, sexItems[sexChoiceIndex]);


                            }
                        })
                        .show();

                break;
            //修改出生日期
            case R.id.birthday_layout_zv:
                // Picker built in initPickTime; a chosen date goes out as appBirthday.
                birthdayPickerView.show();
                break;

            case R.id.avatar_layout:
                // Changing the avatar needs both storage and camera permissions; AvatarDialog
                // opens only if both are granted, otherwise a toast reports the refusal.
                PermissionUtils.requestMultiplePermission(MyProfileActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, new String[]{
                        getString(R.string.EXTERNAL_STORAGE_DES),
                        getString(R.string.CAMERA_DES)
                }, new PermissionUtils.OnRequestPermissionListener() {
                    @Override
                    public void finish(boolean isAllGranted) {
                        if (isAllGranted) {
                            L.e("用户同意了权限：");
                            AvatarDialog.show(MyProfileActivity.this);
                        } else {
                            CeleryToast.showShort(MyProfileActivity.this, getString(R.string.PERMISSIONS_NOT_GRANTED));
                        }
                    }
                });


                break;

            case R.id.tel_layout:
                break;


            case R.id.sex_layout:
                break;

            //会员的名字
            case R.id.name_layout:

                CeleryAlertDialog.showEdit(mContext,
                        "修改姓名",
                        "请输入姓名（限定2-12字符）",
                        nameTv.getText().toString(),
                        1,
                        new AlertDialogOnclickListener() {
                            @Override
                            public void positiveClick(int type, String result) {

                                // Sends memberName with type 0; nameTv is refreshed by
                                // backUpdateResult on success.
                                updateMyprofile(0, "memberName", result, nameTv);


                            }

                            @Override
                            public void negativeClick(int type, String result) {
                            }
                        });

                break;


            //会员的出生日期
            case R.id.birthday_layout:
                break;

            case R.id.address_layout:
                // Opens the address screen in household-register mode (type 3) with the loaded
                // memberView; its answer arrives under ADDRESS_REQUEST_CODE.
                Intent mIntent = new Intent(mContext, ServiceAddressActivity.class);
                mIntent.putExtra("title", "户籍地址");
                mIntent.putExtra("type", 3);
                mIntent.putExtra("memberView", memberView);
                startActivityForResult(mIntent, ADDRESS_REQUEST_CODE);

                break;



            case R.id.service_address_layout:
                // pkMemberPool stays 0 until a member profile is loaded; the picked address comes
                // back under ADDRESS_REWRITE_REQUEST_CODE.
                Intent intent = new Intent(mContext, ServiceAddressListActivity.class);
                intent.putExtra("pkMemberPool", pkMemberPool);
                startActivityForResult(intent, ADDRESS_REWRITE_REQUEST_CODE);
                break;


        }
    }

    /**
     * Builds the app-account birthday picker, opening on 1 January 1990 because Calendar months
     * start at 0.
     */
    private void initPickTime() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);

        birthdayPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // One formatter per listener, reused for each selection; a chosen 5 March 1988 becomes
            // "1988-03-05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // This label is set before the request returns; backUpdateResult sets the same
                // text again on success and leaves it as set here on failure.
                birthdayTvZv.setText(simpleDateFormat.format(date));
                updateMyprofile(1, "appBirthday", simpleDateFormat.format(date), birthdayTvZv);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.MainTextColor))
                .setTitleSize(16)
                .setTitleText("出生日期")
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDate(selectedDate)//默认选中日期
                .setBgColor(getResources().getColor(R.color.white))
                .setSubCalSize(15)
                .setLineSpacingMultiplier(2.3f)//设置选项之间的间距
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * Same picker for the member birthday, but here the label waits for backUpdateResult and the
     * date goes out as memberBirthday with type 0.
     */
    private void initPickTime2() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);

        birthdayPickerView2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                updateMyprofile(0, "memberBirthday", simpleDateFormat.format(date), birthdayTv);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.MainTextColor))
                .setTitleSize(16)
                .setTitleText("出生日期")
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDate(selectedDate)//默认选中日期
                .setBgColor(getResources().getColor(R.color.white))
                .setSubCalSize(15)
                .setLineSpacingMultiplier(2.3f)//设置选项之间的间距
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored; the cases below that read data
        // dereference it directly.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REWRITE_PHONE_NUM_REQUEST_CODE:
                    // Shows the phone number the child returned under "data"; no server update is
                    // made from here.
                    String resultData = data.getStringExtra("data");
                    telTv.setText(resultData);

                    break;
                case ADDRESS_REWRITE_REQUEST_CODE:
                    // The address list returns a Serializable ServiceAddress; its primary key and
                    // detail go to the server, while the label shows the community's full name
                    // directly followed by the detail.
                    ServiceAddress serviceAddress = (ServiceAddress) data.getSerializableExtra("data");

                    //请求接口
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    map.put("serviceAddress", serviceAddress.getPkContactAddress());
                    map.put("serviceDetailAddress", serviceAddress.getDetailAddress());
                    LoadingDialog.show(mContext, "正在修改...");
                    myProfileActivityPresenter.updateMyProfileData(map, serviceAddressTv, serviceAddress.getCommunity().getFullName() + serviceAddress.getDetailAddress());


                    break;

                case ADDRESS_REQUEST_CODE:
                    // The household address screen returns code, full text and detail separately;
                    // the code and detail are sent, and the full text is what addressTv shows on
                    // success.
                    String code = data.getStringExtra("addressCode");
                    String fullAddress = data.getStringExtra("address");
                    String addressDetail = data.getStringExtra("addressDetail");
                    //请求接口
                    Map<String, Object> addressMap = new HashMap<>();
                    addressMap.put("type", 0);
                    addressMap.put("code", code);
                    addressMap.put("houseRegisterDetail", addressDetail);
                    LoadingDialog.show(mContext, "正在修改...");
                    myProfileActivityPresenter.updateMyProfileData(addressMap, addressTv, fullAddress);
                    break;


                //处理拍照的结果
                case PictureFromSysUtil.REQUEST_CAMERA: {
                    // Camera and album results are both passed on to cropping, whose result
                    // returns here as REQUEST_CROP.
                    PictureFromSysUtil.carmeraOnActivityResultStartPhotoZoom(this, data);
                    break;
                }
                //处理裁剪后结果
                case PictureFromSysUtil.REQUEST_CROP: {

                    LoadingDialog.show(this, "正在上传...");
                    // The cropped file's path is read from PictureFromSysUtil.outPutUri and
                    // uploaded; backUploadResult receives the outcome.
                    String path = PictureFromSysUtil.outPutUri.getPath();
                    myProfileActivityPresenter.upLoadImage(path);
                    break;
                }
                //处理相册选择的结果
                case PictureFromSysUtil.REQUEST_ALBUM: {
                    //调用裁图
                    PictureFromSysUtil.albumOnActivityResultStartPhotoZoom(this, data);
                    break;
                }
            }
        }
    }


    @Override
    public void backMyProfileData(MyProfile myProfile) {
        LoadingDialog.dismiss();

        if (myProfile == null || myProfile.getData() == null) {
            return;
        }

        layout_2.setVisibility(View.VISIBLE);

        // Profile type "1" locks the member name, sex, birthday and household address rows; any
        // other type unlocks them.
        if (myProfile.getData().getType().equals("1")) {

            nameLayout.setEnabled(false);
            sexLayout.setEnabled(false);
            birthdayLayout.setEnabled(false);
            addressLayout.setEnabled(false);
        } else {
            nameLayout.setEnabled(true);
            sexLayout.setEnabled(true);
            birthdayLayout.setEnabled(true);
            addressLayout.setEnabled(true);
        }


        // Type "2" shows the app-account sex and birthday rows in place of the member block, "0"
        // and "1" do the reverse, and any other value leaves visibility as laid out.
        if (myProfile.getData().getType().equals("2")) {
            memberLaypot.setVisibility(View.GONE);
            sexLayoutZv.setVisibility(View.VISIBLE);
            birthdayLayoutZv.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        if (myProfile.getData().getType().equals("0") || myProfile.getData().getType().equals("1")) {
            memberLaypot.setVisibility(View.VISIBLE);
            sexLayoutZv.setVisibility(View.GONE);
            birthdayLayoutZv.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

        }




        if (myProfile.getData().getAppView() != null) {
            MyProfile.DataBean.AppViewBean appViewBean = myProfile.getData().getAppView();

            // Uses the shared options, so a failing URL shows the default avatar.
            ImageLoader.with(this).apply(requestOptions).load(appViewBean.getHeaderURL()).into(avatar);

            nicknameTv.setText(appViewBean.getAppName());
            telTv.setText(appViewBean.getAppMobilePhone());
            // Server values Male and Female map to 男 and 女; any other value leaves the label
            // unchanged.
            if (appViewBean.getAppSex() != null) {
                if (appViewBean.getAppSex().equals("Male")) {
                    sexTvZv.setText("男");
                }
                if (appViewBean.getAppSex().equals("Female")) {
                    sexTvZv.setText("女");
                }
            }

            birthdayTvZv.setText(appViewBean.getAppBirthday());

        }


        if (myProfile.getData().getMemberView() != null) {
            // Kept for later edits: updateMyprofile reads the code, and the address row clicks
            // read pkMemberPool and memberView.
            memberView = myProfile.getData().getMemberView();

            pkHouseRegister = memberView.getPkHouseRegister();
            houseRegisterCode = memberView.getHouseRegisterCode();
            pkMemberPool = memberView.getPkMemberPool();


            nameTv.setText(memberView.getMemberName());
            idCardTv.setText(memberView.getIdNumber());
            if (memberView.getIdType() != null) {
                idCardTypeTv.setText(memberView.getIdType().getValue());
            }

            // Constant-first equals keeps a null member sex from throwing; the label then stays
            // unchanged.
            if (("Male".equals(memberView.getMemberSex()))) {
                sexTv.setText("男");
            }
            if (("Female".equals(memberView.getMemberSex()))) {
                sexTv.setText("女");
            }


            birthdayTv.setText(memberView.getMemberBirthday());
            addressTv.setText(memberView.getHouseRegister());
            serviceAddressTv.setText(memberView.getServiceAddress());

        }
    }

    @OnClick({R.id.idCard_type_tv, R.id.idCard_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idCard_type_tv:
                break;
            case R.id.idCard_type_layout:
                break;
        }
    }


    /**
     * Left-pads to two digits for dates: 3 gives "03", 12 gives "12".
     */
    private String format(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }


    /**
     * Builds yyyy-MM-dd text by hand; DatePicker months start at 0, so year 1990, month 0, day 5
     * gives "1990-01-05", sent as appBirthday.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {


        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            /**
             * 注意：
             * 在这个方法中我们可以通过DatePicker控件的对象view获得想要的东西。
             * 例如：getDayOfMonth，getMonth等方法
             */

            String str = year + "-" + format((monthOfYear + 1)) + "-" + format((dayOfMonth));


            updateMyprofile(1, "appBirthday", str, birthdayTvZv);

        }


    };
    /**
     * Member counterpart of the listener above: sends memberBirthday with type 0 and lets
     * backUpdateResult refresh birthdayTv.
     */
    private DatePickerDialog.OnDateSetListener mdateListener2 = new DatePickerDialog.OnDateSetListener() {


        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            String str = year + "-" + format((monthOfYear + 1)) + "-" + format((dayOfMonth));
            updateMyprofile(0, "memberBirthday", str, birthdayTv);

        }


    };


    @Override
    public void backUpdateResult(boolean result, View view, String data) {
        LoadingDialog.dismiss();
        if (!result) {
            CeleryToast.showShort(mContext, "修改失败");
            return;
        }
        // An ImageView means an avatar change: data is the new image URL, which is shown, saved as
        // "UserPhoto" and broadcast on RxBus.
        if (view instanceof ImageView) {
            ImageLoader.with(mContext).apply(requestOptions).load(data).into(avatar);
            CelerySpUtils.putString("UserPhoto", data);
            //发送Event
            RxBus.getInstance().post(new EventBase(getString(R.string.MY_PROFILE_REWRITE), data));
        }
        // Any TextView gets data as its text; only the nickname is also saved locally and
        // broadcast, using the same event name as the avatar.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(data);
            if (textView == nicknameTv) {
                CelerySpUtils.putString("NickName", data);
                RxBus.getInstance().post(new EventBase(getString(R.string.MY_PROFILE_REWRITE), data));

            }
        }
    }

    @Override
    public void backUploadResult(String data) {
        LoadingDialog.dismiss();
        if (data != null) {
            updateMyprofile(1, "headerURL", data, avatar);
        } else {
            CeleryToast.showShort(mContext, "头像更新失败");
        }
    }

    /*
        资料的修改
     */
    final void updateMyprofile(int type, String key, String value, View view) {
        // Callers pass type 1 for app-account fields (appName, appBirthday, headerURL) and 0 for
        // member fields (memberName, memberBirthday, memberSex); a null view, as from
        // MemberSexConfirmListener, means backUpdateResult refreshes no view.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "" + type);
        map.put(key, value);
        if (houseRegisterCode != null && !TextUtils.isEmpty(houseRegisterCode)) {
            map.put("code", houseRegisterCode);
        }
        LoadingDialog.show(mContext, "正在修改...");
        myProfileActivityPresenter.updateMyProfileData(map, view, value);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }


}
