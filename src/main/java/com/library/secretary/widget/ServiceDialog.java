/*
 * Full-screen, title-less notice dialog whose single button records the event through
 * ShareImpel.SaveService before closing. onCreate sets the content, stretches the window to the
 * display's width and height, and then wires the button to onClick.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.sharemanager.ShareImpel;

public class ServiceDialog extends Dialog implements View.OnClickListener {


    private Button btndismiss;
    private TextView tips;

    private Context context;
    public ServiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
    }
    public ServiceDialog(Context context, int themeResId){
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_servicedialog);
        // Window attributes are changed after setContentView, so the window is sized to the whole
        // display in pixels rather than the theme's default dialog width.
        WindowManager m = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        int width = m.getDefaultDisplay().getWidth();
        int heigth =m.getDefaultDisplay().getHeight();

        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width=width;
        params.height=heigth;
        getWindow().setAttributes(params);

        btndismiss=(Button)findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btndismiss){
           ShareImpel.SaveService(context);
        }

        // Dismisses for any clicked view; only btndismiss also triggers the save.
        dismiss();

    }
}
