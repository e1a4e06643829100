/*
 * Shows and edits the signed-in member's profile: avatar, nickname, sex, birthday and phone.
 * onCreate binds the views, picks the avatar source from preferences, fills the fields from the
 * cached user bean and the preference store, and only then attaches the sex listener. Sex and
 * birthday changes are posted to the update endpoint and, only on the exact success message,
 * written back into the cached bean. Avatar images arrive through onActivityResult, which sets
 * pPath before UploadImage sends the file. A successful upload stores the local path under the
 * member key and chains modifyPhoto, which saves the photo URL and posts the change on RxBus.
 */
package com.library.secretary.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.LocationClient;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.PictureFromSysUtil;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.example.xsl.corelibrary.widgets.alertdialog.AvatarDialog;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PermissionUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.Date1Dialog;
import com.library.secretary.widget.SetUpDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * Registered as a router destination under this path, so it can be opened by path string as well
 * as by class.
 */
@Route(path = "/library/我的资料")
public class PersonanDataActivity extends CeleryBaseActivity implements View.OnClickListener {

    private ImageView back, imageTouxiang;
    private RadioGroup rg;
    private RadioButton rg_btn_nan, rg_btn_nv;
    /**
     * Request code for the image picker result; only the first path in its "select_result" list
     * becomes the avatar.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Path of the image file to upload, shared between onActivityResult, UploadImage and the
     * upload callbacks; the success callback stores and broadcasts whatever it holds at that
     * moment.
     */
    private String pPath;
    private RelativeLayout btn_rl_xztx,btn_rl_nc,btn_rl_sr,btn_rl_dh;
    private TextView title,text_nc,text_sr,text_dh;
    private SubmitThread thread;
    private RxPermissions rxPermissions;

    public LocationClient mLocationClient = null;

    @Override
    protected void onCreate( Bundle savedInstanceState) {

        // A window feature has to be requested before the content view is set, so this call
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personan_data);
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        // Views must be bound here because the avatar and field code below writes into them.
        into();

        // Avatar source: a stored USER_ICON with the modify flag set loads that URI. A stored
        // USER_ICON without the flag decodes the local file saved under the member key in
        // KEY_DATA_IMAGE. With no USER_ICON, the server icon URL for the member is loaded unless a
        // local path was saved.
        boolean iconIsModify = (boolean) SpUtil.get(MyApplication.context, "USER_ICON_IS_MODIFY", false);
        String uri_iocn=(String) SpUtil.get(MyApplication.context,"USER_ICON","");
        if (!TextUtils.isEmpty(uri_iocn)) {
            if (iconIsModify) {
                ImageLoader.with(this).load(uri_iocn).into(imageTouxiang);
            }else {
                SharedPreferences imageMap = MyApplication.context.getSharedPreferences("KEY_DATA_IMAGE", MODE_PRIVATE);
                String savePath = imageMap.getString(CelerySpUtils.getInt("pkMember") + "", "-1");
                Bitmap bm = BitmapFactory.decodeFile(savePath);
                imageTouxiang.setImageBitmap(bm);
            }
        }else {
            SharedPreferences imageMap = getSharedPreferences("KEY_DATA_IMAGE", MODE_PRIVATE);
            String path = imageMap.getString(CelerySpUtils.getInt("pkMember") + "", "-1");
            // "-1" is the default returned when no upload has saved a path for this member.
            if (path.equals("-1")) {
                ImageLoader.with(this).load(BaseConfig.GETPERSONICON() + CelerySpUtils.getInt("pkMember")).into(imageTouxiang);
            } else {
                Bitmap bm = BitmapFactory.decodeFile(path);
                imageTouxiang.setImageBitmap(bm);
            }
        }

