/*
 * Base screen for the library's activities. On create it sets status bar colors; it also provides
 * a toolbar with a custom title and action text, maps the toolbar's back arrow to onBackPressed,
 * and shows a shared error or empty-state panel chosen by a result code. Subclasses call
 * setContentView first and only then initToolbar or initEceptionLayout, because both look up views
 * by id in the content layout. mContext holds the activity itself for subclasses to use.
 */
package com.evvirio.lyqlibrary.aty;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.OSUtils;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    protected TextView tvAction;
    protected TextView navTitleText;
    protected ImageView imageAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CeleryDisplayUtils.getDisplayMetrics(this);
        mContext = this;
        // The status bar is forced to solid black only on ROMs reported as OTHER or EMUI that run
        // below Android 6.0.
        if (OSUtils.getRomType().equals(OSUtils.ROM_TYPE.OTHER) || OSUtils.getRomType().equals(OSUtils.ROM_TYPE.EMUI)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                initStatusBar(true);
            }
        }
        int color = getResources().getColor(R.color.colorPrimary);
        // The color is compared as text. -1 is the int value of opaque white (0xFFFFFFFF), so a
        // white primary color asks for dark status bar text and any other color asks for light
        // text.
        if ("-1".equals(color + "")) {
            OSUtils.setStatusBarDarkText(this, true, false);
        } else {
            OSUtils.setStatusBarDarkText(this, false, false);
        }
    }

    protected void initToolbar() {
        // Needs a content layout with R.id.toolbar holding mTitle and tvAction children; otherwise
        // the lookups return null and the calls below throw.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navTitleText = (TextView) toolbar.findViewById(R.id.mTitle);
        tvAction = (TextView) toolbar.findViewById(R.id.tvAction);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The built-in title is blanked so that only navTitleText shows a title.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        navTitleText.setTextColor(getResources().getColor(R.color.toolbar_text_color));
        tvAction.setTextColor(getResources().getColor(R.color.toolbar_text_color));
        // Registering the toolbar as the action bar makes its navigation icon send
        // android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(toolbar);
    }

    protected void startActy(Class acy) {
        startActivity(new Intent(getApplicationContext(), acy));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow acts like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 判断是否是pad
     */
    public static boolean isPad(Context context) {
        // Masks screenLayout down to its size bits: LARGE and XLARGE count as a pad, while SMALL
        // and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * true only tints the status bar black on Lollipop and newer; false lets the layout draw
     * behind a transparent status bar and navigation area.
     */
    protected void initStatusBar(boolean isSolidColor) {
        if (isSolidColor) {
            // 实色状态栏的处理
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
        } else {
            //半透明状态栏的处理
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                // These flags let content extend under the status and navigation bars and keep the
                // layout stable when the bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(option);

                // This flag is needed before setStatusBarColor has any effect on the window.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Needs exception_layout with exception_title, exception_hint and action_tv inside it, plus an
     * R.id.image view, in the content layout. Code 400 shows a network error, 500 a service error
     * and 201 no data; any other code hides the panel.
     */
    protected void initEceptionLayout(final Context context, int returnApi,BaseFragment.ActionClick actionClick) {
        final LinearLayout exceptionLayout = (LinearLayout) findViewById(R.id.exception_layout);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        TextView exceptionTitle = (TextView) exceptionLayout.findViewById(R.id.exception_title);
        TextView exceptionHint = (TextView) exceptionLayout.findViewById(R.id.exception_hint);
        TextView actionTv = (TextView) exceptionLayout.findViewById(R.id.action_tv);
        // Only the network case keeps the hint visible; the others use INVISIBLE so the panel
        // keeps its height.
        if (returnApi == 400) {
            exceptionLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.network_error);
            exceptionTitle.setText(context.getString(R.string.EXCEPTER_NETWORK_ERROR));
            exceptionHint.setVisibility(View.VISIBLE);
        } else if (returnApi == 500) {
            exceptionLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.service_error);
            exceptionTitle.setText(context.getString(R.string.EXCEPTER_SERVICE));
            exceptionHint.setVisibility(View.INVISIBLE);
        } else if (returnApi == 201) {
            exceptionLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.data_null);
            exceptionTitle.setText(context.getString(R.string.EXCEPTER_NO_DATA));
            exceptionHint.setVisibility(View.INVISIBLE);
        } else {
            exceptionLayout.setVisibility(View.GONE);
        }
        // The listener is set for every code, even when the panel is hidden, so the action text
        // always calls back to the caller.
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClick.onclick(v);
            }
        });
    }
    public interface ActionClick {
        void onclick(View v);
    }
}
