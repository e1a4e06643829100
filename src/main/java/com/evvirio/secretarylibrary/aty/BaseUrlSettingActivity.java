/*
 * Lets a technician replace the server base URL kept in shared preferences under
 * "sp_celery_base_url", then kills the process and schedules a relaunch. init shows the current
 * address, either the stored preference or the SERVER_PATH string resource when nothing is stored.
 * It then wires the submit button. A click validates the input with ToolsUtil.isBaseUrl, asks for
 * confirmation, saves the trimmed text, sets a restart alarm and exits.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

public class BaseUrlSettingActivity extends BaseActivity {

    private EditText urlEdt;
    private TextView urlHintTv;
    private TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_url_setting);
        init();
    }

    private void init() {
        toolBarInit();
        navTitleText.setText("请求地址设置");
        urlEdt = (EditText) this.findViewById(R.id.url_edt);
        urlHintTv = (TextView) this.findViewById(R.id.url_hint_tv);
        submitTv = (TextView) this.findViewById(R.id.submit_tv);
        // An empty or missing stored value falls back to the address built into the resources, so
        // the hint always shows one.
        if (!CeleryToolsUtils.isEmpty(CelerySpUtils.getString("sp_celery_base_url"))) {
            urlHintTv.setText("当前baseUrl：" + CelerySpUtils.getString("sp_celery_base_url") + "\n本页为技术人员操作设置入口，请勿随意修改变动！");
        } else {
            urlHintTv.setText("当前baseUrl：" + CoreLibrary.AtContext.getString(R.string.SERVER_PATH) + "\n本页为技术人员操作设置入口，请勿随意修改变动！");
        }
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invalid input only shows a toast; the confirmation dialog and the save are
                // reached only for text that ToolsUtil.isBaseUrl accepts.
                if (ToolsUtil.isBaseUrl(urlEdt.getText().toString())) {
                    CeleryAlertDialog.show(mContext, "提示", "确定要更换请求地址？", new AlertDialogOnclickListener() {
                        @Override
                        public void positiveClick(int which, String input) {
                            CelerySpUtils.putString("sp_celery_base_url", urlEdt.getText().toString().trim());
                            //重启程序
                            Intent mStartActivity = BaseUrlSettingActivity.this.getPackageManager().getLaunchIntentForPackage(BaseUrlSettingActivity.this.getApplication().getPackageName());
                            int mPendingIntentId = 0;
                            // FLAG_ONE_SHOT lets the pending intent fire once; request code 0
                            // identifies it.
                            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseUrlSettingActivity.this.getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                            AlarmManager mgr = (AlarmManager) BaseUrlSettingActivity.this.getSystemService(Context.ALARM_SERVICE);
                            // The alarm is set before System.exit, because nothing in the dead
                            // process could start the app again. RTC fires one second later
                            // without waking a sleeping device.
                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                            System.exit(0);
                        }

                        @Override
                        public void negativeClick(int which, String input) {
                        }
                    });
                } else {
                    CeleryToast.showShort(mContext, "请输入正确的baseUrl地址");
                }
            }
        });
    }
}
