/*
 * Builds its screen in code from three intent extras: a title, a message and optional thumbnail
 * bytes. They are stacked vertically in one padded column.
 */
package com.evvirio.secretary.wxapi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a message that WeChat handed to the app: extras showmsg_title, showmsg_message and
 * showmsg_thumb_data (image bytes).
 */
public class ShowFromWXActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px. The value pads the
        // outer column and also spaces the message above and below.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra("showmsg_title"));
        layout.addView(title);

        TextView message = new TextView(this);
        message.setPadding(0, pad, 0, pad);
        message.setText(getIntent().getStringExtra("showmsg_message"));
        layout.addView(message);

        byte[] thumb = getIntent().getByteArrayExtra("showmsg_thumb_data");
        // The image view is added only when the bytes are non-empty. A null or zero-length extra
        // leaves just the two texts.
        if (thumb != null && thumb.length > 0) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
            layout.addView(image);
        }
        // The content view is set once, after every child has been added.
        setContentView(layout);
    }
}
