/*
 * Two-button dialog built on BaseDialog: the first button only closes it, and the second opens the
 * add-family-member screen through ARouter and then closes. BaseDialog.showDialog drives the
 * layout inflation and the call to initView.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.secretary.R;

public class AddMemberDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    public AddMemberDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayouId() {
        return R.layout.fragment_alertdialog_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Despite their names, both views are the dialog's two buttons, and onClick below handles
        // clicks on both.
        TextView alertdialog_layout_tvtitle = (TextView) view.findViewById(R.id.fragment_alertdialog_layout_button1);
        TextView alertdialog_layout_tvcontent = (TextView) view.findViewById(R.id.fragment_alertdialog_layout_button2);
        alertdialog_layout_tvtitle.setOnClickListener(this);
        alertdialog_layout_tvcontent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_alertdialog_layout_button1) {
            dismiss();
        } else if (id == R.id.fragment_alertdialog_layout_button2) {
            // Navigation goes by route path string, so this must match the path registered for the
            // target activity.
            ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
            dismiss();
        }
    }

}
