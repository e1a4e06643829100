/*
 * Shows a centered confirmation dialog, built on BaseDialog, asking whether to call an
 * organization's hotline. It overrides two BaseDialog hooks: getLayouId supplies the layout, and
 * initView fills in the prompt, wires the two buttons and sizes the window. A button tap is
 * reported to the listener registered with setmOnButtonClickListenter, and then the dialog closes.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.secretary.R;

public class PhoneCallDialog extends BaseDialog implements View.OnClickListener {

	private Context context;
	private TextView btn_cancle;
	private TextView btn_confirm;
	private TextView tv_org_phone;
	private String phone;
	private boolean fromWhere=false;
	private String alias;


	private OnMyButtonClickListener mOnButtonClickListener ;

	public interface OnMyButtonClickListener  {
		void sure();
		void cancle();
	}
	
	private OnButtonClickListenter mOnButtonClickListenter ;
	
	public interface OnButtonClickListenter {
		void onCancel();

		void onConfirm();
	}

	public void setmOnButtonClickListenter(
			OnButtonClickListenter mOnButtonClickListenter) {
		this.mOnButtonClickListenter = mOnButtonClickListenter;
	}
	/**
	 * This constructor leaves phone null, so the prompt keeps the layout's own text.
	 */
	public PhoneCallDialog(Context context,boolean fromWhere) {
		super(context);
		this.context = context;
		this.fromWhere=fromWhere;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public int getLayouId() {
		return R.layout.phone_call_dialog;
	}

	public PhoneCallDialog(Context context,String phone) {
		super(context);
		this.context = context;
		this.phone=phone;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		tv_org_phone = (TextView) view.findViewById(R.id.tv_org_phone);
		// With a phone value, the prompt quotes it. For example, "12345" appears inside the
		// question as "12345" in quotes.
		if(phone!=null){
			tv_org_phone.setText("你确定拨打机构热线\""+ phone +"\"吗?");
		}
		btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
		btn_cancle = (TextView) view.findViewById(R.id.btn_cancel);

		btn_confirm.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);

		windowDeploy();

	}

	/**
	 * The callback runs before dismiss. setmOnButtonClickListenter must have been called before
	 * either button is tapped, because the listener is called without a check.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_cancel) {
			mOnButtonClickListenter.onCancel();
			dismiss();
		} else if (id == R.id.btn_confirm) {
			mOnButtonClickListenter.onConfirm();
			dismiss();
		}
	}


	/**
	 * 设置窗口显示
	 */
	private void windowDeploy() {
		Window win = getWindow(); 
		win.setGravity(Gravity.CENTER); 
		WindowManager.LayoutParams wl = win.getAttributes(); 
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		// For example, a 1080×1920 screen gives an 864×768 dialog, rounded down by the int cast.
		wl.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕80%
		wl.height=(int) (d.getHeight() * 0.4); ///高度为屏幕40%
		// The content behind the dialog is darkened by a 0.40 dim factor.
		wl.dimAmount=0.40f;
		win.setAttributes(wl);
	}

}
