/*
 * Collects an applicant's details and up to eight document photos, then submits them as one
 * application through the injected presenter. The applicant and the household address can come
 * from picker screens, whose results arrive in onActivityResult. Each photo view first stores its
 * slot number in imageIndex. Whatever image comes back is then saved in imagePathMap under that
 * slot and shown in the matching view. On submit, checkWrite must pass; if there are photos they
 * go to upLoadImage, otherwise backUpLoadImage runs at once with an empty map. backUpLoadImage
 * builds the form and calls submitApplyMember, and backSubmitResult handles the outcome.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ApplyCharityFundActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ApplyCharityFundActivityPresenter;
import com.evvirio.secretarylibrary.util.ImageTool;
import com.evvirio.secretarylibrary.views.AvatarDialog;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

//新增申请
public class ApplyPensionAllowanceActivity extends BaseActivity implements ApplyCharityFundActivityContract.View {
    @BindView(R.id.add_person_iv)
    ImageView addPersonIv;
    @BindView(R.id.apply_name_edt)
    EditText applyNameEdt;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.idCard_edt)
    EditText idCardEdt;
    @BindView(R.id.idCard_zm_iv)
    ImageView idCardZmIv;
    @BindView(R.id.idCard_fm_iv)
    ImageView idCardFmIv;
    @BindView(R.id.hkb_iv)
    ImageView hkbIv;
    @BindView(R.id.brzp_iv)
    ImageView brzpIv;
    @BindView(R.id.srzm_iv)
    ImageView srzmIv;
    @BindView(R.id.tssf_iv_1)
    ImageView tssfIv1;
    @BindView(R.id.tssf_iv_2)
    ImageView tssfIv2;
    @BindView(R.id.tssf_iv_3)
    ImageView tssfIv3;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.apply_content_edt)
    EditText applyContentEdt;//申请理由
    @BindView(R.id.ems_count_tv)
    TextView emsCountTv;
    @BindView(R.id.tel_tv)
    EditText telTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @Inject
    ApplyCharityFundActivityPresenter activityPresenter;

    private String DataStr;
    int sexChoiceIndex;//0：男  1：女
    private static final int SELECT_PERSON=1;//选人界面
    private static final int ADDRESS_REQUEST_CODE=2;//选择户籍地址界面
    int townId;//镇街Id
    int shequId;//村/社区Id

    //选择图片
    private int imageIndex;
    /**
     * Camera target for the current slot, set by getTmpFile. Its path is recorded when a camera
     * result (code 18) arrives.
     */
    private File mTmpFile;
    private Uri imageUri = null;
    /**
     * Maps slot index to local file path; picking a slot again replaces its entry. Submit uploads
     * first only when this is not empty, and backUpLoadImage walks it to fill each slot's form
     * field.
     */
    private Map<Integer,String> imagePathMap=new HashMap<>();
    /**
     * Read from the launching intent, 0 if the extra is absent, and sent as
     * subsidyProject.pkSubsidyProject.
     */
    private int pkSubsidyProject;//申请项目
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_pension_allowance);
        // Injection must happen before init and before any click, since activityPresenter stays
        // null until then. ButterKnife.bind must also come before init, because init uses the
        // bound views.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this,this))
                .build().inject(this);
        ButterKnife.bind(this);
        super.initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("确认申请");
        pkSubsidyProject = getIntent().getIntExtra("pkSubsidyProject", 0);
        applyContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole field after each edit and picks the style. For example, 850
                // characters shows "850/1000" in a fixed warning colour, 1000 or more uses
                // colorPrimary, and under 800 is unstyled.
                int emsCount = applyContentEdt.getText().toString().length();
                String emsStr = emsCount + "/1000";
                if (emsCount >= 800 && emsCount < 1000) {
                    SpannableStringBuilder style = new SpannableStringBuilder(emsStr);
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xFFFB8501);
                    style.setSpan(blueSpan, 0, emsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(style);
                } else if (emsCount >= 1000) {
                    SpannableStringBuilder style = new SpannableStringBuilder(emsStr);
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                    style.setSpan(blueSpan, 0, emsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(style);
                } else {
                    emsCountTv.setText(emsStr);
                }
            }
        });
    }

    /**
     * Points mTmpFile and imageUri at the slot's camera file. It must run before the dialog is
     * created, because the dialog is given imageUri.
     */
    private void getTmpFile(int index){
        // One file per image slot, e.g. slot 3 maps to "<app's pictures folder>/3agedTemp.jpg", so
        // retaking a photo for a slot reuses its path.
        mTmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), index + "agedTemp.jpg");
        if (mTmpFile != null) {
            // An earlier capture that no slot holds is removed so the camera writes a fresh file;
            // the slot's own photo stays until the camera overwrites it.
            if (mTmpFile.exists() && !imagePathMap.containsValue(mTmpFile.getPath())) {
                mTmpFile.delete();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 使用 FileProvider
                imageUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider",
                        mTmpFile);
            } else {
                imageUri = Uri.fromFile(mTmpFile);
            }
        }
    }

    @OnClick({R.id.add_person_iv, R.id.sex_tv, R.id.address_layout,R.id.idCard_zm_iv,R.id.idCard_fm_iv,R.id.hkb_iv,
            R.id.brzp_iv, R.id.srzm_iv,R.id.tssf_iv_1,R.id.tssf_iv_2,R.id.tssf_iv_3,R.id.submit})
    public void onViewClicked(View view) {
        // Each photo view sets its fixed slot, prepares that slot's camera file and opens an
        // AvatarDialog with the URI. These slot numbers must match the ones in setImageIndex and
        // backUpLoadImage.
        int viewId = view.getId();
        if (viewId == R.id.add_person_iv) {
            Intent intent = new Intent(mContext, FamilyArchivesActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, SELECT_PERSON);
        } else if (viewId == R.id.sex_tv) {
            final String[] items = { "男","女" };
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The dialog opens on the last index chosen. A pick only updates sexChoiceIndex; the
            // label changes on confirm. After a pick then cancel, the index keeps the new value
            // while the label does not.
            builder.setSingleChoiceItems(items,sexChoiceIndex,new DialogInterface.OnClickListener() {//添加单选框
                public void onClick(DialogInterface dialog, int which) {
                    sexChoiceIndex=which;
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    sexTv.setText(items[sexChoiceIndex]);
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (viewId == R.id.address_layout) {
            // Opens the address picker with type 2; its result also sets the community and town
            // ids.
            Intent intent2 = new Intent(mContext, ServiceAddressActivity.class);
            intent2.putExtra("title","户籍地址");
            intent2.putExtra("type",2);
            startActivityForResult(intent2,ADDRESS_REQUEST_CODE);
        } else if (viewId == R.id.idCard_zm_iv) {
            imageIndex = 0;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.idCard_fm_iv) {
            imageIndex = 1;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.hkb_iv) {
            imageIndex = 2;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.brzp_iv) {
            imageIndex = 3;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.srzm_iv) {
            imageIndex = 4;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.tssf_iv_1) {
            imageIndex = 5;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.tssf_iv_2) {
            imageIndex = 6;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.tssf_iv_3) {
            imageIndex = 7;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext, null, imageUri);
        } else if (viewId == R.id.submit) {
            // With no photos the upload is skipped. The form is sent straight away with an empty
            // map, so no image fields are added.
            if (checkWrite()) {
                if (imagePathMap.size() > 0) {
                    LoadingDialog.show(mContext, "正在上传图片...");
                    activityPresenter.upLoadImage(imagePathMap);
                } else {
                    backUpLoadImage(new HashMap<String, String>());
                }
            }
        }
    }

    /**
     * Only the applicant name and the reason are required. If either is empty, a toast is shown
     * and submission stops; all other fields are sent as they are, even when empty.
     */
    private boolean checkWrite(){
        if(TextUtils.isEmpty(applyNameEdt.getText().toString())){
            CeleryToast.showShort(mContext,"请选择申请人");
            return false;
        }
        if(TextUtils.isEmpty(applyContentEdt.getText().toString())){
            CeleryToast.showShort(mContext,"请填写申请理由");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case SELECT_PERSON:
                    // initData dereferences the member, so the person picker must return a
                    // MemberByPersonal under "data".
                    MemberByPersonal memberByPersonal = (MemberByPersonal) data.getSerializableExtra("data");
                    initData(memberByPersonal);
                    break;
                case ADDRESS_REQUEST_CODE:
                    // A missing id falls back to 0.
                    shequId = data.getIntExtra("shequId", 0);
                    townId = data.getIntExtra("townId", 0);
                    String shequName = data.getStringExtra("shequ");
                    String address = data.getStringExtra("address");
                    communityTv.setText(shequName);
                    addressTv.setText(address);
                    break;
                case 17:
                    //选择图库返回
                    if (data != null) {
                        // The picked content URI is turned into a file path, so the image is
                        // stored and uploaded the same way as a camera shot.
                        String path = ImageTool.getImageAbsolutePath(this, data.getData());
                        imagePathMap.put(imageIndex, path);
                        setImageIndex(imageIndex,path);
                    }
                    break;
                case 18:
                    //照相返回
                    if(imageUri != null){
                        // The camera wrote into mTmpFile, so that path is recorded for the slot;
                        // the returned intent is not read.
                        imagePathMap.put(imageIndex, mTmpFile.getPath().toString());
                        setImageIndex(imageIndex,mTmpFile.getPath().toString());
                    }
                    break;
            }
        }
    }

    /**
     * Fills the form from the chosen member. Each id goes through its string form and Double, so a
     * value printed as "12.0" becomes 12; a null id leaves the earlier townId or shequId
     * unchanged.
     */
    private void initData(MemberByPersonal memberByPersonal) {
        if (memberByPersonal.getTownStreetId() != null && !TextUtils.isEmpty(memberByPersonal.getTownStreetId() + "")) {
            townId = Double.valueOf(memberByPersonal.getTownStreetId() + "").intValue();
        }
        if (memberByPersonal.getCommunityId() != null && !TextUtils.isEmpty(memberByPersonal.getCommunityId() + "")) {
            shequId = Double.valueOf(memberByPersonal.getCommunityId() + "").intValue();
        }
        memberByPersonal.getPkMemberPool();
        applyNameEdt.setText(memberByPersonal.getName());
        telTv.setText(memberByPersonal.getPhone());
        addressTv.setText(memberByPersonal.getHouseRegisterDetail());
        communityTv.setText(memberByPersonal.getCommunity());
        idCardEdt.setText(memberByPersonal.getIdNumber());

        // Only "Male" and "Female" change the label; any other value leaves the earlier text.
        if(memberByPersonal.getSex().equals("Male")){
            sexTv.setText("男");
        }
        if(memberByPersonal.getSex().equals("Female")){
            sexTv.setText("女");
        }
    }

    /**
     * Shows the image for slots 0 to 7 in their views; any other index is ignored.
     */
    private void setImageIndex(int index,String imagePath){
        if(index==0){
            GlideLoad(imagePath,idCardZmIv);
        }
        if(index==1){
            GlideLoad(imagePath,idCardFmIv);
        }
        if(index==2){
            GlideLoad(imagePath,hkbIv);
        }
        if(index==3){
            GlideLoad(imagePath,brzpIv);
        }
        if(index==4){
            GlideLoad(imagePath,srzmIv);
        }
        if(index==5){
            GlideLoad(imagePath,tssfIv1);
        }
        if(index==6){
            GlideLoad(imagePath,tssfIv2);
        }
        if (index == 7) {
            GlideLoad(imagePath,tssfIv3);
        }
    }

    /**
     * Loads a local image into a fixed 150×100 dp area, cropped to fill it.
     */
    private void GlideLoad(String path,ImageView imageView) {
        // Caching is skipped, so a retaken photo, which reuses its slot's file path, is reloaded
        // from disk rather than served from cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                //指定图片的尺寸
                .override(CeleryDisplayUtils.dip2px(mContext, 150), CeleryDisplayUtils.dip2px(mContext, 100))
                //加载中显示的图片
                .placeholder(R.drawable.core_image_default)
                //异常时候显示的图片
                .error(R.drawable.core_image_default)
                .dontAnimate()
                //跳过内存缓存
                .skipMemoryCache(true)
                //跳过磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                //设置加载优先级,这里为高
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(path)
                .apply(options) //这里应用options
                .into(imageView);
    }

    /**
     * objectObjectMap is looked up by local path. For each filled slot, the value found for that
     * slot's path goes into the slot's form field. For example, slot 3 with path P and a map
     * holding P→v adds residencePermit=v. A slot whose path has no value adds nothing.
     */
    @Override
    public void backUpLoadImage(Map<String, String> objectObjectMap) {
        Map<String,Object> map=new HashMap<>();
        map.put("userName", applyNameEdt.getText().toString());
        map.put("sex", sexTv.getText().toString());
        map.put("idNumber", idCardEdt.getText().toString());
        map.put("permanentAddress", addressTv.getText().toString());//户籍地址
        // Takes the community id, which is 0 unless the member or address picker set it.
        map.put("businessAddress.id",shequId);//申请地址
        map.put("phone", telTv.getText().toString());
        map.put("description", applyContentEdt.getText().toString());
        for(Integer key:imagePathMap.keySet()){
            if(key==0){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("identityCardJust",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==1){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("identityCardBack",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==2){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("accountBook",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==3){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("residencePermit",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==4){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("lowSecurityCriticalEvidence",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==5){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("certificateOfDisabledSoldiers",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==6){
                if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("theFamiliesOfMartyrsCertificates",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
            if(key==7){
               if(objectObjectMap.get(imagePathMap.get(key))!=null){
                    map.put("otherDocuments",objectObjectMap.get(imagePathMap.get(key)));
                }
            }
        }
        // Takes the town id, which is also 0 unless a picker set it.
        map.put("socialWorkBureau.pkSocialWorkBureau", townId);
        map.put("subsidyProject.pkSubsidyProject", pkSubsidyProject);
        LoadingDialog.show(mContext, "正在提交申请...");
        activityPresenter.submitApplyMember(map);
    }
    @Override
    public void backSubmitResult(boolean flag) {
        // The loading dialog is closed in both outcomes. On success the confirmation screen opens
        // and this activity finishes, so Back does not return to the filled form. On failure the
        // form stays so the user can submit again.
        LoadingDialog.dismiss();
        if(flag==true){
            Intent intent3=new Intent(mContext,BookingPensionInstitutionSucessActivity.class);
            intent3.putExtra("hint", "\t申请成功，\n可在“我的申请”中查看进度");
            intent3.putExtra("title","申请提交成功");
            startActivity(intent3);
            finish();
        }else{
            CeleryToast.showShort(mContext,"提交失败");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
