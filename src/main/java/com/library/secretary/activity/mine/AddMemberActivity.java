/*
 * Collects a family member's profile in a form and sends it to the server. The intent action "add"
 * creates a new member, and "edit" changes the member passed in as "bean". Picker dialogs fill
 * birthday and height, child activities supply the address, and the camera or gallery feeds a 1:1
 * crop for the avatar. The fields isUpload, operationtype and thread are shared by submit, the
 * avatar upload and the response callbacks. operationtype tells onSuccess which request answered,
 * isUpload blocks a second submit while one is pending, and setdefault clears both when a reply
 * arrives.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.BitmapUtils;
import com.library.secretary.utils.CropImageUtils;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.FileUtils;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.Date1Dialog;
import com.library.secretary.widget.HeightDialog;
import com.library.secretary.widget.IconPopupWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AddMemberActivity extends BaseActivity implements IconPopupWindow.onIconClick, RadioGroup.OnCheckedChangeListener, IResponseParser {
    CircleImageView addicon;
    EditText addid;
    RadioButton radioman;
    RadioButton radiowoman;
    RadioGroup sexgroup;
    TextView addbrithday;
    EditText addname;
    EditText addmobile;
    Button button_addmemeber;
    EditText addrmk;
    TextView addaddress;
    TextView addheight;
    IconPopupWindow popup;
    /**
     * File path of an image picked from the gallery. It is used as the add-mode photo when no
     * cropped bitmap exists, and it is cleared after an avatar upload succeeds.
     */
    private String srcPath;
    /**
     * True while a form submit or an avatar upload is in flight. submit returns early while it is
     * true, and setdefault resets it on every success or error.
     */
    private boolean isUpload = false;
    /**
     * Filled from the AddAddressActivity result (request 4) and sent only when adding: areaPk as
     * pkCommunityData and details as detailAddress. area is used only in the displayed address
     * text.
     */
    String areaPk, details, area;
    /**
     * action is the intent action, "add" or "edit". addresscode holds the address code in add
     * mode, or the chosen address's pkContactAddress in edit mode.
     */
    String action = "", addresscode;
    MemberBean bean;
    SubmitThread thread;
    /**
     * Suffix for the camera file name: with number 2 the photo is saved as member2.png under
     * BaseConfig.LOCALMEMBERPATH. It is 0 when the extra is absent.
     */
    int number;
    @Override
    protected void init() {
        layoutId = R.layout.activity_add_member;

    }

    @Override
    protected void initView() {
        // The action decides the title, whether the form is prefilled, which address screen opens
        // and which endpoint submit uses.
        action = getIntent().getAction();
        if (action.equals("add")) {
            setTitle(R.string.addmember);
        } else if (action.equals("edit")) {
            setTitle(R.string.memberedit);
            bean = (MemberBean) getIntent().getSerializableExtra("bean");
        }
        number = getIntent().getIntExtra("number", 0);
        addrmk = (EditText) findViewById(R.id.addrmk);
        addid = (EditText) findViewById(R.id.addid);
        addaddress = (TextView) findViewById(R.id.addaddress);
        addname = (EditText) findViewById(R.id.addname);
        addmobile = (EditText) findViewById(R.id.addmobile);
        addheight = (TextView) findViewById(R.id.addheight);
        addbrithday = (TextView) findViewById(R.id.addbrithday);
        button_addmemeber = (Button) findViewById(R.id.button_addmemeber);
        sexgroup = (RadioGroup) findViewById(R.id.sexgroup);
        radioman = (RadioButton) findViewById(R.id.radioman);
        radiowoman = (RadioButton) findViewById(R.id.radiowoman);
        addicon = (CircleImageView) findViewById(R.id.addicon);
        // Male is the default; the edit branch below may switch it to female.
        radioman.setChecked(true);
        if (action.equals("edit") && bean != null) {
            addid.setText(bean.getIdNumber());
            addaddress.setText(bean.getAddress());
            addbrithday.setText(bean.getBirthday());
            addmobile.setText(bean.getPhone());
            // Height is displayed with a "cm" suffix, and submit and onSuccess strip it again
            // before use.
            addheight.setText(bean.getHeight() + "cm");
            addname.setText(bean.getName());
            // Only the exact stored value "男" selects radioman; any other value selects
            // radiowoman.
            if (bean.getSex().equals("男")) {
                radioman.setChecked(true);
            } else {
                radiowoman.setChecked(true);
            }
            // The avatar URL is the icon endpoint followed by the member's primary key. onSuccess
            // clears the cache for this same URL after a new icon is uploaded.
            ImageLoader.with(this).load(BaseConfig.GETICON() + bean.getPkMember()).into(addicon);
        }

    }

    @Override
    protected void addListener() {
        // The button, avatar, address, birthday and height clicks all route to onClick below.
        button_addmemeber.setOnClickListener(this);
        addicon.setOnClickListener(this);
        addaddress.setOnClickListener(this);
        addbrithday.setOnClickListener(this);
        addheight.setOnClickListener(this);
        sexgroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.button_addmemeber) {
            submit();
        } else if (id == R.id.addicon) {
            showPop();
        } else if (id == R.id.addaddress) {
            toAddress();
        } else if (id == R.id.addbrithday) {
            Date1Dialog dateDialog = new Date1Dialog(AddMemberActivity.this, R.style.MyDialog1);
            dateDialog.show();
            dateDialog.setDate1Listener(new Date1Dialog.Date1Listener() {
                @Override
                public void getDate(int year, int mo, int day) {
                    // Month and day are not zero-padded, so 5 March 1980 shows as 1980-3-5. submit
                    // converts this text with DateUtil.getTime.
                    addbrithday.setText(year + "-" + mo + "-" + day);
                }
            });
        } else if (id == R.id.addheight) {
            toShowHeight();
        }

    }

    private void toShowHeight() {
        final HeightDialog heightDialog = new HeightDialog(this, R.style.MyDialog);
        heightDialog.show();
        heightDialog.setHeightListener(new HeightDialog.OnHeightCListener() {
            @Override
            public void onClick(String s) {
                // A null selection leaves the previous height text unchanged.
                if (s != null) {
                    addheight.setText(s);
                }

            }
        });
    }

    /**
     * Cropped avatar kept in add mode until submit; edit mode uploads the crop at once instead.
     */
    private Bitmap bitmap;
    /**
     * Returns the same file, member<number>.png, on every call, so the camera writes to it and the
     * crop for request 2 reads it back. mkdir creates only one directory level. A failed
     * createNewFile is printed, and the Uri is still returned.
     */
    private Uri getImageUri() {
        // 首先保证文件夹是OK的
        File dir = new File(BaseConfig.LOCALMEMBERPATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 创建目标文件
        File imageFile = new File(dir,
                "member" + number + ".png");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Uri.fromFile(imageFile);
    }

    private void toAddress() {
        // Adding opens AddAddressActivity (request 4) to enter a new address. Editing opens
        // AddressActivity (request 6) to pick one of the member's saved addresses, which needs
        // bean's pkMember.
        if (action.equals("add")) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.setAction("address");
            startActivityForResult(intent, 4);

        } else {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("pkMember", bean.getPkMember());
            startActivityForResult(intent, 6);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child activity, including the crop, is ignored, so dismissing the crop keeps
        // the old avatar.
        if (resultCode != RESULT_OK) { //此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }
        // Request codes: 1 is a gallery pick, 2 a camera capture, 3 a crop result, 4 a new address
        // and 6 a saved address.
        switch (requestCode) {
            case 6:
                if (data != null) {
                    // The picked AddressBean's primary key becomes addresscode, which submit sends
                    // as "address" in edit mode.
                    AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("address");
                    addaddress.setText(addressBean.getDetailAddress());
                    addresscode = "" + addressBean.getPkContactAddress();
                }
                break;
            case 4:

                if (data != null) {
                    // The shown text joins city, area name and detail with no separator: city "A",
                    // area "B" and detail "C 12" display as "ABC 12".
                    addresscode = data.getStringExtra("code");
                    String city = data.getStringExtra("city");
                    area = data.getStringExtra("name");
                    areaPk = data.getStringExtra("pkCommunityData");
                    details = data.getStringExtra("detailAddress");
                    addaddress.setText(city + area + details);
                }
                break;
            // 拍照
            case 2:
                // 使用此种方式切图
                if (isSdcardExisting())
                    resizeImage(getImageUri());
                else {
                    Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 3:
                if (data != null)
                    showResizeImage(data);
                break;
            case 1:
                // The resolved file path, when one is found, is kept as the add-mode fallback
                // photo. The content Uri itself goes to the crop either way.
                String path = CropImageUtils.getPhotoHaveData(data, this);
                if (path != null) {
                    srcPath = path;
                }
                resizeImage(data.getData());

                break;
            default:
                break;
        }
    }

    /**
     * Asks a crop activity for a square 241x241 image returned inline as a bitmap through
     * "return-data". The reply arrives as request 3.
     */
    public void resizeImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 开启剪切
        intent.putExtra("aspectX", 1); // 剪切的宽高比为1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 241); // 保存图片的宽和高
        intent.putExtra("outputY", 241);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void showResizeImage(Intent data) {
        // The cropped bitmap arrives in the "data" extra because resizeImage asked for
        // return-data.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(photo);
            addicon.setImageDrawable(drawable);
            // Editing uploads the new avatar at once with operationtype 1, so onSuccess clears the
            // icon cache instead of handling a form reply. Adding only keeps the bitmap for
            // submit.
            if (action.equals("edit")) {
                // A null or empty path from BitmapUtils.getimage skips the upload.
                String urlpath = BitmapUtils.getimage(photo, "");
                if (urlpath != null && !urlpath.equals("")) {
                    Map<String, File> fileMap = new HashMap<String, File>();
                    File userFile = new File(urlpath);
                    fileMap.put("file", userFile);
                    Map<String, String> map = new HashMap<>();
                    map.put("pkMember", bean.getPkMember() + "");
                    // While this upload is pending, a form submit is also blocked.
                    isUpload = true;
                    operationtype = 1;
                    thread = new SubmitThread(this, BaseConfig.UPLOADMEMBERICON(), map, fileMap, this);
                    thread.start();
                }
            } else {
                bitmap = photo;
            }
        }

    }

    private void showPop() {
        popup = new IconPopupWindow(AddMemberActivity.this);
        // The popup sits at the bottom centre of the root layout and reports the choice through
        // toLocal, toTakephoto or cancel.
        popup.showAtLocation((View) findViewById(R.id.addlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setIconClick(this);
    }

    private void submit() {
        // Validation runs first, and then the isUpload guard keeps a double tap from sending
        // twice.
        if (!isJudge()) {
            return;
        }
        if (isUpload) {
            return;
        }
        isUpload = true;
        operationtype = 0;
        Map<String, String> map = new HashMap<>();
        map.put("phone", addmobile.getText().toString().trim());
        map.put("name", addname.getText().toString().trim());
        // Sex is shown as radio buttons but sent as "Male" or "Female".
        if (radioman.isChecked()) {
            map.put("sex", "Male");
        } else {
            map.put("sex", "Female");
        }
        System.currentTimeMillis();
        map.put("birthday", DateUtil.getTime(addbrithday.getText().toString().trim()) + "");
        map.put("idNumber", addid.getText().toString().trim());
        String height = addheight.getText().toString().trim();
        // Drops the last two characters, so "170cm" becomes "170"; a value without "cm" is sent as
        // it is.
        if (height.contains("cm")) {
            height = height.substring(0, height.length() - 2);
        }
        map.put("height", height);
        // Edits send the personal-info key and its version, and send the address only if a new one
        // was picked. Adds send the address parts returned by AddAddressActivity.
        if (action.equals("edit")) {
            map.put("pkPersonalInfo", bean.getPkPersonalInfo() + "");
            map.put("version", bean.getPersonalVersion() + "");
            if (addresscode != null) {
                map.put("address", addresscode);
            }
        } else {
            map.put("address.code", addresscode);
            map.put("detailAddress", details);
            map.put("pkCommunityData", areaPk);
        }
        Map<String, File> fileMap = new HashMap<String, File>();
        if (action.equals("edit")) {
            // Edits post only the fields, without a photo; an edit's avatar is uploaded separately
            // in showResizeImage.
            RequestManager requestManager = new RequestManager();
            requestManager.requestXutils(this, BaseConfig.EDITMEMBER(), (HashMap) map, HttpRequest.HttpMethod.POST, this);
        } else {
            // Photo source order: the cropped bitmap, then the picked original, then the camera
            // file member<number>.png. A file is attached only if it exists and is not empty, so a
            // member can be added without a photo.
            File userFile = null;
            if (bitmap != null) {
                String path = BitmapUtils.getimage(bitmap, "");
                userFile = new File(path);
            } else {
                if (srcPath != null) {
                    userFile = new File(srcPath);
                } else {
                    userFile = new File(BaseConfig.LOCALMEMBERPATH + "member" + number + ".png");
                }
            }
            if (userFile.exists() && userFile.length() > 0) {
                fileMap.put("file", userFile);
            }

            // The thread sends the fields together with fileMap, and the reply comes back through
            // onSuccess or onError.
            thread = new SubmitThread(this, BaseConfig.ADDMEMBERLIST(), map, fileMap, this);
            thread.start();
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing its prompt and
     * focusing that field. The order is phone (required, format-checked), name, birthday, address,
     * ID number (required, format-checked) and height.
     */
    private boolean isJudge() {
        if (TextUtils.isEmpty(addmobile.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.promptfuwuphone));
            addmobile.requestFocus();
            return false;
        }else {
            if(!PhoneUtils.isChinaMobileNumber(addmobile.getText().toString().trim())){
                T.showMsg(AddMemberActivity.this,R.string.prompt_geshibuzhengque);
                addmobile.requestFocus();
                return false;
            }
        }
        if (TextUtils.isEmpty(addname.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.prompt_name));
            addname.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(addbrithday.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.prompt_birthday));
            addbrithday.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(addaddress.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.prompt_address));
            addaddress.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(addid.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.promptid));
            addid.requestFocus();
            return false;
        }else {
            if(!PhoneUtils.isIDOrNot(addid.getText().toString().trim())){
                T.showMsg(AddMemberActivity.this,R.string.prompt_geidzhengque);
                addid.requestFocus();
                return false;
            }
        }
        if (TextUtils.isEmpty(addheight.getText().toString().trim())) {
            T.showMsg(AddMemberActivity.this, getString(R.string.promptheight));
            addheight.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void toLocal() {
        // Lets the user choose any openable image, and the result arrives as request 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
        popup.dismiss();
    }

    @Override
    public void toTakephoto() {
        if (isSdcardExisting()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 将拍照结果保存至指定的Uri中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            intent.putExtra("android.intent.extra.videoQuality", 0);
            // Request 2 is answered after the camera has stored the photo in member<number>.png.
            startActivityForResult(intent, 2);
        } else {
            T.showMsg(AddMemberActivity.this, "请插入sd卡");
        }
        popup.dismiss();
    }

    /**
     * Returns true only for MEDIA_MOUNTED, which is read-write access; a read-only mount counts as
     * absent.
     */
    private boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;

        } else {
            return false;
        }

    }


    @Override
    public void cancel() {
        popup.dismiss();
    }

    /**
     * Sex is read from radioman at submit time, so nothing is tracked here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Shows the result toasts; message 102 also returns RESULT_OK and closes the screen after an
     * add. Messages are handled on the looper of the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    T.showMsg(AddMemberActivity.this, getString(R.string.editsuccess));

                    break;
                case 101:
                    T.showMsg(AddMemberActivity.this, getString(R.string.addfailed));

                    break;
                case 102:
                    T.showMsg(AddMemberActivity.this, getString(R.string.addsuccess));
                    setResult(RESULT_OK);
                    finish();

                    break;

            }
        }
    };
    /**
     * 0 means the last request was a form submit and 1 an avatar upload; onSuccess branches on it.
     */
    private int operationtype = 0;

    @Override
    public void operation() {

    }

    @Override
    public void onSuccess(String t) {
        // An edit reply copies the form back into bean and returns it to the caller. An add reply
        // appends a new bean to BaseConfig.memberList.
        if (operationtype == 0) {
            if (action.equals("edit")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller's bean is updated from the form and returned in the "data" bundle, so
                // no reload is needed. Height is stored without the "cm" display suffix.
                bean.setName(addname.getText().toString().trim());
                bean.setBirthday(addbrithday.getText().toString().trim());
                bean.setAddress(addaddress.getText().toString().trim());
                bean.setHeight(addheight.getText().toString().trim().replace("cm", ""));
                bean.setPhone(addmobile.getText().toString().trim());
                if (radiowoman.isChecked()) {

                    bean.setSex("女");
                } else {

                    bean.setSex("男");
                }
                bean.setIdNumber(addid.getText().toString().trim());
                handler.sendEmptyMessage(100);
                bundle.putSerializable("bean", bean);
                intent.putExtra("data", bundle);

                setResult(RESULT_OK, intent);
                finish();
                // When MyApplication has no current member, the edited one becomes current and
                // three broadcasts tell listeners to refresh.
                if (MyApplication.mbean == null) {
                    MyApplication.mbean = bean;
                    MyApplication.pKmember = MyApplication.mbean.getPkMember();
                    Intent localIntent = new Intent();
                    localIntent.setAction("myfuwumember_action");
                    sendBroadcast(localIntent);
                    localIntent.setAction("myhealthmember_action");
                    sendBroadcast(localIntent);
                    localIntent.setAction("mymember_reciver");
                    sendBroadcast(localIntent);
                }
            }


            else {
                MemberBean bean = new MemberBean();
                bean.setName(addname.getText().toString().trim());
                bean.setBirthday(addbrithday.getText().toString().trim());
                bean.setAddress(addaddress.getText().toString().trim());
                // Height is stored as the field shows it, without the "cm" stripping used in the
                // edit branch.
                bean.setHeight(addheight.getText().toString().trim());
                bean.setPhone(addmobile.getText().toString().trim());
                if (radiowoman.isChecked()) {

                    bean.setSex("女");
                } else {

                    bean.setSex("男");
                }
                bean.setIdNumber(addid.getText().toString().trim());
                BaseConfig.memberList.add(bean);
                // With no current member set, listeners are told to refresh, but unlike the edit
                // branch MyApplication.mbean stays unset.
                if(MyApplication.mbean==null){
                    Intent intent2 = new Intent();
                    intent2.setAction("mymember_reciver");
                    sendBroadcast(intent2);
                    Intent intent3 = new Intent();
                    intent3.setAction("myhealthmember_action");
                    sendBroadcast(intent3);
                    Intent intent4 = new Intent();
                    intent4.setAction("myfuwumember_action");
                    sendBroadcast(intent4);
                }
                // Message 102 sets RESULT_OK and finishes the activity.
                handler.sendEmptyMessage(102);
            }
        } else {
            // An avatar upload succeeded, so the cached icon for this member is dropped and the
            // next load fetches the new image.
            FileUtils.clearCache(BaseConfig.GETICON() + bean.getPkMember());
            srcPath = null;
        }
        // Runs after both kinds of reply, so a new submit is allowed again.
        setdefault();
    }

    @Override
    public void onError(int code, String strMsg) {
        // Message 101 shows the add-failed toast for any failed request, including edits and
        // avatar uploads.
        handler.sendEmptyMessage(101);
        setdefault();
        T.show(code, this);
    }

    /**
     * Clears the in-flight flag, then interrupts and drops the worker thread. It is called after
     * every response.
     */
    private void setdefault() {
        isUpload = false;
        if (thread != null) {
            thread.interrupt();

        }
        thread = null;
    }
}
