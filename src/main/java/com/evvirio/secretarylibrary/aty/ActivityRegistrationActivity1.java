/*
 * Collects sign-up details in a form: name, sex, ID number, address, community, phone and content.
 * Fields can be typed in, or filled from a member picked on FamilyArchivesActivity through
 * initData, or, for address and community, from ServiceAddressActivity. Both pickers are started
 * for a result, and onActivityResult tells them apart by the SELECT_PERSON and
 * ADDRESS_REQUEST_CODE request codes. Submit passes a HashMap to the presenter's submitApply, and
 * Dagger injects that presenter in onCreate.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRegistrationActivity1Contract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivity1Presenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

import javax.inject.Inject;

public class ActivityRegistrationActivity1 extends BaseActivity implements ActivityRegistrationActivity1Contract.View {

    @Inject
    ActivityRegistrationActivity1Presenter activity1Presenter;

    @BindView(R2.id.apply_name_edt)
    EditText applyNameEdt;
    @BindView(R2.id.add_person_iv)
    ImageView addPersonIv;
    @BindView(R2.id.sex_tv)
    TextView sexTv;
    @BindView(R2.id.idCard_edt)
    EditText idCardEdt;
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.community_tv)
    TextView communityTv;
    @BindView(R2.id.tel_tv)
    EditText telTv;
    @BindView(R2.id.apply_content_tv)
    EditText applyContentTv;
    @BindView(R2.id.ems_count_tv)
    TextView emsCountTv;
    @BindView(R2.id.submit)
    TextView submit;
    /**
     * The request codes must differ so that onActivityResult can tell which picker answered.
     */
    private static final int SELECT_PERSON = 1;
    private static final int ADDRESS_REQUEST_CODE = 2;
    /**
     * Community id taken from the address picker or from the picked member.
     */
    private int shequId;
    /**
     * Set by the sex dialog's choice listener and read when the dialog is confirmed. Each opening
     * of the dialog sets it to 0, the dialog's preselected item.
     */
    private int sexChoiceIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration1);
        // Injection runs before ButterKnife binds the click handlers, so the presenter is set
        // before any click can reach onViewClicked.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);

        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("填写报名信息");
    }

    @OnClick({R2.id.add_person_iv, R2.id.sex_tv, R2.id.address_tv, R2.id.submit})
    public void onViewClicked(View view) {
        // Each branch tests its own view id, so one click runs only the branch for the view that
        // was clicked.
        if (view.getId() == R.id.add_person_iv) {
            Intent intent = new Intent(mContext, FamilyArchivesActivity.class);
            // Mode 1 makes the family screen return the tapped member instead of showing its
            // submit flow.
            intent.putExtra("type", 1);
            startActivityForResult(intent, SELECT_PERSON);
        }
        if (view.getId() == R.id.sex_tv) {
            final String items[] = {"男", "女"};
            // Without this reset, reopening the dialog and confirming at once would apply the
            // previous choice while item 0 shows as checked.
            sexChoiceIndex = 0;
            new AlertDialog.Builder(mContext)
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sexChoiceIndex = i;
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The index lines up with items, so a choice of 1 shows the second
                            // label.
                            sexTv.setText(items[sexChoiceIndex]);
                            dialogInterface.dismiss();
                        }
                    }).
                    show();
        }
        if (view.getId() == R.id.address_tv) {
            Intent intent = new Intent(mContext, ServiceAddressActivity.class);
            intent.putExtra("title", "户籍地址");
            // The address screen gets mode 2 and a title and answers with shequId, shequ and
            // address extras.
            intent.putExtra("type", 2);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        }

        if (view.getId() == R.id.submit) {
            HashMap<String, Object> map = new HashMap<>();
            activity1Presenter.submitApply(map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PERSON:
                    MemberByPersonal memberByPersonal = (MemberByPersonal) data.getSerializableExtra("data");
                    initData(memberByPersonal);
                    break;
                case ADDRESS_REQUEST_CODE:
                    // A missing shequId extra writes 0, which replaces any earlier value.
                    shequId = data.getIntExtra("shequId", 0);
                    String shequName = data.getStringExtra("shequ");
                    String addressName = data.getStringExtra("address");
                    communityTv.setText(shequName);
                    addressTv.setText(addressName);
                    break;
            }
        }
    }

    private void initData(MemberByPersonal data) {
        // The id is turned into text and parsed as a double, then cut to an int, so a value of
        // 12.0 becomes 12. A null id leaves shequId as it was.
        if (data.getCommunityId() != null && !TextUtils.isEmpty(data.getCommunityId() + "")) {
            shequId = Double.valueOf(data.getCommunityId() + "").intValue();
        }
        data.getPkMemberPool();
        applyNameEdt.setText(data.getName());
        telTv.setText(data.getPhone());
        addressTv.setText(data.getHouseDetail());
        communityTv.setText(data.getCommunity());
        idCardEdt.setText(data.getIdNumber());
        // Any sex value other than Male or Female leaves the sex field as it was.
        if (data.getSex().equals("Male")) {
            sexTv.setText("男");
        }
        if (data.getSex().equals("Female")) {
            sexTv.setText("女");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.<Object>bindToLifecycle();
    }
}
