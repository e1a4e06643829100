/*
 * Edits the user's email, name and address, and replaces the avatar. Both the profile save and the
 * avatar upload report back to this activity as the IResponseParser, so operationType records
 * which request is outstanding: 1 for save, 0 for upload. onSuccess branches on that value. The
 * avatar path runs from the popup choice to the gallery (request 1) or camera (request 2), then to
 * a crop (request 3), then to showResizeImage, which starts a SubmitThread upload. A successful
 * save writes the new values into the application's cached user, returns RESULT_OK and finishes.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.BitmapUtils;
import com.library.secretary.utils.CropImageUtils;
import com.library.secretary.utils.FileUtils;
import com.library.secretary.utils.StringUtils;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.IconPopupWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人信息页面
 *
 */
public class EditPersonMsgActivity extends BaseActivity implements IResponseParser, IconPopupWindow.onIconClick {

    private TextView tvSave;
    private EditText tvAccountName, tvEmail, tvaddress;
    private CircleImageView circleImageView;
    /**
     * Set only by save and cleared by both response callbacks.
     */
    private boolean isSave = false;
    /**
     * Selects the onSuccess branch. It starts at 0, the upload branch.
     */
    int operationType = 0;
    private String srcPath;
    UserBean bean;

    @Override
    protected void init() {
        layoutId = R.layout.activity_edit_person_msg;

    }

    @Override
    protected void initView() {
        setTitle(R.string.memberedit);
        // The user from the "bean" extra. When it is null, the fields stay empty and no avatar URL
        // is loaded.
        bean = (UserBean) getIntent().getSerializableExtra("bean");
        tvSave = (TextView) findViewById(R.id.tvsave);
        tvAccountName = (EditText) findViewById(R.id.tvaccount);
        tvEmail = (EditText) findViewById(R.id.tvemail);
        tvaddress = (EditText) findViewById(R.id.tvaddress);
        circleImageView = (CircleImageView) findViewById(R.id.addicon);
        tvSave.setText(R.string.save);
        tvSave.setVisibility(View.VISIBLE);
        if (bean != null) {
            tvEmail.setText(bean.getCommonUser().getEmail()+"");
            tvaddress.setText(bean.getPersonalInfo().getAddress());
            tvAccountName.setText(bean.getCommonUser().getName());

            // The avatar URL is the GETPERSONICON base followed by the user key. onSuccess clears
            // the cache for this same string after an upload.
            ImageLoader.with(this)
                    .load(BaseConfig.GETPERSONICON() + bean.getCommonUser().getPkUser())
                    .into(circleImageView);
        } else {
            ImageLoader.with(this)
                    .load("")
                    .into(circleImageView);
        }
    }

