/*
 * Drives the "My" screen: it shows the signed-in user's name and avatar, routes taps on the menu
 * rows to their activities, and handles logout. onViewCreated binds the views and reads the saved
 * organization key. onStart fills the name and avatar from MyApplication's user bean and saved
 * preferences. onResume registers MyFuwuReciver, which refreshes the name and avatar when a
 * profile-edit broadcast arrives, and onPause unregisters it. onActivityResult clears the app-wide
 * session state and returns to login when a result carries "exit".
 */
package com.library.secretary.fragment.myhome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.fuwu.ServiceInfoActivity;
import com.library.secretary.activity.fuwu.homeservice.SelectServiceAddressActivity;
import com.library.secretary.activity.home.DeviceActivity;
import com.library.secretary.activity.mine.ChoiceOrgActivity;
import com.library.secretary.activity.mine.OrderManageActivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.activity.my.MySetUpActivity;
import com.library.secretary.activity.my.PersonanDataActivity;
import com.library.secretary.activity.my.TombstoneActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.BaseFragment;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.NoPkOrgDialog;

/**
 * 新版我的界面
 */
public class NewMyFragment extends BaseFragment implements View.OnClickListener {
    private Button messure_btn;
    private TextView mymobile;

    private RelativeLayout btn_lr_jrda, btn_lr_ddgl, btn_lr_yjfk, btn_lr_sz, btn_lr_mb, btn_lr_device;
    private RelativeLayout btn_lr_jg, id_health;
    private RelativeLayout btn_lr_address;//新增服务地址
    private CircleImageView imageView;
    private ImageView imagebutton_bianji;
    /**
     * A new instance is created in every onResume and unregistered in onPause, pairing
     * registration with the resumed state.
     */
    MyFuwuReciver myFuwuReciver;
    private LinearLayout rootlayout;
    /**
     * The organization key from the BaseConfig.PKORG preferences, or "-1" when none was saved; it
     * is read in onViewCreated.
     */
    private String pkOrg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        SharedPreferences pkOrgSp = getActivity().getSharedPreferences(BaseConfig.PKORG, Context.MODE_PRIVATE);
        pkOrg = pkOrgSp.getString("pkOrg", "-1");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception from the user lookup or image loading is swallowed, leaving the name and
        // avatar views as they were.
        try {
            if (MyApplication.getUserBean() != null) {
                // Prefers the display name; a null or empty name falls back to the user's code.
                if (MyApplication.getUserBean().getCommonUser().getName() != null && !MyApplication.getUserBean().getCommonUser().getName().equals("")) {
                    mymobile.setText(MyApplication.getUserBean().getCommonUser().getName());
                } else {
                    mymobile.setText(MyApplication.getUserBean().getCommonUser().getCode());
                }

                // Avatar choice, first branch: a non-empty saved URL flagged as modified is loaded
                // from the network. Otherwise a local file path stored in "KEY_DATA_IMAGE" under
                // the user's pkUser is decoded.
                boolean icon_isModify = (boolean) SpUtil.get(getActivity(), "USER_ICON_IS_MODIFY", false);
                String iconUrl = (String) SpUtil.get(getActivity(), "USER_ICON", "");
                if (!TextUtils.isEmpty(iconUrl)) {
                    if (icon_isModify) {
                        ImageLoader.with(getActivity()).load(iconUrl).into(imageView);
                    } else {
                        SharedPreferences sp = getActivity().getSharedPreferences("KEY_DATA_IMAGE", Context.MODE_PRIVATE);
                        String resultPath = sp.getString("" + MyApplication.getUserBean().getCommonUser().getPkUser(), "-1");
                        Bitmap bm = BitmapFactory.decodeFile(resultPath);
                        imageView.setImageBitmap(bm);
                    }
                } else {
                    SharedPreferences sp = getActivity().getSharedPreferences("KEY_DATA_IMAGE", Context.MODE_PRIVATE);
                    String defaultPath = sp.getString("" + MyApplication.getUserBean().getCommonUser().getPkUser(), "-1");
                    // With no saved local path (default "-1"), the avatar is fetched from the
                    // GETPERSONICON() base plus pkUser. For example, user key 42 loads that base
                    // followed by "42".
                    if (defaultPath.equals("-1")) {
                        ImageLoader.with(getActivity()).load(BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser()).into(imageView);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(defaultPath);
                        imageView.setImageBitmap(bitmap);
                    }
                }
                Log.d("NewMyFragment", BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser());
            } else {
                // With no signed-in user, the default avatar resource is shown instead.
                imageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
            }
        } catch (Exception e) {
        }
    }

    // 初始化
    private void initView(View view) {
        imageView = (CircleImageView) view.findViewById(R.id.imageicon);
        rootlayout = (LinearLayout) view.findViewById(R.id.myfragmet);
        messure_btn = (Button) view.findViewById(R.id.messure_btn);
        mymobile = (TextView) view.findViewById(R.id.mymobile);
        imagebutton_bianji = (ImageView) view.findViewById(R.id.imagebutton_bianji);
        btn_lr_jrda = (RelativeLayout) view.findViewById(R.id.btn_lr_jrda);
        btn_lr_ddgl = (RelativeLayout) view.findViewById(R.id.btn_lr_ddgl);
        btn_lr_yjfk = (RelativeLayout) view.findViewById(R.id.btn_lr_yjfk);
        btn_lr_address = (RelativeLayout) view.findViewById(R.id.btn_lr_address);
        btn_lr_sz = (RelativeLayout) view.findViewById(R.id.btn_lr_sz);
        btn_lr_mb = (RelativeLayout) view.findViewById(R.id.btn_lr_mb);
        btn_lr_device = view.findViewById(R.id.btn_lr_device);
        btn_lr_jg = (RelativeLayout) view.findViewById(R.id.btn_lr_jg);
        id_health = view.findViewById(R.id.id_health);
        RelativeLayout empty_rl = view.findViewById(R.id.empty_rl);
        // An empty show_my_org string resource hides the organization row and shows the empty
        // placeholder in its place; otherwise the row is shown.
        if (TextUtils.isEmpty(getActivity().getResources().getString(R.string.show_my_org))) {
            btn_lr_jg.setVisibility(View.GONE);
            empty_rl.setVisibility(View.VISIBLE);
        } else {
            btn_lr_jg.setVisibility(View.VISIBLE);
            empty_rl.setVisibility(View.GONE);
        }
        imagebutton_bianji.setOnClickListener(this);
        btn_lr_jrda.setOnClickListener(this);
        btn_lr_ddgl.setOnClickListener(this);
        btn_lr_yjfk.setOnClickListener(this);
        btn_lr_mb.setOnClickListener(this);
        btn_lr_sz.setOnClickListener(this);
        btn_lr_jg.setOnClickListener(this);
        btn_lr_address.setOnClickListener(this);
        btn_lr_device.setOnClickListener(this);
        id_health.setOnClickListener(this);
        messure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; every view bound to this listener in initView ends up here, while
        // messure_btn has its own listener.
        int id = v.getId();
        if (id == R.id.imagebutton_bianji) {// 编辑
            startActivity(new Intent(getActivity(), PersonanDataActivity.class));
        } else if (id == R.id.btn_lr_jrda) {// 家人档案
            // The family records screen is opened by ARouter path rather than by class reference.
            ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
        } else if (id == R.id.btn_lr_ddgl) {// 订单管理
            startActivity(new Intent(getActivity(), OrderManageActivity.class));
        } else if (id == R.id.btn_lr_yjfk) {// 意见反馈
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        } else if (id == R.id.btn_lr_sz) { // 设置
            startActivity(new Intent(getActivity(), MySetUpActivity.class));
        } else if (id == R.id.btn_lr_jg) {// 机构
            Intent fuwu_lvyou_intent = new Intent(getActivity(), ChoiceOrgActivity.class);
            fuwu_lvyou_intent.putExtra("numberStr", "1994");
            startActivity(fuwu_lvyou_intent);
        } else if (id == R.id.btn_lr_address) {// 新增服务地址
            startActivity(new Intent(getActivity(), SelectServiceAddressActivity.class));
        } else if (id == R.id.btn_lr_mb) { // 墓碑
            startActivity(new Intent(getActivity(), TombstoneActivity.class));
        } else if (id == R.id.btn_lr_device) { // 设备管理
            startActivity(new Intent(getActivity(), DeviceActivity.class));
        } else if (id == R.id.id_health) {
            // The health row needs an organization on the user. Its pkOrganization goes to
            // ServiceInfoActivity as the service point key; without one, NoPkOrgDialog is shown.
            if (MyApplication.getUserBean() != null && MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                Intent healthIntent = new Intent(getActivity(), ServiceInfoActivity.class);
                healthIntent.putExtra("KEY_PK_SERVICE_POINT", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
                startActivity(healthIntent);
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        }
    }

    //版本号
    public String getVersion() {
        // Returns the installed versionName, or "" if the package lookup throws.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        switch (resultCode) {

            case Activity.RESULT_OK:

                // Logout runs only for a RESULT_OK reply to request code 0 whose "data" extra
                // equals "exit".
                if (requestCode == 0 && null != data) {
                    String exit = data.getStringExtra("data");
                    if (exit.equals("exit")) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // Clears the static session: the member-loaded flag, both beans, the
                        // member key (-1) and the cached member list. It also clears
                        // RequestManager state and stores the exit flag "2".
                        MyApplication.isLoadMember = false;
                        MyApplication.bean = null;
                        MyApplication.mbean = null;
                        MyApplication.pKmember = -1;
                        BaseConfig.memberList.clear();
                        RequestManager.setClear(getActivity());
                        ShareImpel.saveExit(getActivity(), "2");
                        // The "fuwu_action" broadcast tells other receivers about the logout
                        // before this activity finishes, leaving LoginActivity on top.
                        Intent intent = new Intent();
                        intent.setAction("fuwu_action");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                    }
                }

                break;
            default:
                break;
        }
    }

    // 注册接收器
    @Override
    public void onResume() {
        super.onResume();
        myFuwuReciver = new MyFuwuReciver();
        IntentFilter fuwuFilter = new IntentFilter("edit_persion_reciver");
        try {
            // Registration errors are swallowed here.
            getActivity().registerReceiver(myFuwuReciver, fuwuFilter);
        } catch (Exception e) {
        }
    }

    // 取消注册
    @Override
    public void onPause() {
        if (myFuwuReciver != null) {
            getActivity().unregisterReceiver(myFuwuReciver);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 数据更新
    private void toUpdate() {
        // Unlike onStart, this shows the name without the code fallback and always reloads the
        // avatar from the GETPERSONICON() URL, ignoring any locally saved image.
        if (null != MyApplication.getUserBean()) {
            mymobile.setText(MyApplication.getUserBean().getCommonUser().getName());
            ImageLoader.with(getActivity()).load(BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser()).into(imageView);
        } else {
            imageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
        }
    }

    // 收到资料修改广播后刷新界面
    class MyFuwuReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered with registerReceiver and no handler runs on the main thread,
            // so toUpdate can touch the views directly.
            toUpdate();
        }
    }
}
