/*
 * Collects a booking request, from fields typed by hand or filled from a chosen member record, and
 * sends it as a key/value map to the presenter. onCreate injects the presenter and binds the views
 * before init attaches the 300-character counter. A person picked in FamilyArchivesActivity comes
 * back through onActivityResult into initData, and codeId and the form fields carry it until
 * submit. Submit checks the name, builds the map, shows a loading dialog and calls doOrder. The
 * presenter answers through backSubmitSuccess, which closes the dialog and, on success, opens the
 * success screen and closes this one.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.OrgServiceClass;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.BookingPensionInstitutionActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.BookingPensionInstitutionActivityPresenter;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BookingPensionInstitutionActivity extends BaseActivity implements BookingPensionInstitutionActivityContract.View  {
    @Inject
    BookingPensionInstitutionActivityPresenter bookingPensionInstitutionActivityPresenter;
    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_yuyinxxhdpi)
    EditText applyNameEdt;
    @BindView(R.mipmap.bohao_icon)
    ImageView addPersonIv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.index_intelligent_equipment)
    TextView emsCountTv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_unpressed)
    EditText applyContentEdt;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tel_tv)
    EditText telTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.fuwu_prexxhdpi)
    TextView communityTv;
    @BindView(R.mipmap.geren_icon)
    EditText contractTelTv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.wbj_icon)
    TextView personAddressTv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.gmdtc)
    EditText contractTv;
    @BindView(com.evvirio.sdmzapp.R.mipmap.login_yindao2)
    EditText idCardEdt;
    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;
    /**
     * Request codes that onActivityResult uses to tell which result came back; each selects its
     * own branch of the switch.
     */
    private static final int SELECT_PERSON = 1;
    private static final int ADDRESS_REQUEST_CODE = 2;
    /**
     * Organization key read from the "pkId" extra, 0 when the extra is absent, and sent unchanged
     * as "pkOrganization".
     */
    private int pkId;

    /**
     * Index of the row last tapped in the sex dialog; it is reset to 0 each time the dialog opens.
     */
    int sexChoiceIndex;
    /**
     * Community code sent as "code"; it stays 0 until initData or an ADDRESS_REQUEST_CODE result
     * sets it, and the later of the two wins.
     */
    long codeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_pension_institution);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }
    private void init() {
        navTitleText.setText("预约");
        pkId = getIntent().getIntExtra("pkId",0);
        applyContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads the field's full text, not just the edit. For example, 260
                // characters gives "260/300" in the fixed ARGB color, 300 or more uses
                // colorPrimary, and 249 or fewer is shown as plain text.
                int size = applyContentEdt.getText().toString().length();
                String sizes = size + "/300";
                if (size >= 250 && size < 300) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(sizes);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFB8501);
                    // The span covers the whole "n/300" string, so both numbers take the color.
                    builder.setSpan(redSpan, 0, sizes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(builder);
                } else if (size >= 300) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(sizes);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                    builder.setSpan(redSpan, 0, sizes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(builder);
                } else {
                    emsCountTv.setText(sizes);
                }
            }
        });
    }

    @OnClick({R.id.sex_tv, R.id.add_person_iv, R.id.address_tv,R.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_person_iv) {
            // Type 1 is passed to the picker, and its result is handled under SELECT_PERSON in
            // onActivityResult.
            Intent intent = new Intent(mContext, FamilyArchivesActivity.class);
            intent.putExtra("type",1);
            startActivityForResult(intent, SELECT_PERSON);
        } else if (id == R.id.sex_tv) {
            final String[] items = {"男", "女"};
            // The reset matches the row that setSingleChoiceItems preselects (index 0), so
            // confirming without a tap picks the first item.
            sexChoiceIndex = 0;
            new AlertDialog.Builder(mContext)
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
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
                    // Uses the last row tapped in this dialog, or the first row if none was
                    // tapped.
                    sexTv.setText(items[sexChoiceIndex]);
                    dialog.dismiss();
                }
            }).show();
        } else if (id != R.id.address_tv && id == R.id.submit) {
            if(!checkWrite()){
                return;
            }
            Map<String,Object> map=new HashMap<>();
            map.put("name",applyNameEdt.getText().toString());
            // The shown text is mapped to the values the map sends: "男" becomes "Male" and "女"
            // becomes "Female". Any other text leaves out the "sex" key entirely.
            if(sexTv.getText().toString().equals("男")){
                map.put("sex","Male");
            }
            if(sexTv.getText().toString().equals("女")){
                map.put("sex","Female");
            }
            map.put("idNumber",idCardEdt.getText().toString());
            map.put("phone",telTv.getText().toString());
            map.put("memo",applyContentEdt.getText().toString());
            map.put("pkOrganization",pkId);
            // "pkServiceClass" takes whatever text addressTv shows, as a String, while
            // "pkOrganization" and "code" carry the int and long fields.
            map.put("pkServiceClass",addressTv.getText().toString());
            map.put("code",codeId);
            map.put("communityStr",communityTv.getText().toString());
            map.put("residentialAddress",personAddressTv.getText().toString());
            map.put("contacts",contractTv.getText().toString());
            map.put("contactsPhone",contractTelTv.getText().toString());
            // The dialog stays up until the presenter calls backSubmitSuccess, which dismisses it
            // on both outcomes.
            LoadingDialog.show(mContext,"正在提交...");
            bookingPensionInstitutionActivityPresenter.doOrder(map);
        }
    }

    /**
     * Only the applicant name is required. If it is empty, a toast is shown and false stops the
     * submit before any map or request is built.
     */
    private boolean checkWrite() {
        if(TextUtils.isEmpty(applyNameEdt.getText().toString())){
            CeleryToast.showShort(mContext,"请添加申请人"); return false;
        }
        return true;
    }


    @Override
    public void backSubmitSuccess(boolean code) {
        LoadingDialog.dismiss();
        if(code){
            Intent intent1=new Intent(mContext,BookingPensionInstitutionSucessActivity.class);
            intent1.putExtra("hint", "\t预约提交成功，\n可在“我的-预约申请”中查看进度");
            intent1.putExtra("title", "预约提交成功");
            startActivity(intent1);
            finish();
        }
    }

    @Override
    public void backOrgServiceClass(OrgServiceClass obj) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PERSON:
                    // The picker must put a serializable MemberByPersonal under the "data" key.
                    // The cast fails with ClassCastException if something else is there.
                    MemberByPersonal memberByPersonal = (MemberByPersonal) data.getSerializableExtra("data");
                    initData(memberByPersonal);
                    break;
                case ADDRESS_REQUEST_CODE:
                    // The community id arrives as an int (0 if absent) and is widened to long.
                    // Community and address replace any values set by initData.
                    codeId = data.getIntExtra("shequId", 0); //返回社区id码
                    String shequ = data.getStringExtra("shequ");
                    String address = data.getStringExtra("address");
                    communityTv.setText(shequ); //返回社区
                    addressTv.setText(address);
                    break;
            }
        }
    }

    /**
     * 选择申请人信息填入
     */
    private void initData(MemberByPersonal memberByPersonal) {
        //社区id码
        if (memberByPersonal.getCode() != null && TextUtils.isEmpty(memberByPersonal.getCode() + "") == false) {
            // The code goes through its string form, so a value of 370102.0 becomes the string
            // "370102.0", then the double 370102.0, then the long 370102. A non-numeric string
            // would make Double.valueOf throw NumberFormatException.
            codeId = Double.valueOf(memberByPersonal.getCode() + "").longValue();
        }
        //基础信息
        memberByPersonal.getPkMemberPool(); //会员信息池主键
        // Each setter overwrites what the user typed. A null getter result shows an empty field.
        applyNameEdt.setText(memberByPersonal.getName()); //申请人姓名
        telTv.setText(memberByPersonal.getPhone()); //联系电话
        addressTv.setText(memberByPersonal.getHouseRegisterDetail()); //返回地址
        communityTv.setText(memberByPersonal.getCommunity()); //返回社区
        idCardEdt.setText(memberByPersonal.getIdNumber()); //返回身份证号
        // Only "Male" and "Female" are recognized; any other value, including null, leaves sexTv
        // as it was.
        if ("Male".equals(memberByPersonal.getSex())) {
            sexTv.setText("男");
        } if ("Female".equals(memberByPersonal.getSex())) {
            sexTv.setText("女");
        }
        personAddressTv.setText(memberByPersonal.getServiceDetailAddress());
    }

}
