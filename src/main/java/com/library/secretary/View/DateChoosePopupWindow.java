/*
 * A drop-down window for picking a date range. Quick picks (today, this week, this month, this
 * year) are handed to the caller's listener, and the window then closes. The start and end fields
 * each open a Date1Dialog whose bounds keep start no later than end. Confirm copies both strings
 * into the caller's two TextViews. The end field's text "时间" is treated as "no end date picked
 * yet".
 */
package com.library.secretary.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.secretary.R;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.widget.Date1Dialog;

import java.util.Date;

/**
 * 选择日期窗口
 */

public class DateChoosePopupWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "DateChoosePopupWindow";
    private final View mContentView;
    private Activity mContext;
    private TextView tv_today, tv_this_week, tv_this_month, tv_this_year, tv_endtime, tv_confirm, tv_starttime;
    /**
     * The caller's views that receive the start and end strings on confirm.
     */
    private TextView textView1, textView2;
    private RelativeLayout rl;
    /**
     * Replaced by a new dialog on each tap of the start or end field.
     */
    private Date1Dialog dateDialog;

    /**
     * rl must already be laid out, because its current width becomes the window width, and
     * getWidth is 0 before layout.
     */
    public DateChoosePopupWindow(Activity context, RelativeLayout rl, TextView textView1, TextView textView2) {
        super(context);
        this.mContext = context;
        this.rl = rl;
        this.textView1 = textView1;
        this.textView2 = textView2;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.layout_datechoose_popup, null);
        this.setContentView(mContentView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        this.setWidth(rl.getWidth());
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background with outside touch enabled lets a touch outside the window dismiss
        // it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.update();

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_today = (TextView) mContentView.findViewById(R.id.tv_today);
        tv_this_week = (TextView) mContentView.findViewById(R.id.tv_this_week);
        tv_this_month = (TextView) mContentView.findViewById(R.id.tv_this_month);
        tv_this_year = (TextView) mContentView.findViewById(R.id.tv_this_year);
        tv_starttime = (TextView) mContentView.findViewById(R.id.tv_start_time);
        // The start field defaults to the current time, formatted by DateUtil.
        Long times = new Date().getTime();
        String time = DateUtil.getTime(times);
        tv_starttime.setText(time);
        tv_endtime = (TextView) mContentView.findViewById(R.id.tv_endtime);
        tv_confirm = (TextView) mContentView.findViewById(R.id.tv_confirm);
        tv_today.setOnClickListener(this);
        tv_this_week.setOnClickListener(this);
        tv_this_month.setOnClickListener(this);
        tv_this_year.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Toggles the window: shows it 5dp below the anchor with no horizontal shift, or closes it if
     * it is already showing.
     */
    public void showPopupWindow(final View view) {
        if (!this.isShowing()) {
            this.showAsDropDown(view, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 5));
        } else {
            this.dismiss();
        }
    }

    /**
     * While null, quick picks and confirm do nothing and the window stays open.
     */
    private OnPopupWindowItemClickListener listener;

    public interface OnPopupWindowItemClickListener {
        void todayChoose();                 //选择今天

        void thisWeekChoose();              //选择本周

        void thisMonthChoose();             //选择本月

        void thisYearChoose();              //选择今年

        void confirm();                     //点击确定
    }

    /**
     * 供外面调用
     *
     * @param listener
     */
    public void setOnPopupWindowItemClickListener(OnPopupWindowItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on the clicked view's id. Any id not handled below closes the window.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_today) {
            if (null != listener) {
                listener.todayChoose();
                dismiss();
            }
        } else if (id == R.id.tv_this_week) {
            if (null != listener) {
                listener.thisWeekChoose();
                dismiss();
            }
        } else if (id == R.id.tv_this_month) {
            if (null != listener) {
                listener.thisMonthChoose();
                dismiss();
            }
        } else if (id == R.id.tv_this_year) {
            if (null != listener) {
                listener.thisYearChoose();
                dismiss();
            }
        } else if (id == R.id.tv_start_time) {
            dateDialog = new Date1Dialog(mContext, R.style.MyDialog1);
            dateDialog.show();
            // 获取从起始时间选择器中传来的值
            dateDialog.setDate1Listener(new Date1Dialog.Date1Listener() {
                @Override
                public void getDate(int getyear, int getmonth, int getday) {
                    String date = "";
                    // Pads month and day to two digits. Month 3 and day 7 give year + "-03-07",
                    // and month 11 and day 5 give year + "-11-05".
                    if (getmonth < 10 && getday < 10) {
                        date = getyear + "-0" + getmonth + "-0" + getday;
                    } else if (getmonth < 10 && getday >= 10) {
                        date = getyear + "-0" + getmonth + "-" + getday;
                    } else if (getmonth >= 10 && getday < 10) {
                        date = getyear + "-" + getmonth + "-0" + getday;
                    } else {
                        date = getyear + "-" + getmonth + "-" + getday;
                    }
                    tv_starttime.setText(date);
                }
            });
            // 这里设置从起始时间选择器中得出的最大可选择的时间
            if (tv_endtime.getText().toString().equals("时间")) {
                dateDialog.setMaxDate(System.currentTimeMillis());
            } else {
                dateDialog.setMaxDate(DateUtil.getTime(tv_endtime.getText().toString()));
            }
        } else if (id == R.id.tv_endtime) {
            dateDialog = new Date1Dialog(mContext, R.style.MyDialog1);
            dateDialog.show();
            tv_endtime.setTextColor(mContext.getResources().getColor(R.color.three_color));
            // 获取从终止时间选择器中传来的值
            dateDialog.setDate1Listener(new Date1Dialog.Date1Listener() {
                @Override
                public void getDate(int getyear, int getmonth, int getday) {
                    String date = "";
                    if (getmonth < 10 && getday < 10) {
                        date = getyear + "-0" + getmonth + "-0" + getday;
                    } else if (getmonth < 10 && getday >= 10) {
                        date = getyear + "-0" + getmonth + "-" + getday;
                    } else if (getmonth >= 10 && getday < 10) {
                        date = getyear + "-" + getmonth + "-0" + getday;
                    } else {
                        date = getyear + "-" + getmonth + "-" + getday;
                    }
                    tv_endtime.setText(date);
                }
            });
            // The end can't be earlier than the current start text, so the start field must hold a
            // string DateUtil can parse.
            dateDialog.setMinDate(DateUtil.getTime(tv_starttime.getText().toString()));
        } else if (id == R.id.tv_confirm) {
            // Confirm is blocked with a toast until an end date has been picked.
            if (tv_endtime.getText().toString().equals("时间")) {
                Toast.makeText(mContext, "请选择截至时间", Toast.LENGTH_LONG).show();
            } else {
                // Both strings are copied out before confirm is called, so the listener can read
                // them from textView1 and textView2.
                if (null != listener) {
                    textView1.setText(tv_starttime.getText().toString());
                    textView2.setText(tv_endtime.getText().toString());
                    listener.confirm();
                    dismiss();
                }
            }
        } else {
            dismiss();
        }
    }
}
