/*
 * Second step of manual device activation: it takes the device number sent by ManualInputActivity
 * as KEY_IMEI_NUM, asks for a phone number, and passes both to BoundSuccessActivity. No request is
 * made here; the only check is PhoneUtils.isChinaMobileNumber on the trimmed input.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.toast.T;
import com.library.secretary.utils.PhoneUtils;

public class ManualPhoneNumActivity extends CeleryBaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private TextView mSubtitle;
    private ImageView mBack;
    private Button mSim_num_ok_btn;
    private EditText mSimNumEditText;

    private String imeiNumber;
    private boolean isBoundSuccess = false;
    private String mSimNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_num);

        Intent intent = getIntent();
        if(intent!=null){
            // Stays null if the extra is absent, and that null is then put into the bundle as is.
            imeiNumber = intent.getStringExtra("KEY_IMEI_NUM");
        }

        initView();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.imageback);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("填写手机号");
        mSubtitle = (TextView) findViewById(R.id.sub_title);
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText("设备激活");
        mSimNumEditText = (EditText) findViewById(R.id.assistant_sim_num_et);
        mSim_num_ok_btn = (Button) findViewById(R.id.sim_num_ok_btn);

        //添加监听器
        mBack.setOnClickListener(this);
        mSim_num_ok_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回
        if (id == R.id.imageback) {
            this.finish();
        //确定按钮
        } else if (id == R.id.sim_num_ok_btn) {
            // Trimmed before validation, so " 13800000000 " is checked and forwarded as
            // "13800000000".
            mSimNum = mSimNumEditText.getText().toString().trim();

            // On a rejected number the toast shows and the screen stays open, so the user can
            // correct the input and tap again.
            if(!PhoneUtils.isChinaMobileNumber(mSimNum)){

                T.showMsg(this,"请输入11位数的手机号码");

                return;
            }
            Intent intent = new Intent(this,BoundSuccessActivity.class);
            // Both values go out under KEY_IMEI_NUM and KEY_SIM_NUM; the intent carries no action,
            // unlike the watch path in ManualInputActivity.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_IMEI_NUM",imeiNumber);//传递imei号
            bundle.putString("KEY_SIM_NUM",mSimNum);//传递SIM卡号
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }
}
