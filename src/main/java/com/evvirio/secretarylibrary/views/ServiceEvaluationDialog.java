/*
 * Builds and at once shows a modal dialog for rating a service on four levels, with a free-text
 * comment of up to 100 characters. The constructor inflates the layout and wires one click
 * listener for the four rating rows and the cancel and confirm buttons. It then sets up one of two
 * modes from canEvaluation: 0 shows an earlier rating and comment read-only, and 1 enables input.
 * checkIdImageView both redraws the check icons and records the chosen key in
 * serviceEvaluationKey. Confirm passes that key to the listener's submit, together with the order
 * key and the comment text.
 */
package com.evvirio.secretarylibrary.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

/**
 * --------------------管家秘书---------------------</p>
 *
 * 类说明 服务评价输入框
 *
 *
 */

public class ServiceEvaluationDialog {
    /**
     * This is the rating key sent on confirm. It starts as VerySatisfied, so confirming without
     * tapping a row submits that level, and checkIdImageView overwrites it on each non-empty
     * selection.
     */
    private String serviceEvaluationKey = "VerySatisfied";

    /**
     * This receives submit. The constructor sets it and onClickConfirmOrderListener can replace it
     * later, and it is read at confirm time, so a replacement takes effect.
     */
    private ServiceEvaluationDialog.onClickConfirmOrder onClickConfirmOrder;

    public ServiceEvaluationDialog(final Activity context, final int canEvaluation ,final long pkPreOrder,final String serviceEvaluationKeyToPersonal,final String evaluationContent, ServiceEvaluationDialog.onClickConfirmOrder onClickConfirmOrder) {
        this.onClickConfirmOrder = onClickConfirmOrder;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.service_evaluation_dialog, null);
        //背景--弹框
        final Dialog dialog = new Dialog(context);

        Window window = dialog.getWindow();

        // The title is dropped and outside touches and back are ignored, so the dialog closes only
        // through its buttons; requestWindowFeature has to run before content is set, which
        // happens at the end through window.setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.title);

        LinearLayout VerySatisfiedLayout = view.findViewById(R.id.VerySatisfied_layout);
        ImageView VerySatisfiedIv = view.findViewById(R.id.VerySatisfied_iv);
        TextView  VerySatisfiedTv = view.findViewById(R.id.VerySatisfied_tv);

        LinearLayout SatisfiedLayout = view.findViewById(R.id.Satisfied_layout);
        ImageView SatisfiedIv = view.findViewById(R.id.Satisfied_iv);
        TextView  SatisfiedTv = view.findViewById(R.id.Satisfied_tv);

        LinearLayout GeneralLayout = view.findViewById(R.id.General_layout);
        ImageView GeneralIv = view.findViewById(R.id.General_iv);
        TextView  GeneralTv = view.findViewById(R.id.General_tv);

        LinearLayout DisappointmentLayout = view.findViewById(R.id.Disappointment_layout);
        ImageView DisappointmentIv = view.findViewById(R.id.Disappointment_iv);
        TextView  DisappointmentTv = view.findViewById(R.id.Disappointment_tv);

        final EditText mEdtReason = view.findViewById(R.id.implement_edt);
        //输入字数提示
        final TextView editCount = (TextView) view.findViewById(R.id.edit_count);


        TextView mCancel = view.findViewById(R.id.cancel);
        View line = view.findViewById(R.id.line);
        TextView mSure = view.findViewById(R.id.confirm);

        // Updates the counter label after each edit and cuts back input that goes past mMaxNum
        // characters.
        mEdtReason.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int num = 0;
            public int mMaxNum = 100;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // num stays 0, so the label is just the current length; 42 characters shows
                // "42/100".
                int length = num + editable.length();
                String str = length + "/" + mMaxNum;
                editCount.setText(str);
                selectionStart = mEdtReason.getSelectionStart();
                selectionEnd = mEdtReason.getSelectionEnd();
                // From 95 to 100 characters inclusive, the label is set again as a span colored
                // with colorAccent as a warning.
                if (wordNum.length() >= (mMaxNum - 5) && wordNum.length() <= mMaxNum) {
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, str.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字数提示的文字颜色
                    editCount.setText(style);
                }

