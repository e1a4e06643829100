/*
 * Edit dialog for one profile field, chosen by the title string passed in: either the nickname
 * title or the phone-number title. Confirm validates the typed text and sends it to
 * BaseConfig.UPDATE() as a POST through RequestManager. If the server returns the matching success
 * message, the dialog updates the cached user and the caller's TextView. For nicknames it also
 * writes stored preferences and posts an RxBus event. The cancel button only dismisses.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class SetUpDialog   extends Dialog implements View.OnClickListener {

    /**
     * Held as an Activity because it serves as the dialog's context and is also passed to the
     * requests and messages.
     */
    private Activity context;
    private String title;
    private EditText editText;
    /**
     * Caller-owned view that is rewritten with the new value once the server confirms the change.
     */
    private TextView tv;
  public   SetUpDialog(Activity context,  String title, TextView tv) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        this.title=title;
      this.tv=tv;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setup_dialog);
        TextView fragment_alertdialog_layout_message=(TextView)findViewById(R.id.setup_name);
        fragment_alertdialog_layout_message.setText(title);
        fragment_alertdialog_layout_message.setTextColor(context.getResources().getColor(R.color.black));
       editText=(EditText)findViewById(R.id.ed_setup_name);
        Button btn_setup_quxiao=(Button)findViewById(R.id.btn_setup_quxiao);
        Button btn_setup_queding=(Button)findViewById(R.id.btn_setup_queding);
        btn_setup_queding.setOnClickListener(this);
        btn_setup_quxiao.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_setup_quxiao) {
                dismiss();
        } else if (id == R.id.btn_setup_queding) {

                // The title selects which field is edited; with any other title, the confirm
                // button does nothing.
                if(title.equals("设置昵称")){

                    if(!editText.getText().toString().equals("")){
                        // Length counts UTF-16 chars, so a nine-character nickname is rejected and
                        // an eight-character one is accepted.
                        if(editText.getText().toString().length()>8){
                            T.showMsg(context,"昵称太长");
                        }else {
                            modifyName(editText.getText().toString());
                            // The dialog is dismissed right after sending, so the result arrives
                            // after it is gone and shows up only through tv and messages.
                            dismiss();
                        }


                    }else {
                        T.showMsg(context,"昵称不能为空");
                    }


                }else if(title.equals("手机号")){
                    if(!editText.getText().toString().equals("")){

                        // Requires exactly 11 characters beginning with 1. For example,
                        // 12345678901 passes this check, while 02345678901 fails.
                        if((editText.getText().toString().length()==11)&&(editText.getText().toString().startsWith("1"))){
                            try {
                                // The parsed value is discarded; parsing only rejects non-digit
                                // text such as 1234567890a, which throws and reaches the catch. An
                                // 11-digit number always fits in a long.
                                Long.valueOf(Long.parseLong(editText.getText().toString()));
                                modifyPhone(editText.getText().toString());
                                dismiss();
                            }catch (NumberFormatException e){

                                T.showMsg(context,"手机号格式不正确");

                            }

                        }else {
                            T.showMsg(context,"手机号格式不正确");
                        }

                    }else {
                          T.showMsg(context,"手机号不能为空");
                    }

                }

        }

    }


    //修改名字
    private void modifyName(final String name) {

        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String json) {
                Log.d("PersonanData", json);
                String msg = JsonUtils.getFieldValue(json, "msg");
                // Success is decided by comparing the returned msg field with an exact literal, so
                // any other text counts as failure.
                if (msg.equals("用户资料修改成功!")) {
                    MyApplication.getUserBean().getCommonUser().setName(name);
                      tv.setText(name);


                    // The new name is mirrored into the in-memory user, stored under NickName
                    // through CelerySpUtils, and announced by an RxBus event to its subscribers.
                    CelerySpUtils.putString("NickName", name);
                    RxBus.getInstance().post(new EventBase("个人资料昵称修改",""));

                } else {
                    T.showMsg(context, "修改失败");
                }

            }

            @Override
            public void onError(int code, String msg) {
                T.showMsg(context, "修改失败");
            }
        };
        RequestManager rm = new RequestManager();
        rm.requestXutils(context, BaseConfig.UPDATE(), map, HttpRequest.HttpMethod.POST, iResponseParser);
    }




    //修改手机号
    private void modifyPhone(final String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String json) {
                Log.d("PersonanData", json);
                String msg = JsonUtils.getFieldValue(json, "msg");
                if (msg.equals("用户资料修改成功!")) {
                    tv.setText(phone);
                    // Unlike the nickname path, a phone change only updates tv and the cached
                    // user's code; nothing is stored or posted.
                    MyApplication.getUserBean().getCommonUser().setCode(phone);
                } else {
                    T.showMsg(context, "修改失败");
                }
            }


            @Override
            public void onError(int code, String msg) {
                T.showMsg(context, "修改失败");
            }
        };
        RequestManager rm = new RequestManager();
        rm.requestXutils(context, BaseConfig.UPDATE(), map, HttpRequest.HttpMethod.POST, iResponseParser);
    }

}
