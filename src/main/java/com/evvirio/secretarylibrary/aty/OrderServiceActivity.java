/*
 * Lets the user choose a family member, edit that member, pick a date and time, and go to the next
 * order screen. Clicks on four views reach onViewClicked, which starts a member picker or an
 * editor for a result, or opens a date picker followed by a time picker. onActivityResult stores
 * the returned JSON in DataStr, and initData parses it to fill the name, phone and address views
 * and to keep the member and address values. The date listener saves selectDate, which the time
 * listener joins with the chosen time to fill timeTv.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.FamilyMemberModel;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceActivityPresenter;
import com.google.gson.Gson;

import java.util.Calendar;

import javax.inject.Inject;

public class OrderServiceActivity extends BaseActivity implements OrderServiceActivityContract.View {

    @BindView(2131493618)
    TextView title;
    @BindView(R.mipmap.mubei)
    ImageView image;
    @BindView(R.mipmap.weixinzhifu)
    TextView price;
    @BindView(R.mipmap.tizhong)
    TextView organizationNameTv;
    @BindView(R.mipmap.bound_device_fail_bg)
    TextView address;
    @BindView(2131493514)
    TextView servceCount;
    @BindView(R.mipmap.splashimg_top)
    TextView name;
    @BindView(2131493598)
    TextView telTv;
    @BindView(R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;
    @BindView(R.mipmap.zhangzhe_normal)
    TextView rewriteAddress;
    @BindView(2131493615)
    TextView timeTv;
    @BindView(R.mipmap.juxing_18)
    TextView goOrderTv;
    @BindView(2131493614)
    LinearLayout timeLayout;
    @BindView(R.mipmap.wd_ddgl_icon)
    LinearLayout personlayout;

    @Inject
    OrderServiceActivityPresenter orderServiceActivityPresenter;

    /**
     * Request codes that tell onActivityResult which screen answered; they must stay distinct.
     */
    private final static int SELECT_PERSON = 0x01;
    private final static int REWRITE_PERSON = 0x02;
    /**
     * JSON of the current member from the picker or editor; empty until one returns, which also
     * blocks the edit action.
     */
    private String DataStr;
    /**
     * Value of getPkMember from the parsed member; 0 until a member is chosen.
     */
    private long pkMember;
    /**
     * Value of getPkAddress from the parsed member; 0 until a member is chosen.
     */
    private long contactAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_order_service);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        // Views are bound before init and before any click or result can reach them.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("预约");
    }

    @OnClick({2131493372, 2131493468, 2131493614, 2131493148})
    public void onViewClicked(View view) {
        // Branches compare against ids in the library's R class; a click whose id matches none of
        // them does nothing.
        int i = view.getId();
        if (i == com.evvirio.secretarylibrary.R.id.personlayout) {
            Intent intent = new Intent(mContext, ActivityRegistrationActivity.class);
            intent.putExtra("type", 1);
            // The type extra is read by ActivityRegistrationActivity; its answer returns under
            // SELECT_PERSON.
            startActivityForResult(intent, SELECT_PERSON);

        } else if (i == com.evvirio.secretarylibrary.R.id.rewrite_address) {
            // Editing needs a member to edit, so the action does nothing until a member has been
            // returned.
            if (!TextUtils.isEmpty(DataStr)) {
                // Sends type 2 and the current JSON by router path; the editor's answer returns
                // under REWRITE_PERSON.
                ARouter.getInstance().build("/library/添加或者修改家人").withInt("type", 2).withString("DataStr", DataStr).navigation(this, REWRITE_PERSON);
            }

        } else if (i == com.evvirio.secretarylibrary.R.id.time_layout) {
            // The date picker opens on today; Calendar.MONTH is zero-based, as DatePickerDialog
            // also expects.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            new DatePickerDialog(this, mdateListener, year, month, day).show();

        } else if (i == com.evvirio.secretarylibrary.R.id.go_order_tv) {
            // Opens the next screen without passing the chosen member, values or time.
            startActy(OrderServiceDetailActivity.class);
        }
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, so 1 is added: year Y, month 2 and day 5 give
            // Y-03-05.
            selectDate = year + "-" + format(month + 1) + "-" + format(dayOfMonth);
            // The time picker opens straight away at 08:00 in 24-hour mode; if it is cancelled,
            // selectDate already holds the new date but timeTv keeps its old text.
            new TimePickerDialog(mContext,onTimeSetListener,8,0,true).show();
        }
    };

    /**
     * Pads to two digits: 7 gives 07, while 12 stays 12.
     */
    private String format(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    /**
     * Written by the date listener and read by the time listener; null until a date is picked.
     */
    private String selectDate;
    private TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // For hour 9 and minute 5 this shows the date, a space, then 09:05.
            timeTv.setText(selectDate + " " + format(hourOfDay) + ":" + format(minute));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are skipped, so DataStr and the views keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PERSON:
                    // The picker returns its JSON under the key data, while the editor uses
                    // dataStr; each case reads its own key.
                    DataStr = data.getStringExtra("data");
                    initData(DataStr);
                    break;

                case REWRITE_PERSON:
                    DataStr = data.getStringExtra("dataStr");
                    initData(DataStr);
                    break;
            }
        }

    }

    private void initData(String dataStr) {
        // Gson gives null for a null string, which then fails on the next line; malformed JSON
        // throws here.
        FamilyMemberModel familyMemberModel = new Gson().fromJson(dataStr, FamilyMemberModel.class);
        contactAddress =  familyMemberModel.getPkAddress();
        pkMember = familyMemberModel.getPkMember();
        String nickName = familyMemberModel.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            // Shows only the part after the first ":;". For example, "x:;Aunt" shows "Aunt". With
            // no separator, the whole nickname is shown.
            String[] s = nickName.split(":;");
            if (s!=null &&s.length>1) {
                name.setText(s[1] + "\t\t" + familyMemberModel.getName());
            } else {
                name.setText(nickName + "\t\t" + familyMemberModel.getName());
            }
        }else{
            // An empty nickname falls back to a fixed label in front of the name.
            name.setText("亲友" + "\t\t" + familyMemberModel.getName());
        }
        telTv.setText(familyMemberModel.getPhone());
        // The two address parts are joined by two tabs; a null part shows as the text null through
        // string concatenation.
        addressTv.setText(familyMemberModel.getAddress() + "\t\t" + familyMemberModel.getDetailAddress());
    }
}
