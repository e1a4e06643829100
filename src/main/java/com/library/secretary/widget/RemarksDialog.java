/*
 * Shows a title-less dialog with a caption and a single text field. Confirming hands the typed
 * text to the registered ClickRemarksListener, and the other button dismisses the dialog. The
 * caption comes from the constructor and is applied in onCreate. A listener must be set before the
 * confirm button is pressed.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;

public class RemarksDialog extends Dialog {

    private Context context;

    private String title;

    private EditText editText;
    private ClickRemarksListener listener;

    public RemarksDialog(Context context, String title) {
        super(context);
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor ahead of onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setup_dialog);
        TextView fragment_alertdialog_layout_message = (TextView) findViewById(R.id.setup_name);
        fragment_alertdialog_layout_message.setText(title);
        fragment_alertdialog_layout_message.setTextColor(context.getResources().getColor(R.color.black));
        editText = (EditText) findViewById(R.id.ed_setup_name);
        Button btn_setup_quxiao = (Button) findViewById(R.id.btn_setup_quxiao);
        Button btn_setup_queding = (Button) findViewById(R.id.btn_setup_queding);
        btn_setup_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The dialog stays open after this call, so closing it is left to the listener.
                 listener.setRemarks(editText.getText().toString());
            }
        });
        btn_setup_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarksDialog.this.dismiss();
            }
        });
    }

    public void setClickRemarksListener(ClickRemarksListener clickListener){
          this.listener=clickListener;

    }


    /**
     * Callback that receives the field's text as it stands, which may be empty.
     */
    public interface ClickRemarksListener{
           void setRemarks(String remarks);

    }
}
