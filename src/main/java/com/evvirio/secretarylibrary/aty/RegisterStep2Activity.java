/*
 * Second registration screen: the user picks one of two account kinds, and for one of them enters
 * an ID document whose type comes from a list loaded from the server. On creation the presenter is
 * injected and asked for document types. Its backIdType callback fills the spinner, and the
 * spinner listener copies the chosen entry into cardTypeKey and cardTypeValue. The register button
 * checks the number against the selected type, then calls the presenter with the phone and
 * password passed in from the previous step. The presenter answers through backRegister, which
 * either shows a result dialog or goes straight to the login route.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.bean.RegisterMsg;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.RegisterStep2Contract;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep2Presenter;
import com.evvirio.secretarylibrary.util.IDCardUtil;
import com.evvirio.secretarylibrary.views.spinner.NiceSpinner;
import com.evvirio.secretarylibrary.views.spinner.OnSpinnerItemSelectedListener;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 注册第二步：选择用户类型并填写证件信息
 */
@Route(path = "/secretarylibrary/RegisterStep2Activity")
public class RegisterStep2Activity extends BaseActivity implements RegisterStep2Contract.View {

    @BindView(R.id.previous_step_tv)
    TextView previousStepTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.children_tv)
    TextView childrenTv;
    @BindView(R.id.children_iv)
    ImageView childrenIv;
    @BindView(R.id.children_layout)
    LinearLayout childrenLayout;
    @BindView(R.id.seniors_iv)
    ImageView seniorsIv;
    @BindView(R.id.seniors_tv)
    TextView seniorsTv;
    @BindView(R.id.seniors_layout)
    LinearLayout seniorsLayout;
    /**
     * 下一步按钮
     */
    @BindView(R.id.register_btn)
    Button nextStepBtn;
    /**
     * 证件号码输入框
     */
    @BindView(R.id.idCard_edt)
    EditText idCardEdt;
    @BindView(R.id.ivlayout)
    LinearLayout ivlayout;
    /**
     * 证件类型
     */
    @BindView(R.id.spinner)
    NiceSpinner spinner;

    /**
     * 证件信息
     */
    @BindView(R.id.idCard_layout)
    LinearLayout idCardLayout;

    @Inject
    RegisterStep2Presenter registerStep2Presenter;

    /**
     * Phone number and password carried over from the previous registration step through the
     * launching intent; they are handed to every register call as they are.
     */
    private String phone, pwd;

    /**
     * 默认证件类型 身份证
     */
    private String cardTypeKey = "IdentityCard";
    /**
     * Label paired with cardTypeKey. The label, not the key, is what register sends as the
     * document type, so the two must always change together, as the spinner listener does.
     */
    private String cardTypeValue = "中国内陆身份证";
    /**
     * Document types in the same order as the spinner labels built in backIdType, so a spinner
     * position indexes straight into this list; it is empty until the server answers.
     */
    private List<IdType> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_register_step2);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Injection must come before init, which calls the presenter straight away.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        init();
    }

    private void init() {
        // getStringExtra gives null when the intent lacks the extra, and that null is passed on to
        // the presenter unchanged.
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Until backIdType fills the list there are no items to select, so the
                // IdentityCard defaults stay in force.
                cardTypeKey = list.get(position).getKey();
                cardTypeValue = list.get(position).getValue();
            }
        });

        // The loading dialog stays up until backIdType dismisses it, which happens whether or not
        // the returned list is null.
        LoadingDialog.show(this, "正在加载...");
        registerStep2Presenter.getCardType();
    }

    @OnClick({R.id.previous_step_tv, R.id.children_layout, R.id.seniors_layout, R.id.register_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Which avatar is highlighted is only visual; the real account-type switch is the
        // visibility of idCardLayout, which the register branch reads.
        if (id == com.evvirio.secretarylibrary.R.id.previous_step_tv) {
            finish();
        } else if (id == com.evvirio.secretarylibrary.R.id.children_layout) {
            seniorsIv.setImageResource(com.evvirio.secretarylibrary.R.mipmap.zhangzhe_normal);
            childrenIv.setImageResource(com.evvirio.secretarylibrary.R.mipmap.zinv_press);
            // Hiding the document section marks the children account type for the register branch
            // below.
            idCardLayout.setVisibility(View.GONE);
        } else if (id == com.evvirio.secretarylibrary.R.id.seniors_layout) {
            childrenIv.setImageResource(com.evvirio.secretarylibrary.R.mipmap.zinv_normal);
            seniorsIv.setImageResource(com.evvirio.secretarylibrary.R.mipmap.zhangzhe_press);
            idCardLayout.setVisibility(View.VISIBLE);
        } else if (id == com.evvirio.secretarylibrary.R.id.register_btn) {
            // Only the VISIBLE and GONE states lead to a register call: VISIBLE registers a member
            // after validation, and GONE registers a child with no checks.
            if (idCardLayout.getVisibility() == View.VISIBLE) {
                // An empty number is rejected first, before any type-specific check.
                if (TextUtils.isEmpty(idCardEdt.getText().toString())) {
                    CeleryToast.showShort(mContext, "请输入证件号码");
                    return;
                }
                // Each type-specific check fires only for its own key, and a type outside these
                // four passes with any non-empty text. Example: key HongKongIdentityCard with text
                // that validateHKCard rejects shows the mismatch toast and returns without
                // registering.
                if (cardTypeKey.equals("IdentityCard") && !CeleryToolsUtils.isValidator(idCardEdt.getText().toString())) {
                    CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新输入！");
                    return;
                }

                if (cardTypeKey.equals("HongKongIdentityCard") && !IDCardUtil.validateHKCard(idCardEdt.getText().toString())) {
                    CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新输入！");
                    return;
                }

                if (cardTypeKey.equals("MacaoIdentityCard") && !IDCardUtil.validateMCCard(idCardEdt.getText().toString())) {
                    CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新输入！");
                    return;
                }

                if (cardTypeKey.equals("TaiwanIdentityCard") && !IDCardUtil.validateTWCard(idCardEdt.getText().toString())) {
                    CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新输入！");
                    return;
                }

                // The member path sends the label of the chosen type, not its key.
                registerStep2Presenter.register(phone, pwd, cardTypeValue, idCardEdt.getText().toString(), "member");
            }
            if (idCardLayout.getVisibility() == View.GONE) {
                // Children are registered with whatever type label and number are currently held,
                // even though the number field is hidden and may be empty.
                registerStep2Presenter.register(phone, pwd, cardTypeValue, idCardEdt.getText().toString(), "children");
            }
        }
    }


    /**
     * Builds the success dialog for a member registration. When the response carries data, the
     * first info block shows the server's name, sex, ID number and address, plus the type label
     * passed in. When it carries none, the second block shows only the number the user typed. With
     * a null msg neither branch runs, and the layout's own visibility applies.
     */
    private void showDialog(final Context context, RegisterMsg msg, String cardTypeValue) {
        View view = LayoutInflater.from(context).inflate(com.evvirio.secretarylibrary.R.layout.activity_register_step2_dialog, null);
        TextView hint_tv1 = view.findViewById(com.evvirio.secretarylibrary.R.id.hint_tv1);
        TextView hint_tv2 = view.findViewById(com.evvirio.secretarylibrary.R.id.hint_tv2);
        LinearLayout info_layout1 = view.findViewById(com.evvirio.secretarylibrary.R.id.info_layout1);
        LinearLayout info_layout2 = view.findViewById(com.evvirio.secretarylibrary.R.id.info_layout2);
        TextView name_tv = view.findViewById(com.evvirio.secretarylibrary.R.id.name_tv);
        TextView sex_tv = view.findViewById(com.evvirio.secretarylibrary.R.id.sex_tv);
        TextView idcard_type_tv = view.findViewById(com.evvirio.secretarylibrary.R.id.idCard_type_tv);
        TextView idCard_tv1 = view.findViewById(com.evvirio.secretarylibrary.R.id.idCard_tv1);
        TextView address_tv = view.findViewById(com.evvirio.secretarylibrary.R.id.address_tv);
        TextView idCard_tv2 = view.findViewById(com.evvirio.secretarylibrary.R.id.idCard_tv2);
        Button get_info_btn = view.findViewById(com.evvirio.secretarylibrary.R.id.get_info_btn);

        if (msg != null) {
            if (msg.getData() != null) {
                hint_tv1.setText(context.getResources().getString(com.evvirio.secretarylibrary.R.string.register_success_status_1));
                hint_tv2.setText(context.getResources().getString(com.evvirio.secretarylibrary.R.string.register_success_status_1));
                info_layout1.setVisibility(View.VISIBLE);
                info_layout2.setVisibility(View.GONE);
                RegisterMsg.DataBean data = msg.getData();
                name_tv.setText(data.getName());
                // Only the values Male and Female are mapped to a label; any other value leaves
                // the sex field with its layout text.
                if (data.getSex().equals("Male")) {
                    sex_tv.setText("男");
                }
                if (data.getSex().equals("Female")) {
                    sex_tv.setText("女");
                }
                idcard_type_tv.setText(cardTypeValue);
                idCard_tv1.setText(data.getIdCardNum());
                address_tv.setText(data.getPermanentAddress());
            } else {
                hint_tv1.setText(context.getResources().getString(com.evvirio.secretarylibrary.R.string.register_success_status_2));
                info_layout1.setVisibility(View.GONE);
                info_layout2.setVisibility(View.VISIBLE);
                idCard_tv2.setText(idCardEdt.getText().toString());
            }
        }

        final Dialog dialog = new Dialog(context, com.evvirio.secretarylibrary.R.style.dialog_no_title);
        dialog.setContentView(view);
        // Both outside touches and the back key are disabled, so get_info_btn is the only way to
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretch the dialog across the screen width while its height follows its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 设置监听
        get_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.evvirio.secretarylibrary.R.id.get_info_btn) {
                    // Closes the dialog first, then opens the login route with a slide transition
                    // and finishes this screen so it is not left on the back stack.
                    dialog.dismiss();
                    ARouter.getInstance().build("/library/登录")
                            .withTransition(com.evvirio.secretarylibrary.R.anim.slide_right_in,
                                    com.evvirio.secretarylibrary.R.anim.slide_right_out)
                            .navigation();
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void backIdType(List<IdType> list) {
        // Dismissed before the null check, so the loading dialog closes even when no list arrives.
        LoadingDialog.dismiss();
        if (list != null) {
            // Replacing the contents rather than appending keeps spinner positions aligned with
            // list indices if this callback runs again.
            this.list.clear();
            this.list.addAll(list);
            List<String> strings = new ArrayList<>();
            for (IdType bean : this.list) {
                strings.add(bean.getValue());
            }
            spinner.attachDataSource(strings);
        }
    }

    @Override
    public void backRegister(RegisterMsg msg, String cardTypeValue, String userType) {
        if (msg != null) {
            // Only the code string 200 counts as success; any other code shows the server's own
            // message.
            if (msg.getCode().equals("200")) {
                // After a 200 response, a userType other than member or children leads to no
                // action.
                if (userType.equals("member")) {
                    showDialog(mContext, msg, cardTypeValue);
                }
                if (userType.equals("children")) {
                    CeleryToast.showShort(mContext, "注册成功");
                    ARouter.getInstance().build("/library/登录")
                            .withTransition(com.evvirio.secretarylibrary.R.anim.slide_right_in,
                                    com.evvirio.secretarylibrary.R.anim.slide_right_out)
                            .navigation();
                    finish();
                }
            } else {
                CeleryToast.showShort(mContext, msg.getMsg());
            }
        } else {
            // A null response gets a generic failure toast.
            CeleryToast.showShort(mContext, "注册失败");
        }
    }
}
