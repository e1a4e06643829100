/*
 * Two-button confirmation dialog built on BaseDialog. getLayouId supplies the layout, and initView
 * wires both buttons to this class. onClick forwards each press to onButtonClickListener and then
 * dismisses. setTitle writes into the message view found in initView, so it only works once the
 * view has been initialised.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.secretary.R;

public class SaveRecordDialog extends BaseDialog implements View.OnClickListener {
    private TextView fragment_alertdialog_layout_message;
    private Context context;
    private onButtonClickListener mOnButtonClickListener;



    public SaveRecordDialog(Context context ) {
        super(context );
        this.context=context;
    }


    /**
     * Layout id handed to BaseDialog as this dialog's content.
     */
    @Override
    public int getLayouId() {
        return R.layout.fragment_save_record_alertdialog_layout;
    }

    public void setOnButtonClickListener(onButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView fragment_alertdialog_layout_button1 = (TextView) view.findViewById(R.id.fragment_alertdialog_layout_button1);
        fragment_alertdialog_layout_message = (TextView) view.findViewById(R.id.fragment_alertdialog_layout_message);
        TextView fragment_alertdialog_layout_button2 = (TextView) view.findViewById(R.id.fragment_alertdialog_layout_button2);
        fragment_alertdialog_layout_button1.setOnClickListener(this);
        fragment_alertdialog_layout_button2.setOnClickListener(this);
    }
    /**
     * Sets the message text, not the window title; fragment_alertdialog_layout_message stays null
     * until initView has run.
     */
    public void setTitle(String title){
        fragment_alertdialog_layout_message.setText(title);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_alertdialog_layout_button1) {
            mOnButtonClickListener.onLeftButtonClick();
        } else if (id == R.id.fragment_alertdialog_layout_button2) {
            mOnButtonClickListener.onRightButtonClick();
        }
        // Reached for either button, so the dialog closes after the left or right callback
        // returns.
        dismiss();
    }

    public interface onButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
