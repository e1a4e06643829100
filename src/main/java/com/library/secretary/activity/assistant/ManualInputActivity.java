/*
 * Reads a device number typed by the user and checks it with the server before moving on. onCreate
 * picks the mode from the intent action and may prefill the field; onClick sends the confirm tap
 * to queryIsOnLine in watch mode or to getStatus otherwise. Watch mode also needs the
 * HAS_FamilyArchives preference and a number that PhoneUtils accepts, and on success it opens
 * BoundSuccessActivity with the number. The other mode keeps the confirm button unclickable while
 * its request is pending, and on an Online answer it opens ManualPhoneNumActivity with the trimmed
 * number.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.widget.AddMemberDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for typing a device number by hand. With action "com.evvirio.secretary.input" it expects a
 * SIM number and queries the watch service; with any other action it treats the text as a device
 * number and checks the device's online status.
 */
public class ManualInputActivity extends CeleryBaseActivity implements View.OnClickListener{
    private TextView              mTitle;
    private TextView              mSubtitle;
    private ImageView             mBack;
    private EditText              mEditText;
    private Intent                mIntent;
    private String                resultString;
    private Button mConfirmBtn;
    /**
     * Set once in onCreate; initView reads it to choose the hint and onClick reads it to choose
     * the request.
     */
    private boolean isWatch=false;
    /**
     * Set only when the status answer is Online, to the trimmed field text that is passed to
     * ManualPhoneNumActivity.
     */
    private String imeiNummber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);
        mIntent = getIntent();
        String action = mIntent.getAction();
        if(mIntent!=null){
            resultString = mIntent.getStringExtra("resultString");
            // TextUtils.equals returns false for a null action, so a missing action leaves isWatch
            // false.
            if(TextUtils.equals(action,"com.evvirio.secretary.input")){
                isWatch=true;
            }
        }
        // Runs after isWatch is known, so the hint matches the mode, and before the prefill,
        // because mEditText is assigned here.
        initView();
        if (resultString != null) {
            mEditText.setText(resultString);
        }

    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.imageback);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("手动输入");
        mSubtitle = (TextView) findViewById(R.id.sub_title);
        mSubtitle.setVisibility(View.VISIBLE);
        mEditText = (EditText) findViewById(R.id.device_num_et);
        mEditText.addTextChangedListener(new SmartBarCodeTextWatcher());
        mConfirmBtn = (Button) findViewById(R.id.assistant_ok_btn);
        if(isWatch){
            mEditText.setHint("请输入设备SIM卡号");
        }
        mBack.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageback) {
            finish();
        } else if (id == R.id.assistant_ok_btn) {
            if(isWatch){
                // When this preference reads false, no request is sent; the add-member dialog
                // opens instead.
                if(CelerySpUtils.getBoolen("HAS_FamilyArchives")) {
                    // The raw field text is checked without trimming, so input with surrounding
                    // spaces depends on what PhoneUtils accepts.
                    if (PhoneUtils.isChinaMobileNumber(mEditText.getText().toString())){
                        queryIsOnLine();
                    }else{
                        T.showMsg(this,"请输入正确的SIM卡号");
                    }
                }else{
                    showAddMemberDialog();
                }
            }else{
                // The button stays disabled until the status request answers. Every path of the
                // callback re-enables it, including "Online" after moving on to the next screen, so a
                // second tap cannot send a duplicate request.
                mConfirmBtn.setClickable(false);
                getStatus();
            }
        }
    }

    private void queryIsOnLine(){
        IResponseParser parser=new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                // The success field is compared as the string "true"; any other value takes the
                // error branch and shows the server's errorMsg.
                boolean isBoundSuccess = TextUtils.equals(JsonUtils.getFieldValue(response, "success"), "true");
                if(isBoundSuccess){
                    Intent intent=new Intent(ManualInputActivity.this,BoundSuccessActivity.class);
                    // The action and the KEY_SIM extra mark this path; ManualPhoneNumActivity
                    // reaches the same screen with KEY_IMEI_NUM and KEY_SIM_NUM and no action.
                    intent.setAction("com.evvirio.secretary.input");
                    intent.putExtra("KEY_SIM",mEditText.getText().toString());
                    startActivity(intent);
                }else{
                    String msg = JsonUtils.getFieldValue(response, "errorMsg");
                    T.showMsg(ManualInputActivity.this,msg);
                }
            }

            @Override
            public void onError(int status, String error) {
                // The watch path never disables the confirm button, so this branch has nothing to
                // re-enable.
                T.showMsg(ManualInputActivity.this,"查询设备状态失败");
            }
        };
        Map<String,String> params = new HashMap<>();
        // The uid parameter is the untrimmed field text, sent as a GET query parameter to
        // QUERYWATCH.
        params.put("uid",mEditText.getText().toString());
        RequestManager manager = new RequestManager();
        manager.requestXutils(ManualInputActivity.this, BaseConfig.QUERYWATCH(), params,HttpRequest.HttpMethod.GET,parser);
    }

    public void showAddMemberDialog() {
        AddMemberDialog memberDialog = new AddMemberDialog(ManualInputActivity.this);
        memberDialog.showDialog();
    }

    private void getStatus(){
        IResponseParser parser =new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d("SmartInputBarcode",response);
                // An empty response shows no message; it only makes the button tappable again.
                if(!TextUtils.isEmpty(response)) {
                    String msg = JsonUtils.getFieldValue(response, "msg");
                    // Exactly "Online" moves on and exactly "Offline" reports a device that is off
                    // or out of credit; any other msg value is reported as an unknown device
                    // number.
                    if (TextUtils.equals(msg, "Online")) {
                        // Trimmed before it is passed on, so " 123 " is sent to the next screen as
                        // "123".
                        imeiNummber = mEditText.getText().toString().trim();
                        Intent intent = new Intent(ManualInputActivity.this, ManualPhoneNumActivity.class);
                        intent.putExtra("KEY_IMEI_NUM", imeiNummber);
                        startActivity(intent);
                        mConfirmBtn.setClickable(true);
                    } else if (TextUtils.equals(msg, "Offline")) {
                        T.showMsg(ManualInputActivity.this, "添加失败！请确认设备已开机且通讯余额充足。");
                        mConfirmBtn.setClickable(true);
                    } else {
                        T.showMsg(ManualInputActivity.this, "添加失败！设备号不存在。");
                        mConfirmBtn.setClickable(true);
                    }
                }else{
                    mConfirmBtn.setClickable(true);
                }
            }

            @Override
            public void onError(int Status, String error) {
                T.showMsg(ManualInputActivity.this,"查询设备状态失败");
                mConfirmBtn.setClickable(true);
            }
        };
        RequestManager manager = new RequestManager();
        // The number goes into the path: for field text "123", the URL is STATUS() followed by
        // "123/status", with no query parameters.
        manager.requestXutils(ManualInputActivity.this,BaseConfig.STATUS()+mEditText.getText().toString()+"/status",null, HttpRequest.HttpMethod.GET,parser);
   }

    class SmartBarCodeTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
