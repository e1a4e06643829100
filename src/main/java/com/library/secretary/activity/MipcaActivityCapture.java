/*
 * Scans a QR code with QrScanCamera and passes the decoded text to a follow-up screen chosen by
 * the "type" extra. The camera is opened in onResume and closed in onPause, so it runs only while
 * this screen is in the foreground. onDecoded opens the device-adding screen for type 100, the
 * barcode input screen for 101 and the manual input screen for anything else, then finishes.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.SmartHelp.SmartInputBarcodeActivity;
import com.library.secretary.activity.assistant.ManualInputActivity;

import camera.QrScanCamera;

/**
 * 扫描设备二维码：type 100 小壹平板，101 智护，其他为小壹助手；扫到后进入对应的绑定页
 */
public class MipcaActivityCapture extends CeleryBaseActivity implements QrScanCamera.Callback {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // A missing extra gives -1, which falls into the manual input branch of onDecoded.
        type = getIntent().getIntExtra("type", -1);
        ((TextView) findViewById(R.id.title)).setText("扫一扫");
        findViewById(R.id.imageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        QrScanCamera.open(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QrScanCamera.close();
    }

    @Override
    public void onDecoded(String text) {
        Intent intent;
        if (type == 100) {
            intent = new Intent(this, AddOldManActivity.class);
            intent.putExtra("deviceId", text);
        } else if (type == 101) {
            intent = new Intent(this, SmartInputBarcodeActivity.class);
            intent.putExtra("resultString", text);
        } else {
            intent = new Intent(this, ManualInputActivity.class);
            intent.putExtra("resultString", text);
        }
        startActivity(intent);
        // Finishing here removes the scanner from the back stack once a code has been handled.
        finish();
    }
}
