/*
 * Runs the form for applying to a subsidy project: the applicant comes from another screen or is
 * typed in, and up to eight document photos are attached, each picked from the album or taken with
 * the camera. Taps record the active photo slot in imageIndex and prepare its camera file.
 * onActivityResult then stores the picture's local path in imagePathMap under that slot and shows
 * a preview. Submitting runs in two steps: checkWrite validates, the presenter uploads every
 * image, and backUpLoadImage turns the returned web paths into the request body. backSubmitResult
 * then ends the flow.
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
import java.util.Set;

import javax.inject.Inject;

public class ApplyCharityFundActivity extends BaseActivity implements ApplyCharityFundActivityContract.View {

    @Inject
    ApplyCharityFundActivityPresenter applyCharityFundActivityPresenter;

    @BindView(R.mipmap.bohao_icon)
    ImageView addPersonIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_yuyinxxhdpi)
    EditText applyNameEdt;

    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_unpressed)
    EditText applyContentEdt;

    @BindView(com.evvirio.sdmzapp.R.mipmap.login_yindao3)
    ImageView idCardFmIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.index_intelligent_equipment)
    TextView emsCountTv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.me_shebei)
    ImageView idCardZmIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.login_bg)
    ImageView hkbIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.pic_01)
    ImageView jzzIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.quxiaosp)
    ImageView lsjsIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.tizhong_gray)
    ImageView otherIv;

    @BindView(R.mipmap.home_icon_xxb)
    ImageView dbzIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.fuwu_baojie2)
    ImageView cjzIv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.login_yindao2)
    EditText idCardEdt;

    @BindView(com.evvirio.sdmzapp.R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;

    @BindView(com.evvirio.sdmzapp.R.mipmap.fuwu_prexxhdpi)

    TextView communityTv;

    @BindView(R.id.sex_tv)
    TextView sexTv;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.tel_tv)
    EditText telTv;


    /**
     * Request codes for the applicant and address pickers; onActivityResult also handles codes 17
     * (album) and 18 (camera), so new codes must not reuse any of these values.
     */
    private static final int SELECT_PERSON = 1;

    private static final int ADDRESS_REQUEST_CODE = 2;

    /**
     * Sent as the social work bureau number; set by the address picker's "townId" or by the chosen
     * applicant's community id, and left at 0 if neither has run.
     */
    private int shequId;

    private String DataStr;

    /**
     * Holds one slot from 0 to 7 for the photo being chosen; onActivityResult files the returned
     * picture under whichever slot was tapped last.
     */
    private int imageIndex;//选择图片角标key

    private Uri imageUri = null;//存放拍照的临时路径

    private File mTmpFile;//存放拍照的文件

    /**
     * Maps slot to local absolute path; put replaces a slot's earlier picture, slots 0 and 1 are
     * required by checkWrite, and backUpLoadImage uses these paths as keys into the upload result.
     */
    private Map<Integer,String> imagePathMap = new HashMap<>();//选择图片映射表

    /**
     * Sent with the application; 0 when the launching intent has no "pkSubsidyProject" extra.
     */
    private int pkSubsidyProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_charity_fund);
        // Injection must come before any presenter call, and ButterKnife.bind must follow
        // setContentView and precede init, because init reads bound views such as applyContentEdt.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();


    }

    /**
     * Points mTmpFile and imageUri at a per-slot camera file such as "3temp.jpg" in the app's own
     * pictures folder, so each of the eight slots keeps its own photo and a retake replaces only
     * that slot's file.
     */
    private void getTmpFile(int i) {
        mTmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), i + "temp.jpg");//用来存放相机拍照后的图片
        if (mTmpFile != null) {
            if (mTmpFile.exists() && !imagePathMap.containsValue(mTmpFile.getAbsolutePath())) {
                // A leftover file that no slot holds is removed so the new capture starts from an
                // empty target; the slot's own photo stays until the camera overwrites it, so a
                // retake that is left without a choice keeps it.
                mTmpFile.delete();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //将File对象转换为Uri
                imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mTmpFile);//通过FileProvider创建一个content类型的Uri
            } else {
                imageUri = Uri.fromFile(mTmpFile);//从文件中创建uri
            }
        }

    }

    /**
     * Sets the title, reads the project id and installs the live character counter for the reason
     * field.
     */
    private void init() {
        navTitleText.setText("确认申请");
        pkSubsidyProject = getIntent().getIntExtra("pkSubsidyProject",0);



        applyContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours the counter after each edit: e.g. 850 characters shows "850/1000" in
                // orange, 1000 or more uses colorPrimary, and under 800 shows plain text.
                int currentCount = applyContentEdt.getText().toString().length();
                String str = currentCount + "" + "/1000";
                if (currentCount>=800&&currentCount<1000){
                    SpannableStringBuilder spanStr=new SpannableStringBuilder(str);
                    // The span colours the whole "n/1000" text.
                    spanStr.setSpan(new ForegroundColorSpan(0xFFFB8501), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(spanStr);
                }else if (currentCount>=1000){
                    SpannableStringBuilder spanStr=new SpannableStringBuilder(str);
                    spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emsCountTv.setText(spanStr);
                }else {
                    emsCountTv.setText(str);

                }

            }
        });

    }

    @OnClick({R.id.add_person_iv, R.id.sex_tv, R.id.address_tv, R.id.idCard_zm_iv, R.id.idCard_fm_iv, R.id.hkb_iv, R.id.jzz_iv,
            R.id.dbz_iv, R.id.cjz_iv, R.id.lsjs_iv, R.id.other_iv, R.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_person_iv) {//添加申请人
            Intent intent = new Intent(mContext, FamilyArchivesActivity.class);
            intent.putExtra("type",1);
            startActivityForResult(intent, SELECT_PERSON);
        } else if (id == R.id.sex_tv) {//性别
            String[] items = { "男", "女"};
            // Reset to 0 to match the item preselected below, so pressing 确定 without touching the
            // list picks "男" rather than a previous choice.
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
                            // Applies the stored choice only on confirm; cancelling leaves sexTv
                            // unchanged.
                            sexTv.setText(items[sexChoiceIndex]);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (id == R.id.address_tv) {//户籍地址
            Intent intent1 = new Intent(mContext, ServiceAddressActivity.class);
            intent1.putExtra("title", "户籍地址");
            intent1.putExtra("type", 2);
            // The result returns under ADDRESS_REQUEST_CODE and fills community, address and
            // shequId.
            startActivityForResult(intent1, ADDRESS_REQUEST_CODE);
        } else if (id == R.id.idCard_zm_iv) {
            imageIndex = 0;
            // Each photo branch follows the same order: set the slot, prepare that slot's file and
            // Uri, then open the dialog with that Uri so a camera shot lands in the slot's own
            // file.
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.idCard_fm_iv) {
            imageIndex = 1;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.hkb_iv) { //등록 등본
            imageIndex = 2;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.jzz_iv) { //거주지허가증
            imageIndex = 3;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.dbz_iv) { //低保证
            imageIndex = 4;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.cjz_iv) { //残疾证
            imageIndex = 5;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.lsjs_iv) { //烈属证
            imageIndex = 6;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.other_iv) { //기타 문서
            imageIndex = 7;
            getTmpFile(imageIndex);
            new AvatarDialog(mContext,null,imageUri);
        } else if (id == R.id.submit) {
            // Nothing is submitted until the images are uploaded; the form itself is sent from
            // backUpLoadImage once the presenter returns the web paths.
            if (checkWrite()){
                //首先提交资源
                LoadingDialog.show(mContext, "正在上传图片...");
                applyCharityFundActivityPresenter.upLoadImage(imagePathMap);
            }
        }
    }

    /**
     * 提交前检查必填项
     */
    private boolean checkWrite(){
        // Checks run in order and stop at the first failure, so only one toast shows at a time;
        // the six optional photos and the other text fields are not checked.
        if (TextUtils.isEmpty(applyNameEdt.getText().toString())){
            CeleryToast.showShort(mContext,"请添加申请人");
            return false;
        }

        if (TextUtils.isEmpty(applyContentEdt.getText().toString())){
            CeleryToast.showShort(mContext,"请填写申请理由");
            return false;
        }

        if (imagePathMap.get(0)==null){
            CeleryToast.showShort(mContext,"请选择身份正面证照");
            return false;
        }

        if (imagePathMap.get(1)==null){
            CeleryToast.showShort(mContext,"请选择身份反面证照");
            return false;
        }

        return true;
    }


    int sexChoiceIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored, so the slot
        // keeps its previous picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PERSON:
                    MemberByPersonal memberByPersonal = (MemberByPersonal) data.getSerializableExtra("data");
                    initData(memberByPersonal);
                    break;

                case ADDRESS_REQUEST_CODE:
                    shequId = data.getIntExtra("townId",0);
                    String shequ = data.getStringExtra("shequ");
                    String address = data.getStringExtra("address");
                    communityTv.setText(shequ);
                    addressTv.setText(address);
                    break;

                case 17://从相册选择图片
                    if (data != null) {
                        // The picture's Uri is resolved to a file path, and that path is both
                        // stored for upload and used for the preview.
                        String str = ImageTool.getImageAbsolutePath(this, data.getData());
                        imagePathMap.put(imageIndex,str);
                        setImageIndex(imageIndex,str);
                    }
                    break;

                case 18://拍照

                        // The path comes from mTmpFile, prepared by getTmpFile for the current
                        // slot, not from the returned intent, so this branch does not read data.
                        if (imageUri != null) {
                            imagePathMap.put(imageIndex,mTmpFile.getAbsolutePath());
                            setImageIndex(imageIndex,mTmpFile.getAbsolutePath());

                        }
                    break;
            }
        }

    }

    /**
     * Copies the chosen family member into the form; fields stay editable afterwards.
     */
    private void initData(MemberByPersonal memberByPersonal) {
        // The community id goes through its string form and Double, so a value printed as "12.0"
        // becomes 12; the fractional part is truncated.
        if(memberByPersonal.getCommunityId()!=null&&!TextUtils.isEmpty(memberByPersonal.getCommunityId()+"")){
            shequId = Double.valueOf(memberByPersonal.getCommunityId()+"").intValue();
        }
        memberByPersonal.getPkMemberPool();
        applyNameEdt.setText(memberByPersonal.getName());
        telTv.setText(memberByPersonal.getPhone());
        addressTv.setText(memberByPersonal.getHouseRegisterDetail());
        communityTv.setText(memberByPersonal.getCommunity());
        idCardEdt.setText(memberByPersonal.getIdNumber());
        // Only "Male" and "Female" are mapped; any other value leaves sexTv as it was.
        if (memberByPersonal.getSex().equals("Male")){
            sexTv.setText("男");
        }
        if (memberByPersonal.getSex().equals("Female")){
            sexTv.setText("女");
        }
    }

    /**
     * Maps a slot to its preview view in the same order as the click handler's slots; an index
     * outside 0–7 loads nothing.
     */
    private void setImageIndex(int index,String imagePath){
        if (index==0){
            GlideLoad(imagePath,idCardZmIv);
        }
        if (index==1){
            GlideLoad(imagePath,idCardFmIv);
        }
        if (index==2){
            GlideLoad(imagePath,hkbIv);
        }
        if (index==3){
            GlideLoad(imagePath,jzzIv);
        }
        if (index==4){
            GlideLoad(imagePath,dbzIv);
        }
        if (index==5){
            GlideLoad(imagePath,cjzIv);
        }
        if (index==6){
            GlideLoad(imagePath,lsjsIv);
        }
        if (index==7){
            GlideLoad(imagePath,otherIv);
        }

    }

    private void GlideLoad(String str,ImageView imageView){
        // Caching is off in memory and on disk because a retaken photo reuses the same file path,
        // such as "3temp.jpg"; a cached copy would keep showing the old picture. The image is
        // cropped to 150×100 dp converted to pixels.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(CeleryDisplayUtils.dip2px(mContext, 150), CeleryDisplayUtils.dip2px(mContext, 100))
                .placeholder(R.drawable.core_image_default)
                .error(R.drawable.core_image_default)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(str).apply(options).into(imageView);
    }

    //上传图片回调，返回本地路径imagePath到网络路径webPath的映射表，方便更新数据
    @Override
    public void backUpLoadImage(Map<String,String> webPathMap) {
        // Builds the request from the current field text, so edits made while images upload are
        // included.
        Map<String,Object> map = new HashMap<>();

        map.put("userName",applyNameEdt.getText().toString());
        map.put("sex",sexTv.getText().toString());
        map.put("idNumber",idCardEdt.getText().toString());
        map.put("permanentAddress",addressTv.getText().toString());
        map.put("phone",telTv.getText().toString());
        map.put("description",applyContentEdt.getText().toString());
        Set<Integer> keyset = imagePathMap.keySet();

        // Each slot's local path is looked up in webPathMap, e.g. slot 0 with path ".../0temp.jpg"
        // becomes "identityCardJust" holding that file's web path; a slot whose path has no web
        // path is left out of the request.
        for (Integer integer : keyset) {
            if (integer==0&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("identityCardJust",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==1&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("identityCardBack",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==2&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("accountBook",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==3&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("residencePermit",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==4&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("lowSecurityCriticalEvidence",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==5&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("certificateOfDisabledSoldiers",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==6&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("theFamiliesOfMartyrsCertificates",webPathMap.get(imagePathMap.get(integer)));

            }
            if (integer==7&&webPathMap.get(imagePathMap.get(integer))!=null){
                map.put("otherDocuments",webPathMap.get(imagePathMap.get(integer)));

            }

        }

        //提交申请
        map.put("socialWorkBureau.pkSocialWorkBureau",shequId);//社工站编号
        // Both ids fall back to 0 when no address, applicant or intent extra supplied them.
        map.put("subsidyProject.pkSubsidyProject",pkSubsidyProject);//补贴项目编号

        // backSubmitResult dismisses this dialog on both outcomes.
        LoadingDialog.show(mContext, "正在提交申请...");
        applyCharityFundActivityPresenter.submitApplyMember(map);

    }

    @Override
    public void backSubmitResult(boolean isSuccess) {
        LoadingDialog.dismiss();
        // On success the result screen opens and this activity finishes, so Back does not return
        // to the filled form; on failure the form stays, and submitting again uploads all images
        // once more.
        if (isSuccess) {
            Intent intent = new Intent(mContext, BookingPensionInstitutionSucessActivity.class);
            intent.putExtra("hint", "\t申请成功，\n可在“我的申请”中查看进度");
            intent.putExtra("title", "申请提交成功");
            startActivity(intent);
            finish();
        } else {
            CeleryToast.showShort(mContext,"提交失败");
        }

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Gives the presenter this activity's RxLifecycle transformer so its streams can be tied
        // to the activity's lifecycle.
        return this.bindToLifecycle();
    }
}
