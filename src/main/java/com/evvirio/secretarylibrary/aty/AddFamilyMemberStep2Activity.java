/*
 * Shows and edits one elder's personal record that arrives as a serialized member in the launching
 * intent, with three modes chosen by the integer "type" extra. In mode 0 the record already
 * exists: each confirmed edit goes straight to the presenter's update call, and the bottom button
 * deletes the member. In modes 1 and 2 edits stay on screen until the bottom button passes the
 * form check and sends one add request, reusing the existing keys in mode 1 and blank keys in mode
 * 2. Picker screens report back through onActivityResult by request code. The presenter answers
 * through the back* callbacks, which close the loading dialog and broadcast a family-archive
 * refresh event on success.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.AddFamilyMemberStep2ActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter;
import com.evvirio.secretarylibrary.util.IDCardUtil;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 填写长者信息
 */
public class AddFamilyMemberStep2Activity extends BaseActivity implements AddFamilyMemberStep2ActivityContract.View {

    /**
     * Filled in by the Dagger injection in onCreate; every add, update and delete request goes
     * through it, and its answers come back to the back* methods below.
     */
    @Inject
    AddFamilyMemberStep2ActivityPresenter activityPresenter;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.idCard_type_tv)
    TextView idCardTypeTv;
    @BindView(R2.id.idCard_tv)
    TextView idCardTv;
    @BindView(R2.id.sex_tv)
    TextView sexTv;
    @BindView(R2.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R2.id.tel_tv)
    TextView telTv;
    @BindView(R2.id.relationship_tv)
    TextView relationshipTv;
    @BindView(R2.id.delete_btn)
    Button deleteBtn;
    @BindView(R2.id.service_address_layout)
    LinearLayout serviceAddressLayout;
    @BindView(R2.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R2.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R2.id.idCard_layout)
    LinearLayout idCardLayout;
    @BindView(R2.id.idCard_type_layout)
    LinearLayout idCardTypeLayout;
    @BindView(R2.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R2.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R2.id.tel_layout)
    LinearLayout telLayout;
    @BindView(R2.id.relationship_layout)
    LinearLayout relationshipLayout;
    @BindView(R2.id.hint_tv)
    TextView hintTv;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.viewline)
    View viewline;

    /**
     * Request codes let onActivityResult tell which picker screen returned; each must stay
     * distinct from the other three.
     */
    private static final int RELATION_SHIP_REQUEST_CODE = 1;
    private static final int ADDRESS_REQUEST_CODE = 2;
    private static final int SERVICE_ADDRESS_REQUEST_CODE = 3;
    private static final int ID_TYPE_REQUEST_CODE = 4;
    /**
     * Seeded with the sex shown when the dialog opens, so confirming without tapping an item keeps
     * that choice.
     */
    private int sexChoiceIndex;//选择的性别下标
    private String addressCode;//户籍地址编码  非详细地址
    private String addressDetail;//户籍详细地址
    /**
     * Stays "IdentityCard" unless the loaded record or the type picker supplies another key;
     * checkWrite picks its ID-number check from this key.
     */
    private String cardTypeKey = "IdentityCard";//默认身份证
    /**
     * Stays null until the type picker returns, so the update and mode 1 add requests can tell a
     * choice made on this screen from the stored type.
     */
    private IdType idType;//证件类型
    private int type; //0表示长者详情进来，1表示确定添加进来
    /**
     * Zero means no contact address is known; requests then send an empty string instead of the
     * number.
     */
    private int pkContactAddress;
    /**
     * Source of the primary keys and stored values; fields shown on screen are read back from the
     * views, not from this object.
     */
    private MemberByPersonal memberByPersonal;//个人信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member_step2);
        // Injection has to run before any click can reach activityPresenter.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        // Views must be bound before init, which writes into them straight away.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        type = getIntent().getIntExtra("type",0);
        // Dereferenced with no null check right below, so the launching intent has to carry this
        // extra.
        memberByPersonal = (MemberByPersonal) getIntent().getSerializableExtra("MemberByPersonal");

        if (memberByPersonal.getPkContactAddress()!=null && !TextUtils.isEmpty(""+memberByPersonal.getPkContactAddress()))
        {
            // The key is turned into text and parsed as a double, so a value printed as "12.0"
            // becomes 12; any non-numeric text would throw here.
            pkContactAddress =Double.valueOf(""+memberByPersonal.getPkContactAddress()).intValue();
        }
        // Detail mode shows the service address row and the divider and reads the phone from
        // getPhone; the add modes below hide them and read getMobilePhone instead.
        if (type==0){
            navTitleText.setText("长者信息");
            deleteBtn.setText("删除");
            line.setVisibility(View.VISIBLE);
            serviceAddressLayout.setVisibility(View.VISIBLE);
            telTv.setText(memberByPersonal.getPhone());

        }
        if (type==1 || type==2){
            navTitleText.setText("添加长者");
            deleteBtn.setText("确认添加");
            line.setVisibility(View.GONE);
            serviceAddressLayout.setVisibility(View.GONE);
            telTv.setText(memberByPersonal.getMobilePhone());

        }
       // For a record that is already a member account, the name, sex, birthday, address and ID
       // text views are disabled; in both branches the hint text is the same.
       if (memberByPersonal.isMember()==1 ){
           //长者身份标识  1表示是长者账户，0表示不是
           hintTv.setText("该长者信息如下：");
           nameTv.setEnabled(false);
           sexTv.setEnabled(false);
           birthdayTv.setEnabled(false);
           addressTv.setEnabled(false);
           idCardTv.setEnabled(false);

       }else {
           hintTv.setText("该长者信息如下：");
           nameTv.setEnabled(true);
           sexTv.setEnabled(true);
           birthdayTv.setEnabled(true);
           addressTv.setEnabled(true);
           idCardTv.setEnabled(true);

       }

        idCardTv.setText(memberByPersonal.getIdNumber());

        // When a stored birthday exists and the ID number passes isValidator, the date shown is
        // rebuilt from ID characters 6–9, 10–11 and 12–13, so "19500102" in those places shows
        // "1950-01-02"; otherwise the stored birthday is shown as is.
        if (!CeleryToolsUtils.isEmpty(memberByPersonal.getBirthday())&& CeleryToolsUtils.isValidator(memberByPersonal.getIdNumber())) {
            String year = memberByPersonal.getIdNumber().substring(6, 10);
            String month = memberByPersonal.getIdNumber().substring(10, 12);
            String day = memberByPersonal.getIdNumber().substring(12, 14);
            birthdayTv.setText(year + "-" + month + "-" + day);
        }else {
            birthdayTv.setText(memberByPersonal.getBirthday());
        }


        nameTv.setText(memberByPersonal.getName());

        // Only "Male" and "Female" are mapped to display text; any other value leaves the sex view
        // empty, which checkWrite later rejects.
        if (!TextUtils.isEmpty(memberByPersonal.getSex())){
            if (memberByPersonal.getSex().equals("Male")){
                sexTv.setText("男");
            }
            if (memberByPersonal.getSex().equals("Female")){
                sexTv.setText("女");

            }
        }


        addressTv.setText(memberByPersonal.getHouseRegisterDetail());
        serviceAddressTv.setText(memberByPersonal.getServiceDetailAddress());
        // Kept as "" rather than null so the request maps always hold a string for the household
        // detail.
        addressDetail = CeleryToolsUtils.isEmpty(memberByPersonal.getHouseDetail()) ? "" : memberByPersonal.getHouseDetail();
        relationshipTv.setText(memberByPersonal.getNickName());
        // Household region code; checkWrite tests this code, not the address text, to decide if an
        // address was chosen.
        addressCode = memberByPersonal.getCode();
        // With no stored type the default key stays and the type label stays empty, so checkWrite
        // will ask for a type before adding.
        if (memberByPersonal.getIdType()!=null)
        {
            cardTypeKey = memberByPersonal.getIdType().getKey();
            idCardTypeTv.setText(memberByPersonal.getIdType().getValue());

        }


    }


    /**
     * One handler serves every clickable row and the bottom button; each edit dialog confirms into
     * a view and then calls updateInfo, which only sends a request in mode 0.
     */
    @OnClick({R2.id.idCard_type_layout, R2.id.address_layout, R2.id.sex_layout, R2.id.delete_btn,
            R2.id.tel_layout, R2.id.service_address_layout, R2.id.relationship_layout, R2.id.birthday_layout,R2.id.name_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.name_layout) {
            CeleryAlertDialog.showEdit(mContext, "修改姓名", "请输入姓名", nameTv.getText().toString(), 1, new AlertDialogOnclickListener() {
                @Override
                public void positiveClick(int position, String result) {

                    nameTv.setText(result);
                    updateInfo();
                }

                @Override
                public void negativeClick(int position, String result) {

                }
            });
        } else if (id == R.id.idCard_type_layout) {
            Intent intent = new Intent(mContext, IdTypeActivity.class);
            startActivityForResult(intent, ID_TYPE_REQUEST_CODE);
        } else if (id == R.id.sex_layout) {
            final String[] items = new String[]{"男", "女"};
            // "男" preselects item 0; any other text, including an empty view, preselects item 1.
            int checkedIndex = sexTv.getText().equals("男") ? 0 : 1;
            sexChoiceIndex = checkedIndex;
            new AlertDialog.Builder(mContext).setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    sexChoiceIndex = which;

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sexTv.setText(items[sexChoiceIndex]);
                    updateInfo();
                    dialog.dismiss();
                }
            }).show();


        } else if (id == R.id.address_layout) {

            // Household address is picked on another screen that gets the current member; its
            // code, label and detail come back under ADDRESS_REQUEST_CODE.
            Intent intent = new Intent(mContext, ServiceAddressActivity.class);
            intent.putExtra("title", "户籍地址");
            intent.putExtra("type", 2);
            intent.putExtra("memberByPersonal", memberByPersonal);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        } else if (id == R.id.tel_layout) {

            CeleryAlertDialog.showEdit(mContext, "修改联系方式", "请输入联系方式", telTv.getText().toString(), 3, new AlertDialogOnclickListener() {
                @Override
                public void positiveClick(int position, String result) {

                    telTv.setText(result);
                    updateInfo();
                }

                @Override
                public void negativeClick(int position, String result) {

                }
            });
        } else if (id == R.id.service_address_layout) {
            // The service address list is keyed by the member pool key, so the row does nothing
            // until the member has a positive pool key.
            if (memberByPersonal!=null && memberByPersonal.getPkMemberPool()>0)
            {
                Intent intent1 = new Intent(mContext, ServiceAddressListActivity.class);
                intent1.putExtra("pkMemberPool", memberByPersonal.getPkMemberPool());
                startActivityForResult(intent1, SERVICE_ADDRESS_REQUEST_CODE);

            }

        } else if (id == R.id.relationship_layout) {

            Intent intent1 = new Intent(mContext, RelationShipListActivity.class);
            startActivityForResult(intent1, RELATION_SHIP_REQUEST_CODE);
        } else if (id == R.id.birthday_layout) {
            // Defaults to 1950-01-01 when the view is empty; text that is not "yyyy-MM-dd" throws
            // inside the try, and any parts already parsed are kept while the rest stay at the
            // defaults.
            int yearInt = 1950;
            int monthInt = 1;
            int dayInt = 1;
            try {
                if (!TextUtils.isEmpty(birthdayTv.getText().toString())) {
                    String[] str = birthdayTv.getText().toString().split("-");
                    yearInt = Integer.valueOf(str[0]);
                    monthInt = Integer.valueOf(str[1]);
                    dayInt = Integer.valueOf(str[2]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // DatePickerDialog counts months from 0, so "1950-03-07" opens with month index 2.
            DatePickerDialog date = new DatePickerDialog(this, mdateListener, yearInt, monthInt - 1, dayInt);
            date.show();

        } else if (id == R.id.delete_btn) {
            // Mode 0 deletes by the contact key after confirmation; the loading dialog stays up
            // until backdeleteMember dismisses it.
            if (type==0)
            {
                CeleryAlertDialog.show(mContext, "提示", "确定要删除当前长者？", new AlertDialogOnclickListener() {
                    @Override
                    public void positiveClick(int position, String result) {
                        LoadingDialog.show(mContext,"正在删除...");
                        activityPresenter.deleteMember(""+memberByPersonal.getPkMemberContacts());

                    }

                    @Override
                    public void negativeClick(int position, String result) {

                    }
                });
            }

            // Mode 1 keeps the existing personal-info key and sends the pool key only when it is
            // positive, otherwise an empty string.
            if (type==1 && checkWrite())
            {
                Map<String,Object> parameters = new HashMap<>();
                parameters.put("nickName", relationshipTv.getText().toString());
                parameters.put("PersonalInfo.name", nameTv.getText().toString());
                parameters.put("pkMember", memberByPersonal.getPkMemberPool()>0 ? memberByPersonal.getPkMemberPool():"");
                parameters.put("PersonalInfo.pkPersonalInfo", memberByPersonal.getPkPersonalInfo());
                parameters.put("PersonalInfo.phone", telTv.getText().toString());
                // Sex goes back as "Male" or "Female"; any other text leaves the key out of the
                // map.
                if (sexTv.getText().toString().equals("男")) {
                    parameters.put("PersonalInfo.sex", "Male");
                }
                if (sexTv.getText().toString().equals("女")) {
                    parameters.put("PersonalInfo.sex", "Female");
                }
                parameters.put("PersonalInfo.birthday", birthdayTv.getText().toString());
                parameters.put("PersonalInfo.houseRegisterDetail", CeleryToolsUtils.isEmpty(addressDetail) ? "" : addressDetail);
                parameters.put("PersonalInfo.houseRegister.code", addressCode);
                parameters.put("PersonalInfo.idNumber", idCardTv.getText().toString());

                // The type key sent is the one picked on this screen if any, else the stored one;
                // with neither, no type key is sent.
                if (idType != null) {
                    parameters.put("PersonalInfo.idType", cardTypeKey);
                } else {
                    if (memberByPersonal.getIdType()!=null)
                    {
                        parameters.put("PersonalInfo.idType", memberByPersonal.getIdType().getKey());

                    }
                }
                parameters.put("pkContactAddress", pkContactAddress > 0 ? pkContactAddress : "");
                LoadingDialog.show(mContext,"正在添加...");
                activityPresenter.addMember(parameters);
            }
            // Mode 2 sends blank member and personal-info keys and always sends cardTypeKey, which
            // is at least the "IdentityCard" default.
            if (type==2 && checkWrite()){
                Map<String,Object> parameters = new HashMap<>();
                parameters.put("nickName", relationshipTv.getText().toString());
                parameters.put("PersonalInfo.name", nameTv.getText().toString());
                parameters.put("pkMember", "");
                parameters.put("PersonalInfo.pkPersonalInfo", "");
                parameters.put("PersonalInfo.phone", telTv.getText().toString());
                if (sexTv.getText().toString().equals("男")) {
                    parameters.put("PersonalInfo.sex", "Male");
                }
                if (sexTv.getText().toString().equals("女")) {
                    parameters.put("PersonalInfo.sex", "Female");
                }
                parameters.put("PersonalInfo.birthday", birthdayTv.getText().toString());
                parameters.put("PersonalInfo.houseRegisterDetail", CeleryToolsUtils.isEmpty(addressDetail) ? "" : addressDetail);
                parameters.put("PersonalInfo.houseRegister.code", addressCode);
                parameters.put("PersonalInfo.idNumber", idCardTv.getText().toString());
                parameters.put("PersonalInfo.idType", cardTypeKey);
                LoadingDialog.show(mContext,"正在添加...");
                activityPresenter.addMember(parameters);

            }
        }
    }

    /**
     * 修改信息
     */
    private void updateInfo() {

        // Only mode 0 sends anything; in the add modes edits wait for the bottom button, so
        // calling this there is a no-op.
        if (type==0)
        {
            Map<String,Object> parameters = new HashMap<>();
            parameters.put("nickName", relationshipTv.getText().toString());
            parameters.put("PersonalInfo.name", nameTv.getText().toString());
            // Unlike the add request, the update names the existing contact and pool keys so the
            // stored record is changed in place.
            parameters.put("pkMemberContacts", memberByPersonal.getPkMemberContacts());
            parameters.put("memberPool", memberByPersonal.getPkMemberPool());
            parameters.put("PersonalInfo.pkPersonalInfo", memberByPersonal.getPkPersonalInfo());
            parameters.put("PersonalInfo.phone", telTv.getText().toString());
            if (sexTv.getText().toString().equals("男")) {
                parameters.put("PersonalInfo.sex", "Male");
            }
            if (sexTv.getText().toString().equals("女")) {
                parameters.put("PersonalInfo.sex", "Female");
            }
            parameters.put("PersonalInfo.birthday", birthdayTv.getText().toString());
            parameters.put("PersonalInfo.houseRegisterDetail", CeleryToolsUtils.isEmpty(addressDetail) ? "" : addressDetail);
            parameters.put("PersonalInfo.houseRegister.code", addressCode);
            parameters.put("PersonalInfo.idNumber", idCardTv.getText().toString());
            // Sent as an empty string when no contact address is known, matching the mode 1 add
            // request.
            parameters.put("pkContactAddress", pkContactAddress > 0 ? pkContactAddress : "");
            if (idType != null) {
                parameters.put("PersonalInfo.idType", cardTypeKey);
            } else {
                if (memberByPersonal.getIdType()!=null){
                    parameters.put("PersonalInfo.idType",memberByPersonal.getIdType().getKey());

                }

            }

            // The loading dialog is closed in backupdateMember, on success and on failure alike.
            LoadingDialog.show(mContext,"正在修改...");
            activityPresenter.updateMember(parameters);
        }


    }

    /**
     * Shifts the zero-based month up by one and pads month and day, so year 1950, month 2, day 7
     * becomes "1950-03-07", the same form the birthday click parses back.
     */
    private DatePickerDialog.OnDateSetListener mdateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    String monthStr = format(month + 1);
                    String dayStr = format(day);
                    String result = year + "-" + monthStr + "-" + dayStr;

                    birthdayTv.setText(result);
                    updateInfo();

                }
            };

    /**
     * 时间补0
     */
    private String format(int x) {

        // Pads one-digit values to two characters: 3 gives "03", 12 stays "12".
        String s = "" + x;
        if (x < 10) {
            s = "0" + x;
        }

        return s;
    }

    /**
     * 判断是否填写完整  true为填写完整
     */
    private boolean checkWrite() {
        // Checks run in screen order and stop at the first failure, showing one toast and
        // returning false.
        if (TextUtils.isEmpty(nameTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请填写申请人");
            return false;
        }

        if (TextUtils.isEmpty(idCardTypeTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请选择证件类型");
            return false;
        }

        // The number is checked only for the four named type keys; any other key lets any
        // non-empty ID text through.
        if (cardTypeKey.equals("IdentityCard") && !CeleryToolsUtils.isValidator(idCardTv.getText().toString())) {
            CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新选择！");
            return false;
        }

        if (cardTypeKey.equals("HongKongIdentityCard") && !IDCardUtil.validateHKCard(idCardTv.getText().toString())) {
            CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新选择！");
            return false;
        }

        if (cardTypeKey.equals("MacaoIdentityCard") && !IDCardUtil.validateMCCard(idCardTv.getText().toString())) {
            CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新选择！");
            return false;
        }

        if (cardTypeKey.equals("TaiwanIdentityCard") && !IDCardUtil.validateTWCard(idCardTv.getText().toString())) {
            CeleryToast.showShort(mContext, "证件类型和证件号码不匹配,请重新选择！");
            return false;
        }
        if (TextUtils.isEmpty(sexTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(birthdayTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请选择出生日期");
            return false;
        }

        if (TextUtils.isEmpty(addressCode)) {
            CeleryToast.showShort(mContext, "请选择户籍地址");
            return false;
        }

        if (TextUtils.isEmpty(telTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请填写联系电话");
            return false;
        }
        if (TextUtils.isEmpty(relationshipTv.getText().toString())) {
            CeleryToast.showShort(mContext, "请填写与本人关系");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored; for RESULT_OK each case reads its extras from data
        // without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RELATION_SHIP_REQUEST_CODE:
                    String relationShip = data.getStringExtra("data");
                    relationshipTv.setText(relationShip);
                    updateInfo();
                    break;
                case ADDRESS_REQUEST_CODE:

                    // Code and detail are kept in fields because the requests send them rather
                    // than the label shown in addressTv.
                    addressCode = data.getStringExtra("addressCode");
                    String address = data.getStringExtra("address");
                    addressDetail = data.getStringExtra("addressDetail");
                    addressTv.setText(address);
                    updateInfo();
                    break;
                case SERVICE_ADDRESS_REQUEST_CODE:
                    ServiceAddress serviceAddress = (ServiceAddress) data.getSerializableExtra("data");
                    // Later checks overwrite earlier ones, so the most specific non-null level
                    // wins: community, then office, then town, then area; with town and community
                    // both set, the label is the community name plus the detail address.
                    String addressResult = serviceAddress.getArea().getFullName() + serviceAddress.getDetailAddress();
                    if (serviceAddress.getTown() != null) {
                        addressResult = serviceAddress.getTown().getFullName() + serviceAddress.getDetailAddress();
                    }
                    if (serviceAddress.getOffice() != null) {
                        addressResult = serviceAddress.getOffice().getFullName() + serviceAddress.getDetailAddress();
                    }
                    if (serviceAddress.getCommunity() != null) {
                        addressResult = serviceAddress.getCommunity().getFullName() + serviceAddress.getDetailAddress();
                    }
                    serviceAddressTv.setText(addressResult);
                    // The chosen address key replaces the one from the intent and goes into every
                    // later update or add request.
                    pkContactAddress = serviceAddress.getPkContactAddress();
                    updateInfo();
                    break;
                case ID_TYPE_REQUEST_CODE:

                    idType = (IdType) data.getSerializableExtra("data");
                    idCardTypeTv.setText(idType.getValue());
                    cardTypeKey = idType.getKey();
                    // Unlike the other pickers, a new ID type in mode 0 is sent only if the whole
                    // form passes checkWrite, since the current number may not match the new type.
                    if (type == 0) {
                        if (checkWrite()) {
                            updateInfo();
                        }

                    }
                    break;
            }

        }
    }


    /**
     * Left empty; this screen gets ID types from the picker screen instead.
     */
    @Override
    public void backIdType(List<IdType> idTypes) {

    }

    @Override
    public void backdeleteMember(boolean result) {
        // Each result callback closes the loading dialog first, so a failed request only removes
        // the spinner.
        LoadingDialog.dismiss();
        if (result)
        {
            // The refresh event tells other screens that the family archive changed before this
            // screen closes.
            RxBus.getInstance().post(new EventBase(getString(R.string.FamilyArchives_UPDATE),""));
            finish();
        }
    }

    @Override
    public void backupdateMember(boolean result) {
        LoadingDialog.dismiss();
        if (result)
        {
            // After an update the screen stays open, since mode 0 sends every edit as it happens.
            CeleryToast.showShort(mContext,"修改成功");
            RxBus.getInstance().post(new EventBase(getString(R.string.FamilyArchives_UPDATE),""));
        }
    }

    @Override
    public void backAddMember(boolean result) {
        LoadingDialog.dismiss();
        if (result)
        {
            // A saved flag records that a family archive now exists, before the refresh event and
            // closing.
            CelerySpUtils.putBoolen("HAS_FamilyArchives",true);
            RxBus.getInstance().post(new EventBase(getString(R.string.FamilyArchives_UPDATE),""));
            finish();
        }
    }

    /**
     * Hands the presenter the lifecycle binding from bindToLifecycle so its request streams can be
     * tied to this activity.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