                if (wordNum.length() > mMaxNum) {
                    // Past the limit, this deletes from one before the selection start to the
                    // selection end, which for a plain cursor is the character just typed. It then
                    // puts the text and a cursor position back into the box and shows a toast
                    // naming the limit.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEdtReason.setText(editable);
                    mEdtReason.setSelection(tempSelection);
                    CeleryToast.showShort(context, "限制最大输入字数" + mMaxNum);
                }
            }
        });


        //监听事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all six controls and picks its action by view id.
                int id = v.getId();
                if (id == R.id.VerySatisfied_layout) {
                    checkIdImageView("VerySatisfied",VerySatisfiedIv,SatisfiedIv,GeneralIv,DisappointmentIv);
                } else if (id == R.id.Satisfied_layout) {
                    checkIdImageView("Satisfied",VerySatisfiedIv,SatisfiedIv,GeneralIv,DisappointmentIv);
                } else if (id == R.id.General_layout) {
                    checkIdImageView("General",VerySatisfiedIv,SatisfiedIv,GeneralIv,DisappointmentIv);
                } else if (id == R.id.Disappointment_layout) {
                    checkIdImageView("Disappointment",VerySatisfiedIv,SatisfiedIv,GeneralIv,DisappointmentIv);
                } else if (id == R.id.cancel) {
                    //取消
                    CeleryToolsUtils.HideKeyboard(mEdtReason);
                    dialog.dismiss();
                } else if (id == R.id.confirm) {
                    CeleryToolsUtils.HideKeyboard(mEdtReason);
                    // The dialog is dismissed before submitting. submit runs only when a listener
                    // is set and the dialog was opened with canEvaluation 1, so in read-only mode
                    // confirm just closes it.
                    dialog.dismiss();

                    // Reads the field at click time rather than the constructor argument, so a
                    // listener set later with onClickConfirmOrderListener is the one called.
                    ServiceEvaluationDialog.onClickConfirmOrder listener = ServiceEvaluationDialog.this.onClickConfirmOrder;
                    if (listener != null && canEvaluation == 1){
                        listener.submit(pkPreOrder,serviceEvaluationKey,mEdtReason.getText().toString());
                    }
                }
            }
        };


        //给各控件设置点击监听
        VerySatisfiedLayout.setOnClickListener(onClickListener);
        SatisfiedLayout.setOnClickListener(onClickListener);
        GeneralLayout.setOnClickListener(onClickListener);
        DisappointmentLayout.setOnClickListener(onClickListener);
        mCancel.setOnClickListener(onClickListener);
        mSure.setOnClickListener(onClickListener);


        //不可评论状态
        if (canEvaluation == 0){
            // Read-only mode shows the earlier rating through checkIdImageView, which also
            // overwrites serviceEvaluationKey, and disables the rows. It fills the text box with
            // the earlier comment, or with a placeholder when that comment is empty.
            checkIdImageView(serviceEvaluationKeyToPersonal,VerySatisfiedIv,SatisfiedIv,GeneralIv,DisappointmentIv);
            VerySatisfiedLayout.setEnabled(false);
            SatisfiedLayout.setEnabled(false);
            GeneralLayout.setEnabled(false);
            DisappointmentLayout.setEnabled(false);

            String showContent;
            if (CeleryToolsUtils.isEmpty(evaluationContent)){
                showContent = "用户未填写评价内容";
            }else {
                showContent = evaluationContent;
            }
            mEdtReason.setText(showContent);
            mEdtReason.setEnabled(false);
            mEdtReason.setFocusable(false);

            // Hides the counter, the divider and the cancel button, which leaves only confirm to
            // close the dialog.
            editCount.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
        }

        //可评论状态
        if (canEvaluation == 1){
            // Editable mode enables the rows and the text box and passes the box to
            // CeleryToolsUtils.KeyBoard with true. For any canEvaluation other than 0 or 1,
            // neither block runs, and confirm submits nothing.
            VerySatisfiedLayout.setEnabled(true);
            SatisfiedLayout.setEnabled(true);
            GeneralLayout.setEnabled(true);
            DisappointmentLayout.setEnabled(true);
            mEdtReason.setEnabled(true);
            mEdtReason.setFocusable(true);
            CeleryToolsUtils.KeyBoard(mEdtReason,true);
        }


        // Content goes straight onto the dialog's window after both mode blocks have set up the
        // views. show() then displays it, so callers need only construct the object.
        window. setContentView(view);
        //输入效果
        dialog.show();
    }


    /**
     * Marks only the icon that matches checkId as checked and the other three as unchecked, and
     * stores checkId as the key to submit. An empty key returns with no change. A non-empty key
     * that matches none of the four names is still stored but leaves the icons as they were.
     */
    private void checkIdImageView(String checkId,
                                  ImageView verySatisfiedIv,
                                  ImageView satisfiedIv,
                                  ImageView generalIv,
                                  ImageView disappointmentIv
                                  ){

        //先判断是否为空，为空直接跳过--数据异常
        if (CeleryToolsUtils.isEmpty(checkId)){
            return;
        }

        //传过去的变量，有值直接交换就好
        serviceEvaluationKey = checkId;


        //非常满意
        if (checkId.equals("VerySatisfied")){
            verySatisfiedIv.setImageResource(R.mipmap.checkbox_checked);
            satisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            generalIv.setImageResource(R.mipmap.checkbox_unchecked);
            disappointmentIv.setImageResource(R.mipmap.checkbox_unchecked);

        }
        //比较满意
        if (checkId.equals("Satisfied")){
            verySatisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            satisfiedIv.setImageResource(R.mipmap.checkbox_checked);
            generalIv.setImageResource(R.mipmap.checkbox_unchecked);
            disappointmentIv.setImageResource(R.mipmap.checkbox_unchecked);
        }

        //一般
        if (checkId.equals("General")){
            verySatisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            satisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            generalIv.setImageResource(R.mipmap.checkbox_checked);
            disappointmentIv.setImageResource(R.mipmap.checkbox_unchecked);
        }
        //失望
        if (checkId.equals("Disappointment")){
            verySatisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            satisfiedIv.setImageResource(R.mipmap.checkbox_unchecked);
            generalIv.setImageResource(R.mipmap.checkbox_unchecked);
            disappointmentIv.setImageResource(R.mipmap.checkbox_checked);
        }
    }


    /**
     * 点击确定
     */
    public void onClickConfirmOrderListener(ServiceEvaluationDialog.onClickConfirmOrder onClickConfirmOrder) {
        // Replaces the listener the constructor set. The dialog is already showing by then, so
        // this affects only confirm clicks after the call.
        this.onClickConfirmOrder = onClickConfirmOrder;
    }

    /**
     * Callback for confirm: it receives the order key given to the constructor, the current value
     * of serviceEvaluationKey, and the comment text exactly as typed.
     */
    public interface onClickConfirmOrder {
        /**
         * 提交参数
         *
         * @param pkPreOrder
         */
        public void submit(long pkPreOrder,String serviceEvaluationKey,String serviceEvaluationText);

    }
}
