/*
 * Collects free text and hands it back to the starting activity: the back icon just finishes,
 * while the release label puts the typed text in the "EDITCONTENT" extra and then finishes.
 */
package com.library.secretary.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;

public class ReleaseCommemorativeActivity extends CeleryBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_commemorative);
        ImageView back = (ImageView) findViewById(R.id.id_back_btn_iv);
        TextView release = (TextView) findViewById(R.id.id_tv_release);
        final EditText editcontent = (EditText) findViewById(R.id.editcontent);
        // Back finishes without calling setResult, so the caller gets no EDITCONTENT extra.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("EDITCONTENT", editcontent.getText().toString());
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller receives the text
                // under that code, not under RESULT_OK.
                setResult(0, intent);
                finish();

            }
        });
    }
}
