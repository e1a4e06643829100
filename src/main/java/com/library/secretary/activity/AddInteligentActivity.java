/*
 * Shows the device-activation screen, picks its text and second button from the "position" extra,
 * and starts either a camera scan or manual barcode entry. Both paths first check a stored
 * HAS_FamilyArchives flag read through CelerySpUtils; when it is false the user gets the
 * add-member dialog instead of the next screen. The scan path also needs the camera permission.
 * The position read in onCreate is kept in a field so scanImmediately can pass a matching type to
 * the capture screen.
 */
package com.library.secretary.activity;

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
import com.library.secretary.activity.SmartHelp.SmartInputBarcodeActivity;
import com.library.secretary.widget.AddMemberDialog;

public class AddInteligentActivity extends CeleryBaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_inteligent);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves position at 0, which takes neither branch below, so
            // the default title stays and the layout's own visibility applies.
            position = intent.getIntExtra("position", 0);
        }
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("添加设备");
        ImageView back = (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button btnDev = (Button) findViewById(R.id.btn_dev);
        TextView textviewQueren = (TextView) findViewById(R.id.textview_queren);
        TextView textviewSaoMiao = (TextView) findViewById(R.id.textview_saomiao);

        Button btnDev2 = (Button) findViewById(R.id.btn_dev_2);

        // Position 2 shows both hint texts with their layout text and reveals the manual-entry
        // button. Position 1 shows the hints with the pad-specific strings but leaves btn_dev_2 as
        // the layout has it.
        if (position == 2) {
            title.setText("设备激活");
            textviewQueren.setVisibility(View.VISIBLE);
            textviewSaoMiao.setVisibility(View.VISIBLE);
            btnDev2.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            title.setText("设备激活");
            textviewQueren.setVisibility(View.VISIBLE);
            textviewQueren.setText(R.string.querenkaijipad);
            textviewSaoMiao.setVisibility(View.VISIBLE);
            textviewSaoMiao.setText(R.string.scanpad);
        }

        btnDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasPermission = (ContextCompat.checkSelfPermission(AddInteligentActivity.this, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED);
                if (hasPermission) {
                    scanImmediately();
                } else {
                    // Uses request code 1; on this path the tap only asks for the permission and
                    // does not start a scan.
                    ActivityCompat.requestPermissions(AddInteligentActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
                }
            }
        });
        btnDev2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                manuleInput();
            }
        });
    }

    private void manuleInput() {
        if (CelerySpUtils.getBoolen("HAS_FamilyArchives")) {
            Intent intent = new Intent(AddInteligentActivity.this, SmartInputBarcodeActivity.class);
            startActivity(intent);
        } else {
            showAddMemberDialog();
        }
    }

    private int position;

    private void scanImmediately() {
        if (CelerySpUtils.getBoolen("HAS_FamilyArchives")) {
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            // Only position 1 sends type 100; positions 0 and 2 both send 101.
            if (position == 1) {
                intent.putExtra("type", 100);
            } else {
                intent.putExtra("type", 101);
            }
            startActivity(intent);
        } else {
            showAddMemberDialog();
        }
    }

    public void showAddMemberDialog() {
        AddMemberDialog dialog = new AddMemberDialog(this);
        dialog.showDialog();
    }
}
