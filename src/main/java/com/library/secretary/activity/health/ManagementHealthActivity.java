/*
 * Lets the user choose which of seven health items to show, each backed by a ToggleButton and a
 * boolean preference read and written through SpUtil. onCreate finds the views and then
 * initToogleStatus sets each toggle to its stored value, which defaults to true when nothing is
 * stored yet. Leaving through the back image or the hardware back key runs saveShowType, which
 * writes all seven states and finishes the activity, so this screen writes the preferences only on
 * those exits. The switch-to-key pairing is not in numeric order (switch_health7 goes with
 * KEY_SLEEPS), and the same pairing must be kept in both the read and write methods.
 */
package com.library.secretary.activity.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.ToggleButton;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.utils.SpUtil;

/**
 * <p>普通类：管理健康项目</p>
 */
public class ManagementHealthActivity extends CeleryBaseActivity {
    private static final String TAG = ManagementHealthActivity.class.getSimpleName();

    private TextView title;
    private ImageView back;
    private ToggleButton switch_health1, switch_health2, switch_health3, switch_health4, switch_health5, switch_health6,
            switch_health7;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView is called, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_management_health);
        initView();
        // Must run after initView, because it uses the toggle fields that initView assigns; before
        // that they are null.
        initToogleStatus();
    }

    private void initToogleStatus(){
        // The default of true means that on a first launch, with nothing stored, every item shows
        // as switched on.
        boolean isBloodPressure = (boolean)SpUtil.get(mContext,"KEY_BLOOD_PRESSURE",true);
        boolean isBloodSugar = (boolean)SpUtil.get(mContext,"KEY_BLOOD_SUGAR",true);
        boolean isWeight = (boolean)SpUtil.get(mContext,"KEY_WEIGHT",true);
        boolean isSleep = (boolean)SpUtil.get(mContext,"KEY_SLEEPS",true);
        boolean isTiZhi = (boolean)SpUtil.get(mContext,"KEY_TIZHI",true);
        boolean isXueyang = (boolean)SpUtil.get(mContext,"KEY_XUEYANG",true);
        boolean isXinlv = (boolean)SpUtil.get(mContext,"KEY_XINLV",true);
        // Toggles are matched to keys by meaning, not by number: 7 is sleep and 4 to 6 are the
        // three keys after it, mirroring saveShowType.
        setToggleStatus(isBloodPressure,switch_health1);
        setToggleStatus(isBloodSugar,switch_health2);
        setToggleStatus(isWeight,switch_health3);
        setToggleStatus(isSleep,switch_health7);
        setToggleStatus(isTiZhi,switch_health4);
        setToggleStatus(isXueyang,switch_health5);
        setToggleStatus(isXinlv,switch_health6);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        switch_health1 = (ToggleButton)findViewById(R.id.switch_health1);
        // Each toggle starts on here, and initToogleStatus then replaces that with the stored
        // value.
        switch_health1.toggleOn();

        switch_health2 = (ToggleButton)findViewById(R.id.switch_health2);
        switch_health2.toggleOn();
        switch_health3 = (ToggleButton)findViewById(R.id.switch_health3);
        switch_health3.toggleOn();
        switch_health7 = (ToggleButton)findViewById(R.id.switch_health7);
        switch_health7.toggleOn();

        switch_health4 = (ToggleButton)findViewById(R.id.switch_health4);
        switch_health4.toggleOn();
        switch_health5 = (ToggleButton)findViewById(R.id.switch_health5);
        switch_health5.toggleOn();
        switch_health6 = (ToggleButton)findViewById(R.id.switch_health6);
        switch_health6.toggleOn();

        title.setText("管理项目");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves before closing, so the back image and the back key persist the choices in
                // the same way.
                saveShowType();
            }
        });
    }

    /**
     * Writes every toggle's current state under its key, then closes the screen; finish comes last
     * so that all seven values are stored first.
     */
    private void saveShowType(){
        SpUtil.put(mContext,"KEY_BLOOD_PRESSURE",switch_health1.isToggleOn());
        SpUtil.put(mContext,"KEY_BLOOD_SUGAR",switch_health2.isToggleOn());
        SpUtil.put(mContext,"KEY_WEIGHT",switch_health3.isToggleOn());
        SpUtil.put(mContext,"KEY_SLEEPS",switch_health7.isToggleOn());
        SpUtil.put(mContext,"KEY_TIZHI",switch_health4.isToggleOn());
        SpUtil.put(mContext,"KEY_XUEYANG",switch_health5.isToggleOn());
        SpUtil.put(mContext,"KEY_XINLV",switch_health6.isToggleOn());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through saveShowType's
        // finish; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveShowType();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * toogle 开关状态
     * @param b
     * @param toggleButton
     */
    public void setToggleStatus(boolean b, ToggleButton toggleButton){
        // Switches the given button to match the flag; true calls toggleOn and false calls
        // toggleOff.
        if(b){
            toggleButton.toggleOn();
        }else {
            toggleButton.toggleOff();
        }
    }
}