        // Fields are filled before the listener is attached, so the setChecked calls inside
        // readAndWriteDate don't send a sex update to the server.
        readAndWriteDate();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rg_btn_nan.getId()) {
                    modifySex("Male");
                } else if (checkedId == rg_btn_nv.getId()) {
                    modifySex("Female");
                }
            }
        });
        // Created at the end of onCreate; the avatar row handler in onClick uses it, so it must
        // exist before any click.
        rxPermissions=new RxPermissions(this);
    }

    /**
     * Fills nickname, sex, birthday and phone only when a cached user bean exists. A missing
     * nickname or a zero birthday shows the grey "not set" placeholder instead.
     */
    private void readAndWriteDate() {
        if (null != MyApplication.getUserBean()) {
            String nickName = CelerySpUtils.getString("NickName");
            if (!TextUtils.isEmpty(nickName)) {
                text_nc.setText(nickName);
                text_nc.setTextColor(getResources().getColor(R.color.black));
            } else {
                text_nc.setText("未设置");
                text_nc.setTextColor(getResources().getColor(R.color.service_hui));
            }
          if (null != MyApplication.getUserBean().getPersonalInfo().getSex()) {
             if( MyApplication.getUserBean().getPersonalInfo().getSex().getKey() != null){
                 // Key "Male" checks the male button; any other non-null key checks the female
                 // one.
                 if (MyApplication.getUserBean().getPersonalInfo().getSex().getKey().equals("Male")) {

                     rg_btn_nan.setChecked(true);
                 }else {
                     rg_btn_nv.setChecked(true);
                 }
            } else{
                 T.showMsg(PersonanDataActivity.this,"aaa");
             }

          }

            // Birthday is held as epoch milliseconds, with 0 meaning unset, and is formatted in
            // the default time zone, e.g. the value for local midnight of 7 March 2001 shows
            // 2001-03-07.
            if (MyApplication.getUserBean().getPersonalInfo().getBirthday() != 0) {
                text_sr.setTextColor(getResources().getColor(R.color.black));
                Date date = new Date(MyApplication.getUserBean().getPersonalInfo().getBirthday());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(date);
                text_sr.setText(dateString);
            } else {
                text_sr.setTextColor(getResources().getColor(R.color.service_hui));
                text_sr.setText("未设置");
            }
            // Phone text comes from the "Code" preference and keeps its layout text when that
            // preference is empty.
            String cUser = CelerySpUtils.getString("Code");
            if (!TextUtils.isEmpty(cUser)) {
                text_dh.setText(cUser);
            }

        }
    }

    /**
     * Binds every view and registers this activity as the click listener for the back icon and the
     * four editable rows.
     */
    private void into() {
        title = (TextView) findViewById(R.id.title);
        text_nc = (TextView) findViewById(R.id.text_nc);
        text_sr = (TextView) findViewById(R.id.text_sr);
        text_dh = (TextView) findViewById(R.id.text_dh);
        title.setText("个人资料");
        back = (ImageView) findViewById(R.id.imageback);
        imageTouxiang = (CircleImageView) findViewById(R.id.imageTouxiang);
        //返回事件
        back.setOnClickListener(this);
        rg = (RadioGroup) findViewById(R.id.rg1);
        rg_btn_nan = (RadioButton) findViewById(R.id.rg_btn_nan);
        rg_btn_nv = (RadioButton) findViewById(R.id.rg_btn_nv);
        btn_rl_xztx = (RelativeLayout) findViewById(R.id.btn_rl_xztx);
        btn_rl_nc = (RelativeLayout) findViewById(R.id.btn_rl_nc);
        btn_rl_sr = (RelativeLayout) findViewById(R.id.btn_rl_sr);
        btn_rl_dh = (RelativeLayout) findViewById(R.id.btn_rl_dh);

        //设置点击事件
        btn_rl_xztx.setOnClickListener(this);
        btn_rl_nc.setOnClickListener(this);
        btn_rl_sr.setOnClickListener(this);
        btn_rl_dh.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; each row opens its own dialog, and the avatar row first asks for
        // permissions.
        int id = view.getId();
        if (id == R.id.imageback) {
            finish();
        } else if (id == R.id.btn_rl_xztx) {
            //选择拍照的方式
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            ).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean hasPermissions) throws Exception {
                    // RxPermissions emits true only when all three requested permissions are
                    // granted, so any denial leaves the avatar dialog unshown.
                    if (hasPermissions) {
                        AvatarDialog.show(PersonanDataActivity.this);
                    }
                }
            });
        } else if (id == R.id.btn_rl_nc) {
            new SetUpDialog(PersonanDataActivity.this,"设置昵称",text_nc).show();
        } else if (id == R.id.btn_rl_sr) {
            // The picked date is sent as a zero-padded yyyy-MM-dd string, e.g. year 2001, month 3,
            // day 7 becomes 2001-03-07, while 2001, 12, 25 stays 2001-12-25.
            final Date1Dialog dialog1 = new Date1Dialog(PersonanDataActivity.this ,R.style.MyDialog1);
            dialog1.show();
            dialog1.setDate1Listener(new Date1Dialog.Date1Listener() {
                @Override
                public void getDate(int sYear, int sMonth, int sDay) {
                    // The four branches cover each combination of month and day being below 10 or
                    // not.
                    if (sMonth < 10 && sDay < 10) {
                        final String birthday = sYear + "-0" +sMonth + "-0" +sDay;
                        modifyBirthday(birthday);
                    } else if (sMonth < 10 && sDay >= 10) {
                        final String birthday = sYear + "-0" +sMonth + "-" +sDay;
                        modifyBirthday(birthday);
                    } else if (sMonth >= 10 && sDay < 10) {
                        final String birthday = sYear + "-" +sMonth + "-0" +sDay;
                        modifyBirthday(birthday);
                    } else {
                        final String birthday = sYear + "-" +sMonth + "-" +sDay;
                        modifyBirthday(birthday);
                    }
                }
            });
        } else if (id == R.id.btn_rl_dh) {
            new SetUpDialog(PersonanDataActivity.this,"手机号",text_dh).show();
        }
    }

    /**
     * Posts the birthday string to the update endpoint. Only the exact success message updates the
     * label and the cached bean, which stores the value as milliseconds from getdaytime so
     * readAndWriteDate formats the same date back.
     */
    private void modifyBirthday(final String birthday) {
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        IResponseParser resposePrarser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("PersonanDataActivity", result);
               String msg=JsonUtils.getFieldValue(result,"msg");
                if (msg.equals("用户资料修改成功!")){
                   long day = getdaytime(birthday);
                    text_sr.setText(birthday);
                    MyApplication.getUserBean().getPersonalInfo().setBirthday(day);
                }else {
                    T.showMsg(PersonanDataActivity.this,"修改失败");
                }

            }
            @Override
            public void onError(int status, String error) {
                T.showMsg(PersonanDataActivity.this,"修改失败");
            }

        };
        new RequestManager().requestXutils(this,
                BaseConfig.UPDATE(), map, HttpRequest.HttpMethod.POST, resposePrarser);
    }

    /**
     * Parses a yyyy-MM-dd string to epoch milliseconds at local midnight, e.g. "2001-03-07" gives
     * the instant that formats back to 2001-03-07; callers pass the padded string built in
     * onClick.
     */
    private long getdaytime(String birthday) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = null;
        try {
            date = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Posts "Male" or "Female" as sex. On the exact success message it replaces the cached SexBean
     * with that key and the matching label, and saves the "Sex" preference as "1" for Male and "2"
     * otherwise.
     */
    private void modifySex(final String sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", sex);
        IResponseParser resposePrarser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("PersonanDataActivity", result);
                String msg=JsonUtils.getFieldValue(result,"msg");
                if (msg.equals("用户资料修改成功!")){
                   // A NullPointerException here, e.g. when no cached user bean exists, skips the
                   // remaining cache and preference writes with no message shown.
                   try {
                        UserBean.PersonalInfoBean.SexBean sexid = new UserBean.PersonalInfoBean.SexBean(sex, sex.equals("Male") ? "男" : "女");
                        MyApplication.getUserBean().getPersonalInfo().setSex(sexid);
                        MyApplication.getUserBean().getPersonalInfo().getSex().setKey(sex);
                        CelerySpUtils.putString("Sex", sex.equals("Male")?"1":"2");
                    }catch (NullPointerException e){

                    }
                }else {
                    T.showMsg(PersonanDataActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(int status, String error) {
                T.showMsg(PersonanDataActivity.this, "修改失败");
            }
        };
        new RequestManager().requestXutils(this,
                BaseConfig.UPDATE(), map, HttpRequest.HttpMethod.POST, resposePrarser);
    }

    /**
     * Image results pass through two switch statements in turn; both run for every OK result, so a
     * code handled in the first is still compared in the second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE:
                //获取选择图片
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                // pPath must be set before UploadImage, which builds its file from it.
                pPath = path.get(0);
                //上传
                UploadImage();
                Bitmap bm = BitmapFactory.decodeFile(pPath);
                imageTouxiang.setImageBitmap(bm);
                break;
            default:
                break;
        }
        switch (requestCode) {   // 调用相机拍照
            case 1:
                // Without mounted external storage the thumbnail can't be saved, so nothing is
                // shown or uploaded.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile",
                            "SD card is not avaiable/writeable right now.");
                    return;
                }
                // The camera thumbnail from the "data" extra is saved as a JPEG at quality 100,
                // named yyyyMMddkkmmss.jpg. It is then uploaded from that path.
                DateFormat df = new DateFormat();
                // E.g. 14:05:09 on 7 March 2001 gives the name 20010307140509.jpg.
                String name = df.format("yyyyMMddkkmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File photoFile = new File("/sdcard/evvirio/Image/");
                // The result of mkdirs is not checked; if the folder can't be made, opening the
                // file below throws FileNotFoundException and handling ends there.
                photoFile.mkdirs();
                String filename = "/sdcard/evvirio/Image/" + name;
                FileOutputStream fout = null;
                try {
                    fout = new FileOutputStream(filename);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // The finally block still runs on this path, with fout null, before the method
                    // returns.
                    return;
                } finally {
                    try {
                        if (fout != null) {
                            fout.flush();
                            fout.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // pPath switches to the saved file only after the stream has been flushed and
                    // closed, so UploadImage sends a complete JPEG.
                    pPath = filename;
                    // 将图片显示到ImageView中
                    imageTouxiang.setImageBitmap(bitmap);
                    Log.d("PersonanDataActivity", pPath);
                    //保存完成之后，上传服务器
                    UploadImage();
                } catch (Exception ex) {
                    Log.e("error", ex.getMessage());
                }
                break;
            case PictureFromSysUtil.REQUEST_ALBUM://相册结果返回
                PictureFromSysUtil.albumOnActivityResultStartPhotoZoom(PersonanDataActivity.this, data);
                break;
            case PictureFromSysUtil.REQUEST_CAMERA://相机结果返回
                PictureFromSysUtil.carmeraOnActivityResultStartPhotoZoom(this, data);
                break;

            case PictureFromSysUtil.REQUEST_CROP://裁剪图片返回
                // The cropped image is read back from PictureFromSysUtil.outPutUri; the loading
                // dialog shown just after is dismissed by the upload callbacks.
                Bitmap bm1 = BitmapFactory.decodeFile(PictureFromSysUtil.outPutUri.getPath());//返回来的uri
                pPath = PictureFromSysUtil.outPutUri.getPath();
                //上传图片
                LoadingDialog.show(mContext, "正在上传...");
                UploadImage();
                // 显示图片
                imageTouxiang.setImageBitmap(bm1);

                break;
            default:
                break;
        }

    }

    /**
     * Sends the file at pPath as the multipart part "file", with no other fields, through a
     * SubmitThread. Only the exact "upload succeeded" message leads to saving the path and calling
     * modifyPhoto.
     */
    private void UploadImage() {
        File file = new File(pPath);
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        HashMap<String, String> map = new HashMap<>();
        IResponseParser resposePrarser = new IResponseParser() {


            @Override
            public void onSuccess(String result) {

                Log.d("PersonanDataActivity", result);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        String msg = JsonUtils.getFieldValue(result, "msg");
                        // Success clears the modify flag so the next onCreate decodes the saved
                        // local file instead of loading the USER_ICON URI; a different message or
                        // an empty reply shows an error. Each of these branches dismisses the
                        // loading dialog.
                        if (msg.equals("上传成功!")) {
                            SpUtil.put(PersonanDataActivity.this, "USER_ICON_IS_MODIFY", false);
                            SharedPreferences imageMap = getSharedPreferences("KEY_DATA_IMAGE", MODE_PRIVATE);
                            SharedPreferences.Editor editor = imageMap.edit();
                            editor.putString(CelerySpUtils.getInt("pkMember") + "", pPath);
                            // commit writes synchronously, so the path is stored before
                            // modifyPhoto sends its request.
                            editor.commit();
                            modifyPhoto();
                            LoadingDialog.dismiss();
                        } else {
                            T.showMsg(PersonanDataActivity.this, "上传失败!");
                            LoadingDialog.dismiss();
                        }
                    }else {
                        T.showMsg(PersonanDataActivity.this, "上传失败!");
                        LoadingDialog.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String error) {
                // Network failures only show a message and close the dialog; the stored path and
                // flag stay as they were.
                Log.d("PersonanDataActivity", status + "");
                T.showMsg(PersonanDataActivity.this, "上传失败!");
                LoadingDialog.dismiss();
            }
        };
        thread = new SubmitThread(PersonanDataActivity.this,
                BaseConfig.UPLOADICON(), map, fileMap, resposePrarser);
        thread.start();
    }



    /*
    更新用户资料中的头像地址
     */
    private void modifyPhoto() {
        // The photo URL is the icon endpoint followed by the user's pkUser. On success it is saved
        // as "UserPhoto" and an EventBase tagged for the avatar change carries pPath to RxBus
        // subscribers; errors are ignored.
        HashMap<String, String> map = new HashMap<>();
        map.put("userPhoto", BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser());
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("PersonanDataActivity", result);
                String msg=JsonUtils.getFieldValue(result,"msg");
                if (msg.equals("用户资料修改成功!")){
                   CelerySpUtils.putString("UserPhoto", BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser());
                    EventBase base = new EventBase("个人资料头像修改",pPath);
                    RxBus.getInstance().post(base);
                }
            }

            @Override
            public void onError(int status, String error) {

            }
        };
        new RequestManager().requestXutils(this, BaseConfig.UPDATE(),
                map, HttpRequest.HttpMethod.POST, responseParser);
    }
    /**
     * 权限监听
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Grant callback for the PermissionUtils requests made in onCreate; it takes no action, so
        // a grant changes nothing on this screen.
        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };
}
