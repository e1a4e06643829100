/*
 * Dialog with one text field and two buttons that collects a reason from the user. Cancel only
 * dismisses. Confirm passes the clicked view to the onOrderClickListener and leaves reading the
 * text (via getContent) and dismissing to that listener. The listener must be set before confirm
 * is pressed.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.library.secretary.R;

public class WhyDeleteOrderDialog extends Dialog {
    private Context context;
    private Button btn_confirm_smart_name, btn_cancel_smart_name;
    private EditText et_smarthelp_name;
    private onOrderClickListener listener;

    public WhyDeleteOrderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    /**
     * Reads the field at the moment of the call, so it works only after onCreate has bound
     * et_smarthelp_name, which happens when the dialog is first shown.
     */
    public String getContent(){
        return et_smarthelp_name.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_delete_layout);

        // Clears the default dialog background so that only what the layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        et_smarthelp_name = (EditText) findViewById(R.id.et_smarthelp_name);
        btn_confirm_smart_name = (Button) findViewById(R.id.btn_confirm_smart_name);
        btn_cancel_smart_name = (Button) findViewById(R.id.btn_cancel_smart_name);

        btn_cancel_smart_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_confirm_smart_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm unless the listener dismisses it.
                listener.onClick(v);
            }
        });
    }

    public void setOnOrderClickListener(onOrderClickListener listener) {
        this.listener = listener;
    }

    public interface onOrderClickListener {
        void onClick(View v);
    }
}
