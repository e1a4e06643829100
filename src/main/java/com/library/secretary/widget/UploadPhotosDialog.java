/*
 * Bottom-anchored dialog with three photo choices: take one with the camera, pick one from the
 * image selector, or cancel. Both pick actions dismiss the dialog and start an activity for result
 * on the owning Activity. The camera uses request code 1 and the selector uses 2, so that
 * Activity's onActivityResult must tell the results apart by these codes. showDialog sets the
 * window to full display width at the bottom and then shows it. onCreate, which runs when the
 * dialog is first shown, sets the layout and wires the three buttons.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.multi_image_selector.MultiImageSelectorActivity;

import java.util.ArrayList;

//修改头像的dialog
public class UploadPhotosDialog extends DateDialog {

    /**
     * Kept as an Activity rather than a plain Context, because startActivityForResult is called on
     * it.
     */
    private Activity context;
    /**
     * Stays null until windowDeploy runs; showDialog checks it so the no-title feature is
     * requested only before the first deploy.
     */
    private Window window = null;

    public UploadPhotosDialog(Activity context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_photos_dialog);


        TextView textView = (TextView) findViewById(R.id.text_shangchuan);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        findViewById(R.id.btn_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Request code 1 is how the owning Activity recognises a camera result.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                context.startActivityForResult(openCameraIntent, 1);
            }
        });
        findViewById(R.id.btn_xiance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The extras ask the selector for at most one image, with the camera entry shown
                // and nothing preselected; the result comes back under request code 2.
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
//                 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                 //最大选择图片数量
                intent.putExtra("max_select_count", 1);
                 //默认选择图片,回填选项(可省略)
                intent.putStringArrayListExtra("select_over",new ArrayList<String>());
                 //选择模式
                intent.putExtra("select_count_mode", 1);
                context.startActivityForResult(intent, 2);
            }
        });
        findViewById(R.id.btn_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Requests no title while window is still null and inflates the layout returned by getLayouId.
     * It then widens and anchors the window before show(). A touch outside the dialog cancels it.
     */
    public void showDialog() {
        if (window == null)
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(getLayouId(), null);
        if (view != null)
            setContentView(view);
        windowDeploy();
        setCanceledOnTouchOutside(true);
        show();
    }

    public int getLayouId() {
        return R.layout.upload_photos_dialog;
    }


    private void windowDeploy() {
        window = getWindow(); // 得到对话框，获取Window对象
        window.setGravity(Gravity.BOTTOM); // 设置对话框位置
        window.setWindowAnimations(R.style.animpopup); //  设置动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width comes from the default display in pixels, so the sheet spans the screen from
        // edge to edge in the current orientation.
        wl.width = getWindow().getWindowManager().getDefaultDisplay().getWidth(); // 设置对话框宽度为屏幕宽度
        window.setAttributes(wl);
    }

}
