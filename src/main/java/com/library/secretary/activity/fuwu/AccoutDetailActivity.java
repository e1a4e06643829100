/*
 * Shows a member's account entries one month at a time in two tabs, paid (HadPayAccoutFragment)
 * and awaiting payment (WaitPayFragment), inside account_container_fl. The member key, and which
 * tab opens first, come from the launching Intent. initData builds a list of month strings and
 * opens the chosen tab on the newest month. The arrow buttons step through that list and push the
 * new month, as milliseconds, to the registered OnDateClickListener. Tab clicks replace the
 * fragment and hand it the month and member as arguments, while two boolean flags track the
 * selected tab and drive the colors in updateTab.
 */
package com.library.secretary.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.fragment.HadPayAccoutFragment;
import com.library.secretary.fragment.WaitPayFragment;
import com.library.secretary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AccoutDetailActivity extends CeleryBaseActivity implements  View.OnClickListener {


    private TextView mHadPayTv, mWaitPayTv;
    private ImageButton leftBtn, rightBtn;
    private RelativeLayout mHadPayRl, mNoPayRl;
    private TextView mTime;
    private FrameLayout mContainer;
    private View mLeftLine, mRightLine;

    //默认选中已收款
    private boolean isSelectLeftTab = true;

    //是否选中未收款
    private boolean isSelectRightTab = false;
    /**
     * Member key passed to each fragment; it is -1 when the Intent lacks the extra.
     */
    private int mSelectPkMember;
    private static final String TAG = AccoutDetailActivity.class.getSimpleName();

    /**
     * Month strings in "yyyy-MM" form, oldest first, and currentSelectTime is the index of the one
     * on screen.
     */
    private List<String> mTimeList;
    private int currentSelectTime;
    private Context mContext;

    /**
     * 是否未收默认显示
     */
    private boolean mIsWaitPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mSelectPkMember = intent.getIntExtra("KEY_SERVICE_ACCOUNT_PKMEMBER", -1);
            mIsWaitPay = intent.getBooleanExtra("KEY_SERVICE_ACCOUNT_IS_WAITPAY", false);
        }

        setContentView(R.layout.activity_accout_detail);
        mContext = this;
        // The fragment manager must be set before initData, because initData already calls
        // replaceFragment.
        sfm = getSupportFragmentManager();
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccoutDetailActivity.this.finish();
            }
        });
        leftBtn = (ImageButton) findViewById(R.id.left_ib);
        leftBtn.setOnClickListener(this);
        rightBtn = (ImageButton) findViewById(R.id.right_ib);
        rightBtn.setOnClickListener(this);
        mTime = (TextView) findViewById(R.id.time_tv);

        mHadPayRl = (RelativeLayout) findViewById(R.id.had_pay_rl);
        mHadPayRl.setOnClickListener(this);
        mNoPayRl = (RelativeLayout) findViewById(R.id.no_pay_rl);
        mNoPayRl.setOnClickListener(this);

        mContainer = (FrameLayout) findViewById(R.id.account_container_fl);

        mHadPayTv = (TextView) findViewById(R.id.had_pay_money);
        mWaitPayTv = (TextView) findViewById(R.id.wait_pay_money);

        mLeftLine = findViewById(R.id.left_bottom_line);
        mRightLine = findViewById(R.id.right_bottom_line);

    }

    private void initData() {

        DateUtil.getStrByMills(System.currentTimeMillis(), "yyyy-MM");
        //获取当前年月
        int currentYear;
        int currentMonth;

        // The list takes last year's months from the current month number through 12, then this
        // year's months 1 through the current month, so it always holds 13 entries with the same
        // month number at both ends. For example, current month 3 gives last year's 03..12 (10
        // entries) and this year's 01..03 (3 entries).
        mTimeList = new ArrayList<>();
        long currentTimeMills = System.currentTimeMillis();
        currentYear = DateUtil.getYearNumByMills(currentTimeMills);
        currentMonth = DateUtil.getMonthNumByMills(currentTimeMills);
        //将上一年加入List
        for (int i = currentMonth; i <= 12; i++) {
            // Months below 10 get a leading zero, so each string matches the "yyyy-MM" pattern
            // used to parse it back into milliseconds.
            if (i < 10) {
                mTimeList.add((currentYear - 1) + "-0" + i);
            } else {
                mTimeList.add((currentYear - 1) + "-" + i);
            }
        }

        //将本年加入List
        for (int i = 1; i <= currentMonth; i++) {
            if (i < 10) {
                mTimeList.add((currentYear) + "-0" + i);
            } else {
                mTimeList.add((currentYear) + "-" + i);
            }
        }

        //当前选中具体的年月
        currentSelectTime = mTimeList.size() - 1;

        // The screen starts on the last entry, the current month, which is why the right arrow is
        // disabled below.
        mTime.setText(mTimeList.get(currentSelectTime));

        long currentSelectMills = DateUtil.getMillsByTimeStr(mTimeList.get(currentSelectTime), "yyyy-MM");
        //默认显示已收款
        if(!mIsWaitPay){
            replaceFragment(R.id.account_container_fl, new HadPayAccoutFragment(), currentSelectMills, mSelectPkMember, HadPayAccoutFragment.class.getSimpleName());
            updateTab();
        }else{
            long currentMills = DateUtil.getMillsByTimeStr(mTimeList.get(currentSelectTime), "yyyy-MM");
            replaceFragment(R.id.account_container_fl, new WaitPayFragment(),currentMills,mSelectPkMember,WaitPayFragment.class.getSimpleName());
            isSelectRightTab = true;
            isSelectLeftTab = false;
            updateTab();
        }
        if (mTimeList.size() == 1) {
            leftBtn.setEnabled(false);
        }
        // At the newest month there is nothing further to the right.
        rightBtn.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_ib) {
                // Moving left from the newest month re-enables the right arrow, and reaching index
                // 0 disables the left arrow. The below-zero check returns before the index is used
                // to read the list.
                if (currentSelectTime == mTimeList.size() - 1) {
                    rightBtn.setEnabled(true);
                }
                currentSelectTime--;

                if (currentSelectTime < 0) {
                    leftBtn.setEnabled(false);
                    return;
                }
                if (currentSelectTime == 0) {
                    leftBtn.setEnabled(false);
                }
                Log.d(TAG, "left_ib:==currentSelectTime==" + currentSelectTime);
                mTime.setText(mTimeList.get(currentSelectTime));

                // The month is parsed back from the label text rather than from mTimeList, so both
                // must stay in "yyyy-MM" form.
                long currentSelectMills = DateUtil.getMillsByTimeStr(mTime.getText().toString().trim(), "yyyy-MM");

                // Only the registered listener learns of the new month and the fragment is not
                // replaced, so setOnDateClickListener must have been called before an arrow is
                // pressed.
                mListener.onDateChanged(currentSelectMills);
        } else if (id == R.id.right_ib) {
                // This mirrors the left arrow: leaving index 0 re-enables the left arrow, and
                // reaching the last index disables the right one.
                if (currentSelectTime == 0) {
                    leftBtn.setEnabled(true);
                }
                currentSelectTime++;
                if (currentSelectTime >= mTimeList.size()) {
                    rightBtn.setEnabled(false);
                    return;
                }
                if (currentSelectTime == mTimeList.size() - 1) {
                    rightBtn.setEnabled(false);
                }
                Log.d(TAG, "right_ib:==currentSelectTime==" + currentSelectTime);
                mTime.setText(mTimeList.get(currentSelectTime));

                long currentSelectMills2 = DateUtil.getMillsByTimeStr(mTime.getText().toString().trim(), "yyyy-MM");

                mListener.onDateChanged(currentSelectMills2);
        } else if (id == R.id.had_pay_rl) {
                // Clicking the tab that is already shown does nothing, so its fragment is not
                // rebuilt.
                if (isSelectLeftTab)
                    return;
                // The new fragment starts on the month currently selected by the arrows, passed
                // through its arguments.
                long currentMills = DateUtil.getMillsByTimeStr(mTimeList.get(currentSelectTime), "yyyy-MM");
                replaceFragment(R.id.account_container_fl, new HadPayAccoutFragment(), currentMills, mSelectPkMember, HadPayAccoutFragment.class.getSimpleName());
                isSelectLeftTab = true;
                isSelectRightTab = false;
                updateTab();
        } else if (id == R.id.no_pay_rl) {
                if (isSelectRightTab)
                    return;
                long currentMills2 = DateUtil.getMillsByTimeStr(mTimeList.get(currentSelectTime), "yyyy-MM");
                replaceFragment(R.id.account_container_fl, new WaitPayFragment(), currentMills2, mSelectPkMember, WaitPayFragment.class.getSimpleName());
                isSelectRightTab = true;
                isSelectLeftTab = false;
                updateTab();
        }
    }

    /**
     * Colors each tab label and its underline: login_back for the selected tab, resultdatecolor
     * and resultlinecolor for the other.
     */
    public void updateTab() {
        if (isSelectLeftTab) {
            mHadPayTv.setTextColor(getResources().getColor(R.color.login_back));
            mLeftLine.setBackgroundColor(getResources().getColor(R.color.login_back));

        } else {
            mHadPayTv.setTextColor(getResources().getColor(R.color.resultdatecolor));
            mLeftLine.setBackgroundColor(getResources().getColor(R.color.resultlinecolor));
        }
        if (isSelectRightTab) {
            mWaitPayTv.setTextColor(getResources().getColor(R.color.login_back));
            mRightLine.setBackgroundColor(getResources().getColor(R.color.login_back));

        } else {
            mWaitPayTv.setTextColor(getResources().getColor(R.color.resultdatecolor));
            mRightLine.setBackgroundColor(getResources().getColor(R.color.resultlinecolor));
        }
    }

    //替换Fragment
    private FragmentManager sfm;

    /**
     * Builds a fresh arguments Bundle with the month milliseconds and the member key and attaches
     * it before the transaction. It then replaces whatever fragment is in the container and tags
     * the new one with the given name. Inside this method, the TAG parameter shadows the class's
     * log tag.
     */
    public void replaceFragment(int fl, Fragment mFragment, long date, int pkMember, String TAG) {
        FragmentTransaction mInstance = sfm.beginTransaction();
        //重新设置数据
        Bundle bundle = new Bundle();
        if(bundle != null){
            bundle.putLong("KEY_SERVICE_ACCOUNT_DATE", date);
            bundle.putInt("KEY_SERVICE_ACCOUNT_PKMEMBER", pkMember);

        }
        mFragment.setArguments(bundle);
        mInstance.replace(fl, mFragment, TAG);
        mInstance.commit();
    }


    /**
     * Set from outside through setOnDateClickListener; both arrow handlers call it directly.
     */
    private OnDateClickListener mListener;

    /**
     * 回调接口定义
     */
    public interface OnDateClickListener {
        /**
         * Receives the selected month as the milliseconds that DateUtil.getMillsByTimeStr parses
         * from its "yyyy-MM" label.
         */
        void onDateChanged(long date);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.mListener = listener;
    }

}
