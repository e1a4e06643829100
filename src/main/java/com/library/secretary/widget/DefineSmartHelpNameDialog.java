/*
 * A name-entry dialog built on BaseDialog, with the layout supplied through getLayouId and the
 * views wired in the initView override. initView binds the title, the text field and both buttons,
 * replaces the title when fromWhere is true, and then sizes the window through windowDeploy.
 * Confirm trims the typed text. Non-empty text is stored in alias, onConfirm is called and the
 * dialog closes, while empty text only shows a toast. A listener must be set before either button
 * is tapped, because both branches call it without a null check.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.library.secretary.R;

/**
 * @explain: 自定义管家名字
 */

public class DefineSmartHelpNameDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    /**
     * This is read only in initView. When it is false, the title keeps the layout's text.
     */
    private boolean fromWhere = false;
    private OnButtonClickListenter mOnButtonClickListenter;
    private TextView tv_title;
    private EditText et_smarthelp_name;
    private Button btn_cancle_smart_name, btn_confirm_smart_name;

    /**
     * 用户设置的小壹智护名称
     */
    private String alias;

    public DefineSmartHelpNameDialog(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * @param context
     * @param fromWhere true:自定义按钮名称 false:专属智护名称
     */
    public DefineSmartHelpNameDialog(Context context, boolean fromWhere) {
        super(context);
        this.context = context;
        this.fromWhere = fromWhere;

    }

    public void setmOnButtonClickListenter(OnButtonClickListenter mOnButtonClickListenter) {
        this.mOnButtonClickListenter = mOnButtonClickListenter;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public int getLayouId() {
        return R.layout.smart_help_name_alertdialog_layout;
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_smarthelp_name = (EditText) findViewById(R.id.et_smarthelp_name);
        btn_confirm_smart_name = (Button) findViewById(R.id.btn_confirm_smart_name);
        btn_cancle_smart_name = (Button) findViewById(R.id.btn_cancel_smart_name);
        btn_cancle_smart_name.setOnClickListener(this);
        btn_confirm_smart_name.setOnClickListener(this);
        if (fromWhere) {
            tv_title.setText("自定义按钮名称");
        }

        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_smart_name) {

            mOnButtonClickListenter.onCancel();
            DefineSmartHelpNameDialog.this.dismiss();
        } else if (id == R.id.btn_confirm_smart_name) {
            // alias is overwritten with the trimmed text before the emptiness check, so an empty
            // entry replaces any earlier alias even though the dialog stays open.
            alias = et_smarthelp_name.getText().toString().trim();
            if (!TextUtils.isEmpty(alias)) {
                // alias already holds the new name when onConfirm runs, so the listener can read
                // it through getAlias.
                mOnButtonClickListenter.onConfirm();
                setAlias(alias);
                DefineSmartHelpNameDialog.this.dismiss();
            } else {
                // The dialog stays open after this toast, so the user can retry.
                Toast.makeText(context, "请您设置小壹智护名称", Toast.LENGTH_LONG).show();
            }
        }

    }

    //设置窗口显示
    private void windowDeploy() {

        Window mWindow = getWindow(); // 得到对话框
        mWindow.setGravity(Gravity.CENTER); // 设置对话框位置
        android.view.WindowManager.LayoutParams params = mWindow
                .getAttributes(); // 获得对话框当前的参数值

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        // On a 1080 by 1920 pixel display, the window becomes 864 pixels wide and 768 pixels tall.
        params.width = (int) (0.8 * display.getWidth()); // 宽度设置为屏幕宽度的0.8
        params.height = (int) (0.4 * display.getHeight()); // 高度设置为屏幕的高度 0.4
        // 透明度
        params.dimAmount = 0.4f;
        // The edited attributes take effect only once they are written back here.
        mWindow.setAttributes(params); // 设置生效

    }

    public interface OnButtonClickListenter {
        void onCancel();

        void onConfirm();
    }
}
