/*
 * Changes the user's mobile number in three network steps: send a verification code, check the
 * code, then update the profile. Sending a code starts a 60-second countdown on the code button,
 * driven by a handler that re-posts itself each second and shares total_time. A successful update
 * returns the new number to the caller as extra "data" with RESULT_OK and closes the screen. The
 * loading dialog is shown before the send and update requests, and each of their callbacks
 * dismisses it.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.ExMessage;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReWriteTelActivity extends BaseActivity {

    @BindView(R2.id.tel_tv)
    EditText telTv;
    @BindView(R2.id.vcode_tv)
    TextView vcodeTv;
    @BindView(R2.id.vcode_edt)
    EditText vcodeEdt;
    @BindView(R2.id.password_edt)
    EditText passwordEdt;
    @BindView(R2.id.eye_iv)
    ImageView eyeIv;
    @BindView(R2.id.confirm_btn)
    Button confirmBtn;

    /**
     * Seconds left on the countdown; the handler lowers it and sets it back to 60 when it reaches
     * 0.
     */
    private int total_time = 60;//保存秒数
    /**
     * Created when the activity is constructed, so messages run on the main thread and may touch
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//判断是否是当前要执行的操作
                // Trace: the first message shows "60s" and leaves 59; the 60th shows "1s" and
                // leaves 0; the 61st, about 60 seconds after the first, takes this else branch and
                // restores the button.
                if (total_time > 0) {//剩余秒数大于0的情况下
                    vcodeTv.setBackgroundColor(getResources().getColor(R.color.grey_color));//修改背景
                    vcodeTv.setText(total_time + "s");//修改显示剩余秒数
                    total_time--;//刷新一次，剩余秒数减一
                    handler.sendEmptyMessageDelayed(1, 1000);//延时1秒发送新的消息，类似递归调用
                } else {//剩余秒数小于等于0的情况下
                    total_time = 60;//将剩余秒设为60秒
                    vcodeTv.setEnabled(true);//使能按钮再次可用
                    vcodeTv.setText("获取验证码");//将显示文本恢复
                    vcodeTv.setBackgroundColor(getResources().getColor(R.color.login_btn_bg));//修改背景
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so no tick updates views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_write_tel);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("修改手机号");
    }

    /**
     * Needs exactly 11 digits, a leading 1 and a second digit of 3, 4, 5, 7, 8 or 9: "13912345678"
     * passes, "16912345678" fails on the second digit, and "1391234567" fails on length. A null
     * argument throws NullPointerException.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {

        Pattern mobile = Pattern.compile("^1[345789]\\d{9}$");

        if (mobile.matcher(phoneNumber.toString()).matches()) {

            return true;
        }

        return false;

    }


    @OnClick({R2.id.vcode_tv, R2.id.eye_iv, R2.id.confirm_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.vcode_tv) {
            // The dialog shown here is dismissed in every callback of getVerifyCode.
            if (isPhoneNumberValid(telTv.getText().toString())) {
                LoadingDialog.show(mContext, "正在发送验证码...");
                getVerifyCode(telTv.getText().toString());
            } else {
                CeleryToast.showShort(mContext, "请输入正确的手机号");
            }
        } else if (id == R.id.eye_iv) {

        } else if (id == R.id.confirm_btn) {
            // Confirm does no local check of either field; the server decides whether the phone
            // and code match.
            VerifyCodeYanZheng(telTv.getText().toString(), vcodeEdt.getText().toString());
        }
    }


    public void getVerifyCode(final String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("openid", "1");
        map.put("source", "register");
        map.put("pkOrg", "");
        // Sent asynchronously; the callbacks run later and update the button and dialog.
        Call<ExMessage> call = HttpUtils.apiService.getRegisterVerifyCode(map);
        call.enqueue(new Callback<ExMessage>() {
            @Override
            public void onResponse(Call<ExMessage> call, Response<ExMessage> response) {
                if (response.isSuccessful()) {
                    CeleryToast.showShort(mContext, "验证码发送成功");
                    // The button stays disabled until the countdown reaches 0, which stops a
                    // second request while it runs.
                    vcodeTv.setEnabled(false);
                    handler.sendEmptyMessage(1);
                } else {
                    // Any non-2xx HTTP response shows this same message.
                    CeleryToast.showShort(mContext, "该手机号码已注册");
                }
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ExMessage> call, Throwable t) {

                L.e(t.getMessage());
                CeleryToast.showShort(mContext, "验证码发送失败");
                LoadingDialog.dismiss();

            }
        });
    }

    /**
     * Only an HTTP success whose body code is "200" goes on to the profile update; any other body
     * code shows the server's message, and a non-2xx response shows a generic error. No dialog is
     * shown by this step.
     */
    public void VerifyCodeYanZheng(final String phone, final String validatecode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("openid", "1");
        map.put("validatecode", validatecode);
        Call<ExMessage> call = HttpUtils.apiService.VerifyCodeYanZheng(map);
        call.enqueue(new Callback<ExMessage>() {
            @Override
            public void onResponse(Call<ExMessage> call, Response<ExMessage> response) {
                if (response.isSuccessful()) {
                    if ("200".equals(response.body().getCode())) {

                        Map<String, Object> mapData = new HashMap<>();
                        // The update map sets a type of 1 together with the verified phone under
                        // appMobilePhone.
                        mapData.put("type", 1);
                        mapData.put("appMobilePhone", phone);

                        // Dismissed by one of updateMyProfileData's callbacks.
                        LoadingDialog.show(mContext,"正在修改...");
                        updateMyProfileData(mapData);

                    } else {
                        CeleryToast.showShort(mContext, response.body().getMsg());
                    }
                } else {
                    CeleryToast.showShort(mContext, "未知错误");
                }
            }

            @Override
            public void onFailure(Call<ExMessage> call, Throwable t) {

                L.e(t.getMessage());
                CeleryToast.showShort(mContext, t.getMessage());
            }
        });
    }


    /**
     * Success needs both an HTTP success and body code "200". A non-2xx response shows no message
     * and only dismisses the dialog.
     */
    public void updateMyProfileData(final Map<String,Object>    map){
        Call<Contactaddress> call = HttpUtils.apiService.updatemy(map);
        call.enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                if (response.isSuccessful()) {
                    Contactaddress body = response.body();
                    if (body.getCode() != null && body.getCode().equals("200")) {
                        CeleryToast.showShort(mContext,"修改成功");
                        Intent intent = new Intent();
                        // The returned number is the phone that was verified and sent in the
                        // update, not the input at response time.
                        intent.putExtra("data",String.valueOf(map.get("appMobilePhone")));
                        setResult(RESULT_OK,intent);
                        finish();

                    }else{
                        CeleryToast.showShort(mContext,"修改失败");
                    }
                }
                // Runs on every response path, so the dialog closes whether or not the update
                // succeeded.
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                L.e(t.getMessage());
                CeleryToast.showShort(mContext,"修改失败");
                LoadingDialog.dismiss();
            }
        });
    }

}