    @Override
    protected void addListener() {

        // Both views are routed to onClick below through this activity.
        circleImageView.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvsave) {
            save();
        } else if (id == R.id.addicon) {
            showPop();
        }
    }

    private void save() {
        if (!judge()) {
            return;
        }
        // Blocks a second save while one is in flight, and any save while an avatar upload is in
        // flight. Both onSuccess and onError clear the flag.
        if (isSave || thread != null) {
            return;
        }
        isSave = true;
        // Set before the request is issued so that its reply takes the save branch in onSuccess.
        operationType = 1;

        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("email", tvEmail.getText().toString().trim());
        maps.put("name", tvAccountName.getText().toString().trim());
        maps.put("address", tvaddress.getText().toString().trim());
        RequestManager httpUtils = new RequestManager();
        httpUtils.requestXutils(this, BaseConfig.UPDATEPERSON(), maps,
                HttpRequest.HttpMethod.POST, this);

    }

    private boolean judge() {

        // Rules are checked in order: name at most 8 characters, then email format, then address 5
        // to 60 characters after trimming. Only the first failing rule's message is shown. For
        // example, a 4-character address is rejected and a 5-character one passes.
        if (tvAccountName.getText().toString().trim().length() > 8) {
            T.showMsg(this, R.string.prompt_namelength);
            return false;
        } else if (!StringUtils.isEmail(tvEmail.getText().toString().trim())) {
            T.showMsg(this, R.string.prompt_emailstyle);
            return false;
        } else if (tvaddress.getText().toString().trim().length() > 60 || tvaddress.getText().toString().trim().length() < 5) {

            T.showMsg(this, R.string.prompt_personaddresslength);
            return false;

        }
        return true;
    }

    IconPopupWindow popup;

    private void showPop() {
        // A new popup is built on each tap. The popup field is what toLocal, toTakephoto and
        // cancel dismiss.
        popup = new IconPopupWindow(this);
        popup.showAtLocation((View) findViewById(R.id.addlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setIconClick(this);
    }

    @Override
    public void onSuccess(String s) {

        switch (operationType) {
            case 0:
                // Clearing the thread reference lets save run again once the upload has answered.
                if (thread != null) {
                    thread.interrupt();// 中断线程
                    thread = null;
                }
                Intent intent = new Intent();
                if (bean != null) {
                    // Clears the cached avatar so later loads fetch the new image. The
                    // "edit_persionicon_revicer" broadcast then notifies any registered receivers.
                    FileUtils.clearCache(BaseConfig.GETPERSONICON() + bean.getCommonUser().getPkUser());
                }
                intent.setAction("edit_persionicon_revicer");
                sendBroadcast(intent);
                break;
            case 1:
                // Updates the cached user objects in place and then sets them back on the cached
                // user.
                UserBean.CommonUserBean commonUserBean = MyApplication.getUserBean().getCommonUser();
                commonUserBean.setEmail(tvEmail.getText().toString().trim());
                commonUserBean.setName(tvAccountName.getText().toString().trim());
                UserBean.PersonalInfoBean personalInfoBean = MyApplication.getUserBean().getPersonalInfo();
                personalInfoBean.setAddress(tvaddress.getText().toString().trim());
                MyApplication.getUserBean().setCommonUser(commonUserBean);
                MyApplication.getUserBean().setPersonalInfo(personalInfoBean);
                setResult(RESULT_OK);
                finish();
                break;
        }
        // Runs after either branch, so both request types release the save guard.
        isSave = false;

    }

    @Override
    public void onError(int i, String s) {
        // Only an upload failure clears the thread; a save failure just releases isSave.
        if (operationType == 0 && thread != null) {
            thread.interrupt();// 中断线程
            thread = null;
        }
        isSave = false;

        T.show(i, this);

    }

    @Override
    public void operation() {

    }

    @Override
    public void toLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 1 is handled by the gallery case in onActivityResult.
        startActivityForResult(intent, 1);
        popup.dismiss();
    }

    @Override
    public void toTakephoto() {
        if (isSdcardExisting()) {//判断是否存在sd卡
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//android.media.action.IMAGE_CAPTURE
            // The camera writes its full image to icon.png under MY_ICON. The camera case later
            // crops that same file through getImageUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);//输出为低质量
            startActivityForResult(intent, 2);
        } else

        {
            T.showMsg(this, "请插入sd卡");
        }

        popup.dismiss();
    }

    /**
     * 判断sdcard是否存在
     *
     * @return
     */
    private boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        // MEDIA_MOUNTED means external storage is mounted with read and write access.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //获得sdcard上icon文件的uri
    private Uri getImageUri() {
        File file = new File(BaseConfig.MY_ICON);
        if (!file.exists()) {
            // mkdir creates only the last directory of the path, so its parent must already exist.
            file.mkdir();
        }
        file = new File(file, "icon.png");
        return Uri.fromFile(file);
    }

    @Override
    public void cancel() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    // 重新调整图片的大小
    public void resizeImage(Uri uri) {
        // Requests a square 241×241 crop. "return-data" asks for the bitmap itself in the result
        // extras, which showResizeImage reads under "data".
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪
        intent.putExtra("crop", "true");
        // 设置宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置宽高比尺寸
        intent.putExtra("outputX", 241);
        intent.putExtra("outputY", 241);
        // 设置为不保存
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Non-null while an avatar upload is outstanding. save refuses to start during that time.
     */
    SubmitThread thread;

    private void showResizeImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            //显示调整后的图片
            Bitmap photo = extras.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(photo);
            circleImageView.setImageDrawable(drawable);

            // If no path is produced, the cropped preview stays visible but nothing is uploaded.
            String iconPath = BitmapUtils.getimage(photo, "");
            if (iconPath == null || iconPath.equals("")) {
                return;
            }
            //提交到服务器
            Map<String, File> files = new HashMap<String, File>();
            files.put("file", new File(iconPath));
            HashMap<String, String> params = new HashMap<String, String>();
            // Set before the thread starts so that its reply takes the upload branch in onSuccess.
            operationType = 0;

            thread = new SubmitThread(this, BaseConfig.UPLOADICON(), params, files, this);
            thread.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop leaves all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                String path = CropImageUtils.getPhotoHaveData(data, this);
                if (path != null) {
                    srcPath = path;
                }
                // The gallery's returned content URI is passed straight to the crop step.
                resizeImage(data.getData());
                break;
            case 2:
                // The camera result is read back from the external file, so storage is checked
                // again before cropping.
                if (isSdcardExisting()) {
                    resizeImage(getImageUri());
                } else {
                    Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                // Guards against a crop result that arrives without an Intent.
                if (data != null) {
                    showResizeImage(data);
                }
                break;
        }
    }
}
