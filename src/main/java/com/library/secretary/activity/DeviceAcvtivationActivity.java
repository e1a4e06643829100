/*
 * Device activation screen with two routes: camera scan and manual entry. Both depend on the
 * stored HAS_FamilyArchives flag; when it is false, either button opens AddMemberDialog instead.
 * The scan route first asks for the camera permission with request code 1 and continues in
 * onRequestPermissionsResult only if it is granted.
 */
package com.library.secretary.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.R;
import com.library.secretary.activity.assistant.ManualInputActivity;
import com.library.secretary.widget.AddMemberDialog;

public class DeviceAcvtivationActivity extends CeleryBaseActivity {
    private Button btn_dev;
    private Button btn_dev_2;
    private TextView title;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_acvtivation);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("设备激活");
        btn_dev = (Button) findViewById(R.id.btn_dev);
        btn_dev_2 = (Button) findViewById(R.id.btn_dev_2);
        btn_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(DeviceAcvtivationActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is matched in onRequestPermissionsResult; a denial leaves the
                    // screen as it is.
                    ActivityCompat.requestPermissions(DeviceAcvtivationActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    scanImmediately();
                }
            }
        });
        btn_dev_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manuleInput();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since the camera is the only permission asked for. An
        // empty result array, as from a cancelled request, does nothing.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanImmediately();
        }
    }

    /** 手动录入  */
    private void manuleInput() {
        // Manual entry needs a family archive; without one the user is asked to add a member
        // first.
        if (CelerySpUtils.getBoolen("HAS_FamilyArchives")) {
            startActivity(new Intent(DeviceAcvtivationActivity.this, ManualInputActivity.class));
        } else {
            showAddMemberDialog();
        }
    }
    /** 立即扫描  */
    private void scanImmediately() {
        if (CelerySpUtils.getBoolen("HAS_FamilyArchives")) {
            Intent intent = new Intent(this,MipcaActivityCapture.class);
            startActivity(intent);
        } else {
            showAddMemberDialog();
        }
    }

    /**
     * 展示添加成员的弹窗
     */
    public void showAddMemberDialog() {
        new AddMemberDialog(DeviceAcvtivationActivity.this).showDialog();
    }
}
