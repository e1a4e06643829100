/*
 * Lets the user type or correct a 20-character device number and register it with the server. The
 * field can be prefilled from the "resultString" extra. A text watcher enables confirm only at
 * exactly 20 characters, and tapping confirm disables it before smartHelp sends the request.
 * smartHelp takes pkOrg from the R.string.pkOrg resource or, when that is empty, from the
 * logged-in user's organization, then POSTs with the device number in the URL path. On success the
 * returned pkMemberDevice is handed to BindFamilySmartActivity. The no-organization, success and
 * error branches each restore clickability only if the field still holds 20 characters.
 */
package com.library.secretary.activity.SmartHelp;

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
import android.widget.Toast;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class SmartInputBarcodeActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = "SmartInputBarcode";
    private ImageView mBack;
    private TextView mTitle, mSubtitle;
    private Intent intent;
    private String resultString;
    private EditText mEditText;
    public Button mConfirmBtn;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set; it hides the window title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_input_barcode);
        // Runs before the prefill so the watcher is attached: setText on the extra then fires it,
        // and a 20-character prefill enables confirm at once.
        initView();
        intent = getIntent();
        // With no extra this is null and the field is left as the layout defines it.
        resultString = intent.getStringExtra("resultString");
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
        mEditText.addTextChangedListener(new SmartInputBarcodeTextWatcher());
        mConfirmBtn = (Button) findViewById(R.id.assistant_ok_btn);
        mBack.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageback) {
            finish();
        } else if (id == R.id.assistant_ok_btn) {
            // Trimmed, so leading or trailing spaces counted by the watcher's 20-character check
            // are dropped from the id that is sent.
            deviceId = mEditText.getText().toString().trim();
            // Confirm is disabled as soon as a request goes out, so repeated taps do not send it
            // again. It becomes clickable again once the request ends, if 20 characters remain.
            mConfirmBtn.setClickable(false);
            smartHelp(deviceId);
        }
    }

    /**
     * textwatcher
     */
    class SmartInputBarcodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: 19 characters leaves confirm disabled, the 20th enables it, and pasting a
            // 21st or clearing the field disables it again.
            if (s.length() == 20) {
                mConfirmBtn.setBackgroundResource(R.drawable.callservicephone_back);
                mConfirmBtn.setClickable(true);
                mConfirmBtn.setFocusable(true);
            } else {
                mConfirmBtn.setBackgroundResource(R.drawable.callservicephone_back_unfocusable);
                mConfirmBtn.setClickable(false);
                mConfirmBtn.setFocusable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 20) {
                mConfirmBtn.setBackgroundResource(R.drawable.callservicephone_back);
                mConfirmBtn.setClickable(true);
                mConfirmBtn.setFocusable(true);
            } else {
                mConfirmBtn.setBackgroundResource(R.drawable.callservicephone_back_unfocusable);
                mConfirmBtn.setClickable(false);
                mConfirmBtn.setFocusable(false);
            }
        }
    }

    /**
     * Builds the pkOrg parameter, then sends the save request; the outcome arrives in the parser
     * callbacks, not as a return value.
     */
    private void smartHelp(String deviceId) {
        final HashMap<String, String> params = new HashMap<>();
        // The pkOrg string resource takes precedence; the user's organization is consulted only
        // when that resource is empty.
        if (TextUtils.isEmpty(getString(R.string.pkOrg))) {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() == null) {
                T.showMsg(SmartInputBarcodeActivity.this, R
                        .string.family_choice_org_text_please);
                // Returns before any request is made, so confirm, disabled in onClick, must be
                // restored here by the current length.
                mConfirmBtn.setClickable(mEditText.length() == 20);
                return;
            } else {
                // The empty-string concatenation turns pkOrganization into a String whatever its
                // declared type.
                params.put("pkOrg", "" + MyApplication.getUserBean()
                        .getCommonUser().getOrganization().getPkOrganization());
            }
        } else {
            params.put("pkOrg", "" + getString(R.string.pkOrg));
        }
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess:  smarthelp" + response);
                // The pkMemberDevice field is read from the response and passed on as an extra of
                // the same name.
                String pkMemberDevice = JsonUtils
                        .getFieldValue(response, "pkMemberDevice");
                Intent intent = new Intent(SmartInputBarcodeActivity.this, BindFamilySmartActivity.class);
                intent.putExtra("pkMemberDevice", pkMemberDevice);
                startActivity(intent);
                // This screen stays open beneath BindFamilySmartActivity, so confirm is restored
                // for when the user comes back.
                mConfirmBtn.setClickable(mEditText.length() == 20);
            }

            @Override
            public void onError(int code, String error) {
                Log.d(TAG, code + "===" + deviceId);
                // Every error code shows the same "device number does not exist" toast; the code
                // only reaches the log.
                Toast.makeText(SmartInputBarcodeActivity.this, "添加失败！设备号不存在!", Toast.LENGTH_LONG).show();
                mConfirmBtn.setClickable(mEditText.length() == 20);
            }
        };
        // The device number is placed in the path, e.g. base + "ABC…/savedevice", while the params
        // carry only pkOrg.
        new RequestManager().requestXutils(SmartInputBarcodeActivity.this,
                BaseConfig.SMARTTWOWEIMA() + deviceId + "/savedevice",
                params, HttpRequest.HttpMethod.POST,responseParser);
    }
}
