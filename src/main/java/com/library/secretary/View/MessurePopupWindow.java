/*
 * Shows a drop-down popup, a quarter of the screen wide, with two tappable entries that call
 * onMessureBp or onInputBp on a registered listener. The constructor inflates the layout, sizes
 * and configures the window, and wires both entries. Each entry calls back and closes the popup
 * only when a listener has been set. With no listener a tap does nothing and the popup stays open.
 * showPopupWindow works as a toggle on the anchor, and the listener can be set or replaced at any
 * time before a tap.
 */
package com.library.secretary.View;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.library.secretary.R;
import com.library.secretary.utils.ScreenUtils;

public class MessurePopupWindow extends PopupWindow {

    private static final String TAG = MessurePopupWindow.class.getSimpleName();

    // 上下文
    private Activity mContext;

    private final int mPopupWidth;

    private final View mContentView;

    private OnPopupWindowItemClickListener listener;

    public MessurePopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root layout params are not applied, and the
        // width and height set below decide the popup size.
        mContentView = inflater.inflate(R.layout.layout_messure_popup, null);

        // 获取屏幕宽度
        WindowManager wm = mContext.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        setContentView(mContentView);

        // Integer division by four, so a 1080 px wide display gives a 270 px popup, and a 1081 px
        // display also gives 270.
        mPopupWidth = width / 4;

        Log.i(TAG, "MessurePopupWindow: mPopupWidth / 5 == " + (mPopupWidth / 5));
        setWidth(mPopupWidth);

        // Height follows the inflated content, so adding entries to the layout makes the popup
        // taller without changing this class.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        // Together with focusable, this lets a touch outside the popup's bounds reach the window,
        // which is how a tap elsewhere can close it.
        setOutsideTouchable(true);

        update();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mess_input_bg));

        this.mContentView.findViewById(R.id.bp_messure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after construction is still
                // used.
                if (null != listener) {
                    listener.onMessureBp();
                    // Dismissed after the callback returns, so the listener runs while the popup
                    // is still showing.
                    MessurePopupWindow.this.dismiss();
                }
            }
        });

        this.mContentView.findViewById(R.id.bp_input_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onInputBp();
                    MessurePopupWindow.this.dismiss();
                }
            }
        });
    }

    /**
     * A second call while the popup is showing closes it instead of showing it again. When shown,
     * it is offset 50 dp to the left and 5 dp up from the anchor's lower-left corner.
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, -ScreenUtils.dip2px(mContext, 50), -ScreenUtils.dip2px(mContext, 5));
        } else {
            dismiss();
        }
    }

    public void setOnPopupWindowItemClickListener(OnPopupWindowItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupWindowItemClickListener {
        void onMessureBp();
        void onInputBp();
    }
}
