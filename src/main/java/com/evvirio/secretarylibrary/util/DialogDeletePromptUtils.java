/*
 * Builds and shows modal dialogs from static helpers: a one-button prompt, a two-button prompt, a
 * rating sheet with an optional text reply, two booking forms, and date and time pickers. Each
 * dialog method inflates a layout, creates a Dialog, fills in the texts that are non-empty, and
 * wires buttons that dismiss the dialog before calling the caller's listener. It then sets the
 * content and shows the dialog, and sizes the window after showing it. The two-button show
 * overloads all funnel into the variant that takes a height and a gravity. The booking forms link
 * their Spinners through shared index arrays and lists that are edited in place. On confirm they
 * write the choices into the bean the caller passed in, so the caller's listener reads the result
 * from that bean.
 */
package com.evvirio.secretarylibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.bean.PhysiotherapyAttendant;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.example.xsl.corelibrary.utils.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods; its single static field is the placeholder label used by selectTable.
 */
public class DialogDeletePromptUtils {

    /**
     * Shows a one-button prompt that ignores back presses and outside touches, so the confirm view
     * is the only way out. A null or empty title, content or confirmText keeps the text already in
     * the layout.
     */
    public static void show(Activity context, String title, String content, final View.OnClickListener confirmOnClick, String confirmText) {

        View view = LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Must run before window.setContentView below; Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView dialog_prompt_title = (TextView) view.findViewById(R.id.title);
        TextView dialog_prompt_content = (TextView) view.findViewById(R.id.edit);
        if (!TextUtils.isEmpty(title)) {
            dialog_prompt_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even when confirmOnClick is null or
                // throws; the listener receives the confirm view as v.
                dialog.dismiss();
                if (confirmOnClick != null) {
                    confirmOnClick.onClick(v);
                }
            }
        });
        window.setContentView(view);
        dialog.show();
        // The attributes are read and written back after show(), and the size set here is what the
        // dialog ends up with: 800 wide and 480 high, both passed through DensityUtil.dip2px.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context, 800);
        layoutParams.height = DensityUtil.dip2px(context, 480);
        window.setAttributes(layoutParams);
    }

    /*
     * 信息提示
     * */
    public static void show(Activity context, String title, String content, View.OnClickListener cancelOnClick, String cancelText, View.OnClickListener confirmOnClick, String confirmText) {
        // Centres the message, then passes through the next gravity overload, which supplies the
        // default height of 580.
        show(context, title, content, Gravity.CENTER, cancelOnClick, cancelText, confirmOnClick, confirmText);
    }

    /*
     * 信息提示
     * */
    public static Dialog show(Activity context, int messageHeight, String title, String content, View.OnClickListener cancelOnClick, String cancelText, View.OnClickListener confirmOnClick, String confirmText) {
        // Same as the previous overload but with a caller-chosen height, and it returns the shown
        // Dialog so the caller can keep or dismiss it.
        return show(context, messageHeight, title, content, Gravity.CENTER, cancelOnClick, cancelText, confirmOnClick, confirmText);
    }


    /*
     * 信息提示
     * */
    public static void show(Activity context, String title, String content, int gravity, View.OnClickListener cancelOnClick, String cancelText, View.OnClickListener confirmOnClick, String confirmText) {
        // Supplies 580 as the message height, which the main builder passes to DensityUtil.dip2px
        // for the window height.
        show(context, 580, title, content, gravity, cancelOnClick, cancelText, confirmOnClick, confirmText);
    }


    /*
     * 信息提示
     * */
    public static Dialog show(Activity context, int messageHeight, String title, String content, int gravity, View.OnClickListener cancelOnClick, String cancelText, View.OnClickListener confirmOnClick, String confirmText) {
        // Every two-button prompt ends up here. The prompt is not cancellable by back or outside
        // touch, so only the two buttons close it, and each button calls its own listener after
        // dismissing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_prompt, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView dialog_prompt_title = (TextView) view.findViewById(R.id.title);
        TextView dialog_prompt_content = (TextView) view.findViewById(R.id.edit);
        if (!TextUtils.isEmpty(title)) {
            dialog_prompt_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);

            // Gravity is applied only when content is non-empty, so with empty content the gravity
            // argument has no effect.
            dialog_prompt_content.setGravity(gravity);
        }

        Button cancel = (Button) view.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }

        Button confirm = (Button) view.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelOnClick != null) {
                    cancelOnClick.onClick(v);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmOnClick != null) {
                    confirmOnClick.onClick(v);
                }
            }
        });
        window.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is always 1000 before dip2px, and height comes from messageHeight, for example 580
        // from the overloads that take no height.
        layoutParams.width = DensityUtil.dip2px(context, 1000);
        layoutParams.height = DensityUtil.dip2px(context, messageHeight);
        window.setAttributes(layoutParams);
        return dialog;
    }


    /*
     * 评论
     * */
    public static Dialog showAppraise(Activity context, String title, String content,
                                      View.OnClickListener cancelOnClick, String cancelText,
                                      final OnShowAppraiseCall confirmOnClick, String confirmText) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appraise_prompt, null);
        // Unlike the other prompts, this one uses R.style.bottomDialog and can be closed by back
        // or an outside touch. Closing it that way calls neither listener; only the cancel button
        // triggers cancelOnClick.
        final Dialog dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        // Clears the decor view's own padding so the content spans the width set in the layout
        // params below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context, 1000);
        layoutParams.height = DensityUtil.dip2px(context, 346);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        TextView dialog_prompt_title = (TextView) view.findViewById(R.id.title);
        final EditText edit = (EditText) view.findViewById(R.id.edit);
        // The post runs after the first layout pass, so the reply field has a measured height,
        // which is logged before the field is hidden. The rating handler later adds or subtracts
        // edit.getMeasuredHeight() when it shows or hides the field.
        edit.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = edit.getMeasuredHeight();
                L.e("measuredHeight getMeasuredHeight" + "=" + measuredHeight);
                edit.setVisibility(View.GONE);
            }
        });

        RadioGroup group = (RadioGroup) view.findViewById(R.id.group);

        // Held in a one-element array so the anonymous listeners can change it. It starts at
        // "GreatSatisfaction" alongside checking the first radio child below, and the change
        // listener replaces it with the checked button's tag.
        final String[] appraiseGrade = {"GreatSatisfaction"};
        RadioButton defaultCheck = (RadioButton) group.getChildAt(0);
        // Checked before the listener is attached, so this initial check does not fire
        // onCheckedChanged and the default grade stays.
        defaultCheck.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View viewById = view.findViewById(checkedId);
                // Buttons without a tag leave the previous grade in place.
                Object tag = viewById.getTag();
                if (tag != null) {
                    appraiseGrade[0] = tag.toString();
                }

                // Recomputes the window height in raw pixels from the root view's current measured
                // height rather than through dip2px. With a root of 300 and a reply field of 120,
                // choosing dissatisfaction gives 420. Switching back then gives 420 - 120 = 300,
                // because the subtraction happens only while the field is still visible.
                int measuredHeight = view.getMeasuredHeight();

                if (R.id.dissatisfaction == checkedId) {
                    edit.setVisibility(View.VISIBLE);
                    measuredHeight += edit.getMeasuredHeight();
                } else {
                    if (edit.getVisibility() == View.VISIBLE) {
                        measuredHeight -= edit.getMeasuredHeight();
                    }
                    edit.setVisibility(View.GONE);
                }
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = DensityUtil.dip2px(context, 1000);
                layoutParams.height = measuredHeight;
                window.setAttributes(layoutParams);
            }
        });

        if (!TextUtils.isEmpty(title)) {
            dialog_prompt_title.setText(title);
        }

        Button cancel = (Button) view.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }

        Button confirm = (Button) view.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelOnClick != null) {
                    cancelOnClick.onClick(v);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = edit.getText().toString();
                // The comparison is exact and case-sensitive against the tag. For the
                // dissatisfaction grade an empty reply shows a toast and keeps the dialog open;
                // every other grade sends an empty string whatever was typed.
                if ("Dissatisfaction".equals(appraiseGrade[0])) {
                    if (TextUtils.isEmpty(replyContent)) {
                        ToastUtils.showShort(context, "评价不能为空");
                        return;
                    }
                } else {
                    replyContent = "";
                }
                // The dialog is dismissed only after validation passes, then the grade tag and
                // reply text go to the callback.
                dialog.dismiss();
                if (confirmOnClick != null) {
                    confirmOnClick.onShowAppraiseCall(appraiseGrade[0], replyContent);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Callback for the rating sheet: grade is the checked radio button's tag string and content is
     * the reply text, which is empty unless the grade is "Dissatisfaction".
     */
    public interface OnShowAppraiseCall {
        void onShowAppraiseCall(String grade, String content);
    }

    /*
     * 预留麻将提示
     * */
    public static void showReservationChess(ChessDetails chessDetails, final Chess.DataBean dataBean, final Activity context, String title, final View.OnClickListener cancelOnClick, String cancelText, final View.OnClickListener confirmOnClick, String confirmText) {
        // Builds the table booking form with three cascading Spinners: day, then table, then
        // period. chessDetails.getData() and its first day's seat list must be non-empty, because
        // their first entries are read unconditionally. On confirm the chosen values are written
        // into dataBean before confirmOnClick runs.
        View view = LayoutInflater.from(context).inflate(R.layout.scheduled_mahjong_prompt, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView dialog_prompt_title = (TextView) view.findViewById(R.id.title);
        TextView dialog_prompt_content = (TextView) view.findViewById(R.id.edit);
        final TextView paymentAmount = (TextView) view.findViewById(R.id.paymentAmount);
        if (!TextUtils.isEmpty(title)) {
            dialog_prompt_title.setText(title);
        }

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        final TextView confirm = (TextView) view.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }

        final Spinner scheduledTime = (Spinner) view.findViewById(R.id.scheduled_time);
        // These one-element arrays hold the current positions of the day, table and period
        // Spinners. They are shared between the listeners and the confirm handler, which uses them
        // to index back into data.
        final int[] reserveDaysIndex = {0};


        final List<ChessDetails.DataBean> data = chessDetails.getData();
        final List<String> mReserveDays = new ArrayList<>();
        // One Spinner entry per day, in the order of data, so a Spinner position is also an index
        // into data.
        for (int i = 0; i < data.size(); i++) {
            mReserveDays.add(data.get(i).getReserveDay());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, mReserveDays);
        //设置下拉列表的风格
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scheduledTime.setAdapter(arr_adapter);


        final int[] mItemsIndex = {0};
        final Spinner tableSpinner = (Spinner) view.findViewById(R.id.tableSpinner);
        final List<ChessDetails.DataBean.SeatListBean> seatList = data.get(0).getSeatList();
        // The adapter keeps this exact list object. The day listener clears and refills it in
        // place through finalMItems, then calls notifyDataSetChanged.
        final List<String> mItems = selectTable(seatList);
        final ArrayAdapter tableArr_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, mItems);
        //设置下拉列表的风格
        tableArr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tableSpinner.setAdapter(tableArr_adapter);

        final int[] periodTimeIndex = {0};
        final Spinner periodTime = (Spinner) view.findViewById(R.id.periodTimeSpinner);
        // The period entries come from the first seat of the first day, translated into display
        // labels by selectPeriodTime.
        final List<String> mDatas = selectPeriodTime(seatList.get(0).getSeatTime());
        final ArrayAdapter mDatas_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, mDatas);
        //设置下拉列表的风格
        mDatas_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodTime.setAdapter(mDatas_adapter);
        final List<String> finalMItems = mItems;
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reserveDaysIndex[0] = position;

                // A new day rebuilds the table list, moves the table Spinner back to 0, and
                // refills the periods from that day's first seat. The new day's seat list must
                // therefore have at least one seat.
                finalMItems.clear();
                finalMItems.addAll(selectTable(data.get(position).getSeatList()));
                tableArr_adapter.notifyDataSetChanged();
                tableSpinner.setSelection(0);
                mItemsIndex[0] = 0;

                mDatas.clear();
                mDatas.addAll(selectPeriodTime(data.get(position).getSeatList().get(0).getSeatTime()));
                mDatas_adapter.notifyDataSetChanged();
                L.e(mReserveDays.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        scheduledTime.setOnItemSelectedListener(onItemSelectedListener);
        tableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mItemsIndex[0] = position;

                mDatas.clear();
                // Periods are rebuilt from the seat at this position on the currently selected
                // day, then the period Spinner and its index go back to 0.
                mDatas.addAll(selectPeriodTime(data.get(reserveDaysIndex[0]).getSeatList().get(position).getSeatTime()));
                mDatas_adapter.notifyDataSetChanged();
                periodTime.setSelection(0);
                periodTimeIndex[0] = 0;
                // The price follows the first period: the am label shows getAmPrice, the pm label
                // shows getPmPrice, and any other label leaves the amount text unchanged.
                if (mDatas.size() > 0) {
                    String s = mDatas.get(0);
                    if (ChessActivity.am.equals(s)) {
                        paymentAmount.setText(dataBean.getAmPrice() + "元");
                    } else if (ChessActivity.pm.equals(s)) {
                        paymentAmount.setText(dataBean.getPmPrice() + "元");
                    }
                }
                L.e(finalMItems.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        periodTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                periodTimeIndex[0] = position;
                String s = mDatas.get(position);
                // Same price rule as in the table listener, applied to the period the user picked.
                if (ChessActivity.am.equals(s)) {
                    paymentAmount.setText(dataBean.getAmPrice() + "元");
                } else if (ChessActivity.pm.equals(s)) {
                    paymentAmount.setText(dataBean.getPmPrice() + "元");
                }
                L.e(mDatas.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelOnClick != null) {
                    cancelOnClick.onClick(v);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from data through the stored indices rather than from the
                // displayed strings. The period stored is the raw getSeatTime() entry at the
                // period index, not the am or pm label shown.
                String reserveDay = data.get(reserveDaysIndex[0]).getReserveDay();
                String seatName = data.get(reserveDaysIndex[0]).getSeatList().get(mItemsIndex[0]).getSeatName();
                String seat = data.get(reserveDaysIndex[0]).getSeatList().get(mItemsIndex[0]).getSeat();
                String s = data.get(reserveDaysIndex[0]).getSeatList().get(mItemsIndex[0]).getSeatTime().get(periodTimeIndex[0]);
                dialog.dismiss();
                // The bean is updated after dismissing but before the listener runs, so
                // confirmOnClick sees the chosen day, period, table name and seat.
                dataBean.setScheduled_time(reserveDay);
                dataBean.setTime_quantum(s);
                dataBean.setA_table(seatName);
                dataBean.setSeat(seat);
                if (confirmOnClick != null) {
                    confirmOnClick.onClick(v);
                }
            }
        });
        window.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sized to 1000 by 600, both passed through DensityUtil.dip2px.
        layoutParams.width = DensityUtil.dip2px(context, 1000);
        layoutParams.height = DensityUtil.dip2px(context, 600);
        window.setAttributes(layoutParams);
    }


    /**
     * Label that selectTable returns as the single entry when it receives a null seat list.
     */
    static String noTableAvailable = "没有可预订的桌位";

    /**
     * Maps each entry equal to amTimeQuantum to the am label and each entry equal to pmTimeQuantum
     * to the pm label, keeping order and dropping anything else. For example, [amTimeQuantum,
     * other, pmTimeQuantum] becomes [am, pm]. Duplicates give duplicate labels, and a null list
     * throws on size().
     */
    public static List<String> selectPeriodTime(List<String> periodTimes) {
        List<String> periodTime = new ArrayList<>();
        for (int i = 0; i < periodTimes.size(); i++) {
            if (ChessActivity.amTimeQuantum.equals(periodTimes.get(i))) {
                periodTime.add(ChessActivity.am);
            }
            if (ChessActivity.pmTimeQuantum.equals(periodTimes.get(i))) {
                periodTime.add(ChessActivity.pm);
            }
        }
        return periodTime;
    }

    /**
     * Returns seat names in list order. A null list yields just the placeholder label, and an
     * empty list yields an empty result.
     */
    public static List<String> selectTable(List<ChessDetails.DataBean.SeatListBean> seatListBeans) {
        List<String> mItems = new ArrayList<>();
        if (seatListBeans == null || seatListBeans.size() < 0) {
            mItems.add(noTableAvailable);
        } else {
            for (int i = 0; i < seatListBeans.size(); i++) {
                mItems.add(seatListBeans.get(i).getSeatName());
            }
        }
        return mItems;
    }

    /**
     * Opens a 24-hour time picker starting at the calendar's hour and minute. The chosen time goes
     * only to the listener; the calendar itself is not changed.
     */
    public static void showTimePickerDialog(Activity activity, int themeResId, TimePickerDialog.OnTimeSetListener listener, Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        new TimePickerDialog(activity, themeResId, listener,
                hour, minute, true).show();
    }

    /**
     * Month from Calendar is zero-based, so the listener adds 1 when writing the text. For
     * example, monthOfYear 0 is shown as 1月. The calendar is only read, never updated.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                tv.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }, year, month, day).show();
    }


    public static void showReservationPhysicalTherapy(final PhysicalTherapys.DataBean item, PhysiotherapyAttendant physiotherapyAttendant, final Activity context, String title, final View.OnClickListener cancelOnClick, String cancelText, final View.OnClickListener confirmOnClick, String confirmText) {
        // Builds the therapy booking form. ActivityRiZhaoMainPresenter.rzLogin must already hold
        // login data, and physiotherapyAttendant.getData() must be non-null, because both are read
        // while the form is built. On confirm the date, times and chosen staff bean are written
        // into item before confirmOnClick runs.
        View view = LayoutInflater.from(context).inflate(R.layout.scheduled_physical_therapy_prompt, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView dialog_prompt_title = (TextView) view.findViewById(R.id.title);
        TextView dialog_prompt_content = (TextView) view.findViewById(R.id.edit);
        if (!TextUtils.isEmpty(title)) {
            dialog_prompt_title.setText(title);
        }
        TextView physicalTherapysName = (TextView) view.findViewById(R.id.physicalTherapys_name);
        physicalTherapysName.setText(item.getName());

        TextView memberNumer = (TextView) view.findViewById(R.id.card_account);
        memberNumer.setText(ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberNumer());
        TextView paymentAmount = (TextView) view.findViewById(R.id.payment_amount);
        paymentAmount.setText(item.getPrice() + "元");


        final Spinner scheduledTime = (Spinner) view.findViewById(R.id.scheduled_time);

        // Captured once when the dialog is built and used to seed both time pickers. Picks do not
        // update it, so each picker reopens at this same time.
        final Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
        List<String> scheduledTimeDatas = new ArrayList<>();
        // The three date choices come from ToolsUtil.getDateday with 1, 2 and 3, and the first is
        // selected by default.
        scheduledTimeDatas.add(ToolsUtil.getDateday(1));
        scheduledTimeDatas.add(ToolsUtil.getDateday(2));
        scheduledTimeDatas.add(ToolsUtil.getDateday(3));
        ArrayAdapter arr_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, scheduledTimeDatas);
        //设置下拉列表的风格
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scheduledTime.setAdapter(arr_adapter);
        scheduledTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                L.e(scheduledTimeDatas.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final TextView start_time = (TextView) view.findViewById(R.id.start_time);
        final TextView stop_time = (TextView) view.findViewById(R.id.stop_time);
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDeletePromptUtils.showTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Writes the start as zero-padded HH:mm, then derives the stop time. The
                        // digits from item.getUnit() are taken as minutes: "30" gives 60 * 1000 *
                        // 30 = 1,800,000 ms, added to the selected date plus the start text. When
                        // the unit has no digits the stop time is left as it was.
                        start_time.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                        String numeric = ToolsUtil.getNumeric(item.getUnit());
                        if (TextUtils.isEmpty(numeric)) {
                            return;
                        }
                        long delayedTime = 60 * 1000 * Integer.parseInt(numeric);
                        long timeDifference = ToolsUtil.dateTurnTime(scheduledTime.getSelectedItem().toString() + " " + start_time.getText().toString()) + delayedTime;
                        stop_time.setText(ToolsUtil.getTimeQuantum(timeDifference));
                        L.e("stop_time=" + ToolsUtil.getTimeQuantum(timeDifference));
                    }
                }, mCalendar
                );
            }
        });
        stop_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDeletePromptUtils.showTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Mirror of the start picker: the stop time is written, and the start is
                        // set to the stop time minus the same unit-derived duration.
                        stop_time.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                        String numeric = ToolsUtil.getNumeric(item.getUnit());
                        if (TextUtils.isEmpty(numeric)) {
                            return;
                        }
                        long delayedTime = 60 * 1000 * Integer.parseInt(numeric);
                        long timeDifference = ToolsUtil.dateTurnTime(scheduledTime.getSelectedItem().toString() + " " + stop_time.getText().toString()) - delayedTime;
                        start_time.setText(ToolsUtil.getTimeQuantum(timeDifference));
                        L.e("start_time=" + ToolsUtil.getTimeQuantum(timeDifference));
                    }
                }, mCalendar
                );
            }
        });

        final Spinner reservationStaff = (Spinner) view.findViewById(R.id.reservation_staff);
        List<String> mDatas = new ArrayList<>();
        final List<PhysiotherapyAttendant.DataBean> data = physiotherapyAttendant.getData();
        // Staff names follow the order of data, so the Spinner position doubles as an index into
        // data.
        for (int i = 0; i < data.size(); i++) {
            mDatas.add(data.get(i).getName());
        }
        final int[] mDatasIndex = {0};
        ArrayAdapter mDatas_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, mDatas);
        //设置下拉列表的风格
        mDatas_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reservationStaff.setAdapter(mDatas_adapter);
        reservationStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDatasIndex[0] = position;
                L.e(mDatas.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        Button confirm = (Button) view.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: date, start, stop, start before stop, then staff. The first
                // failure shows a toast and keeps the dialog open.
                String scheduledTimeS = scheduledTime.getSelectedItem().toString();
                if (TextUtils.isEmpty(scheduledTimeS)) {
                    ToastUtils.showShort(context, "请选择日期");
                    return;
                }
                String startTime = start_time.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShort(context, "请选择开始时间");
                    return;
                }
                String stopTime = stop_time.getText().toString();
                if (TextUtils.isEmpty(stopTime)) {
                    ToastUtils.showShort(context, "请选择结束时间");
                    return;
                }
                // Plain string comparison, which orders the zero-padded HH:mm text written by the
                // pickers correctly ("09:30" sorts before "10:00"). Equal times are rejected as
                // well.
                if (startTime.compareTo(stopTime) >= 0) {
                    ToastUtils.showShort(context, "开始时间不能小于结束时间");
                    return;
                }
                Object selectedItem1 = reservationStaff.getSelectedItem();
                if (selectedItem1 == null) {
                    ToastUtils.showShort(context, "请选择服务人员");
                    return;
                }
                String selectedItemS = selectedItem1.toString();
                if (TextUtils.isEmpty(selectedItemS)) {
                    ToastUtils.showShort(context, "请选择服务人员");
                    return;
                }
                item.setScheduled_time(scheduledTimeS);
                item.setStart_time(startTime);
                item.setStop_time(stopTime);
                // The staff bean is looked up by the last selected position rather than by the
                // displayed name.
                item.setDataBean(data.get(mDatasIndex[0]));
                dialog.dismiss();
                if (confirmOnClick != null) {
                    confirmOnClick.onClick(v);
                }
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("点击取消理疗活动");
                dialog.dismiss();
                if (cancelOnClick != null) {
                    cancelOnClick.onClick(v);
                }
            }
        });
        window.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context, 1000);
        // Sized to 1000 by 800, both passed through DensityUtil.dip2px.
        layoutParams.height = DensityUtil.dip2px(context, 800);
        window.setAttributes(layoutParams);
    }
}
