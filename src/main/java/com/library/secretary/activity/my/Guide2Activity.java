/*
 * Runs a four-page guide in a ViewPager with four indicator images, tv1 to tv4. The image for the
 * current page gets lunbo_t_style and the others get lunbo_t_style2. onCreate builds the four
 * fragments and gives them one shared argument bundle. It also registers this activity as the
 * button listener of the second and third fragments. Swipes update the indicators in
 * onPageSelected, while the button callbacks jump to the next page and set the same pattern
 * directly.
 */
package com.library.secretary.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.controller.adapter.FragMentAdapter;
import com.library.secretary.fragment.FragmentLunbo;
import com.library.secretary.fragment.FragmentLunbo2;
import com.library.secretary.fragment.FragmentLunbo3;
import com.library.secretary.fragment.FragmentLunbo4;

import java.util.ArrayList;
import java.util.List;

public class Guide2Activity extends CeleryBaseActivity implements
        FragmentLunbo.FOneBtnClickListener, FragmentLunbo2.FTwoBtnClickListener
, FragmentLunbo3.FThreeBtnClickListener{
    private ViewPager mViewPager;
    /**
     * Page index follows the add order in onCreate: 0 to 3 are FragmentLunbo to FragmentLunbo4,
     * matching the positions used in onPageSelected and setCurrentItem.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    public static Activity guide;
    private ImageView tv1;
    private ImageView tv2;
    private ImageView tv3;
    private ImageView tv4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);
        // Must run after setContentView so findViewById can find the indicators, and before any
        // page callback touches them.
        into();
        // Static reference to the running instance. Each new instance overwrites it, and
        // onDestroy clears it if it still points at this instance.
        guide=this;
        Intent intent=getIntent();
        String str1=intent.getStringExtra("str1");
        FragmentLunbo fragmentLunbo = new FragmentLunbo();
        FragmentLunbo2 fragmentLunbo2 = new FragmentLunbo2();
        FragmentLunbo3 fragmentLunbo3 = new FragmentLunbo3();
        FragmentLunbo4 fragmentLunbo4 = new FragmentLunbo4();
        // One Bundle instance becomes the arguments of all four fragments, so each sees the same
        // str value.
        Bundle date=new Bundle();
        // Only an str1 of exactly "1" passes "1"; any other value passes "0".
        if (str1.equals("1")){
            date.putString("str", "1");
        }else date.putString("str", "0");

        fragmentLunbo2.setfTwoBtnClickListener(this);
        fragmentLunbo3.setfThreeBtnClickListener(this);
        fragmentLunbo4.setArguments(date);
        fragmentLunbo.setArguments(date);
        fragmentLunbo2.setArguments(date);
        fragmentLunbo3.setArguments(date);
        fragmentList.add(fragmentLunbo);
        fragmentList.add(fragmentLunbo2);
        fragmentList.add(fragmentLunbo3);
        fragmentList.add(fragmentLunbo4);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        FragMentAdapter adapter = new FragMentAdapter(getSupportFragmentManager(),fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1, 2 and 3 highlight tv1, tv2, tv3 and tv4 respectively; any other
                // position leaves the indicators unchanged.
                if (position==0){
                    tv1.setBackgroundResource(R.drawable.lunbo_t_style);
                    tv2.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv3.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv4.setBackgroundResource(R.drawable.lunbo_t_style2);
                }else if (position==1){
                    tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv2.setBackgroundResource(R.drawable.lunbo_t_style);
                    tv3.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv4.setBackgroundResource(R.drawable.lunbo_t_style2);
                }else if (position==2){
                    tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv2.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv3.setBackgroundResource(R.drawable.lunbo_t_style);
                    tv4.setBackgroundResource(R.drawable.lunbo_t_style2);
                }else if (position == 3) {
                    tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv2.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv3.setBackgroundResource(R.drawable.lunbo_t_style2);
                    tv4.setBackgroundResource(R.drawable.lunbo_t_style);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    private void into(){
        tv1=(ImageView)findViewById(R.id.tv1);
        tv2=(ImageView)findViewById(R.id.tv2);
        tv3=(ImageView)findViewById(R.id.tv3);
        tv4=(ImageView)findViewById(R.id.tv4);
    }
    @Override
    protected void onDestroy() {
        if (guide == this) {
            guide = null;
        }
        super.onDestroy();
    }
    @Override
    public void onFOneBtnClick() {
        // Moves to page 1 and highlights tv2, the same state onPageSelected sets for position 1.
        mViewPager.setCurrentItem(1);
        tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv2.setBackgroundResource(R.drawable.lunbo_t_style);
        tv3.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv4.setBackgroundResource(R.drawable.lunbo_t_style2);
    }
    @Override
    public void onFTwoBtnClick() {
        // Moves to page 2 and highlights tv3, matching onPageSelected for position 2.
        mViewPager.setCurrentItem(2);
        tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv2.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv3.setBackgroundResource(R.drawable.lunbo_t_style);
        tv4.setBackgroundResource(R.drawable.lunbo_t_style2);
    }
    @Override
    public void onFThreeBtnClick() {
        // Moves to the last page, index 3, and highlights tv4.
        mViewPager.setCurrentItem(3);
        tv1.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv2.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv3.setBackgroundResource(R.drawable.lunbo_t_style2);
        tv4.setBackgroundResource(R.drawable.lunbo_t_style);
    }
}
