/*
 * Confirm/cancel dialog on top of BaseDialog that reports the tapped button to an
 * OnButtonClickListenter and then closes. BaseDialog.showDialog inflates the layout and calls
 * initView, which wires the buttons and sizes the window. BaseDialog then applies its transparent
 * background before showing the dialog.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.library.secretary.R;

public class ButtonUnbindDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private boolean fromWhere = false;
    private TextView tv_title;
    private Button btn_cancle_smart_name, btn_confirm_smart_name;
    private OnButtonClickListenter mOnButtonClickListenter;

    public ButtonUnbindDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ButtonUnbindDialog(Context context, boolean fromWhere) {
        super(context);
        this.context = context;
        this.fromWhere = fromWhere;
    }

    public void setmOnButtonClickListenter(OnButtonClickListenter mOnButtonClickListenter) {
        this.mOnButtonClickListenter = mOnButtonClickListenter;
    }

    @Override
    public int getLayouId() {
        return R.layout.button_unbind_dialog_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views are looked up on the dialog itself, which works because BaseDialog calls
        // setContentView before initView.
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_confirm_smart_name = (Button) findViewById(R.id.btn_confirm_smart_name);
        btn_cancle_smart_name = (Button) findViewById(R.id.btn_cancel_smart_name);
        btn_cancle_smart_name.setOnClickListener(this);
        btn_confirm_smart_name.setOnClickListener(this);
        windowDeploy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_smart_name) {
            // Both buttons call the listener without a null check, so it must be set before the
            // dialog is shown.
            mOnButtonClickListenter.onCancel();
            dismiss();

        } else if (id == R.id.btn_confirm_smart_name) {
            mOnButtonClickListenter.onConfirm();
            dismiss();
        }
    }

    public interface OnButtonClickListenter {
        void onCancel();

        void onConfirm();
    }

    /**
     * This method is private to this class and separate from BaseDialog's private method of the
     * same name.
     */
    private void windowDeploy() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);// 设置显示位置
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Sizes the dialog to 80% of the display width and 30% of its height, truncated: on a 1080
        // x 1920 display that is 864 x 576.
        wl.width = (int) (display.getWidth() * 0.8);
        wl.height = (int) (display.getHeight() * 0.3);
        wl.dimAmount = 0.4f;// 设置背景阴影
        window.setAttributes(wl);
    }
}
