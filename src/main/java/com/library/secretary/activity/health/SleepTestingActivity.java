/*
 * Shows one sleep page per day in a ViewPager, with a date label that tracks the page being shown.
 * onCreate sets the label to DateUtil.getThisTime(), reads the member id and SleepBean from the
 * intent, and fills the page list with 365 SleepFragments on a worker thread. When that is done, a
 * message to the main-thread handler sets the adapter, opens the last page and wires the arrow
 * buttons. Swipes reach onPageSelected, which moves the date one day back or forward and updates
 * preItem. Arrow taps step the label with getDateJJ and then move the pager. Dates are
 * year-month-day strings split on "-", and pages can read the member id and the shown date back
 * through getPkMember and getDate.
 */
package com.library.secretary.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.controller.adapter.FragMentAdapter;
import com.library.secretary.entity.SleepBean;
import com.library.secretary.fragment.sleep.SleepFragment;
import com.library.secretary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepTestingActivity extends CeleryBaseActivity implements View.OnClickListener {
    private ImageView back;
    private RelativeLayout tv_btn_left, tv_btn_right, rl_zanwu, rl_date_sleep;
    private TextView tv_date_sleep;
    private TextView title;
    private TextView textview_left;
    private TextView textview_right;
    private String currentDate;
    /**
     * Index of the page whose date the label shows; it is set to the last page once the adapter is
     * in place.
     */
    private int preItem = 0;
    /**
     * Static, so one value is shared by every instance and is replaced each time onCreate reads an
     * intent.
     */
    private static SleepBean sleepBean;

    // 当前查询人id
    private int currentPkMember;
    /**
     * Filled on the worker thread, but the handler reads it only after the message that follows
     * the last add.
     */
    private List<Fragment> list = new ArrayList<>();


    /**
     * Created during construction on the main thread, so this callback runs there; it is the only
     * place the adapter and the arrow listeners are set up.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The arrows are wired only here, after the pages exist, so a tap cannot move a pager
            // that has no adapter.
            tv_btn_left.setOnClickListener(SleepTestingActivity.this);
            tv_btn_right.setOnClickListener(SleepTestingActivity.this);
            adapter = new FragMentAdapter(getSupportFragmentManager(), list);
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(0);
            // Opens on the newest page, which matches the starting label; lower indexes are
            // earlier days.
            mViewPager.setCurrentItem(list.size() - 1);
            preItem = list.size() - 1;
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the date by exactly one day for each selection, whatever the distance
                    // between position and preItem.
                    if (position < preItem) {
                        setDateJ(position);
                        if (position == 0) {
                            // On the first page the left arrow switches to the plain left_but
                            // image.
                            textview_left.setBackgroundDrawable(getResources().getDrawable(R.mipmap.left_but));
                        }
                    } else if (position > preItem) {
                        setDateJia(position);
                    }

                }
            });
            // Returning false only lets Handler carry on to its own handleMessage.
            return false;
        }
    });

    private ViewPager mViewPager;
    private FragMentAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sleep_testing2);

        rl_zanwu = (RelativeLayout) findViewById(R.id.rl_zanwu);
        rl_date_sleep = (RelativeLayout) findViewById(R.id.rl_date_sleep);
        mViewPager = (ViewPager) findViewById(R.id.frameLayout_sleep);
        tv_date_sleep = (TextView) findViewById(R.id.tv_date_sleep);
        title = (TextView) findViewById(R.id.title);
        textview_left = (TextView) findViewById(R.id.textview_left);
        textview_right = (TextView) findViewById(R.id.textview_right);

        title.setText(getString(R.string.sleep));
        tv_date_sleep.setText(DateUtil.getThisTime());
        // currentDate is the value that setDateJ and setDateJia step from; it must hold year,
        // month and day separated by "-".
        currentDate = tv_date_sleep.getText().toString();

        back = (ImageView) findViewById(R.id.imageback);

        tv_btn_left = (RelativeLayout) findViewById(R.id.tv_btn_left);
        tv_btn_right = (RelativeLayout) findViewById(R.id.tv_btn_right);
        // The right arrow starts with the right_but image because the first page shown is the last
        // one.
        textview_right.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_but));
        back.setOnClickListener(this);


        Intent intent = getIntent();
        if (null != intent) {
            // -1 when the extra is missing, which getPkMember then returns as "-1".
            currentPkMember = intent.getIntExtra("CurrentPkMember", -1);
            sleepBean = (SleepBean) intent.getSerializableExtra("SleepBean");

            // 在后台线程创建一年的页面，完成后交给主线程设置适配器
            new Thread(new Runnable() {
                public void run() {
                    Looper.prepare();
                    // 365 pages, so the pager covers the 365 days that end on the starting date.
                    for (int i = 0; i < 365; i++) {
                        SleepFragment fragment = new SleepFragment();
                        list.add(fragment);
                    }
                    Message msg = new Message();
                    // Only the arrival of the message matters; its contents are never read.
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Steps the date back one day using a month-length table that gives February 28 or 29 days by
     * leap year. For example, 2024-03-01 becomes 2024-02-29, and 2024-01-01 becomes 2023-12-31.
     */
    private void setDateJ(int position) {
        String[] strarray = currentDate.split("-");
        String day = strarray[2];
        String month = strarray[1];
        String year = strarray[0];
        int dayInt = Integer.parseInt(day);
        int monthInt = Integer.parseInt(month);
        int yearInt = Integer.parseInt(year);

        // Leaving the last page sets the right arrow back to its sleep_right_style drawable.
        if (preItem == list.size() - 1) {
            textview_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.sleep_right_style));
        }
        // preItem is updated before the date changes, so the next selection compares against this
        // page.
        preItem = position;

        if (monthInt > 1) {
            if (dayInt > 1) {//直接减一就可以
                tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt - 1));
            } else {//月份减掉一个
                int pm = monthInt - 1;
                if (pm == 1 || pm == 3 || pm == 5
                        || pm == 7 || pm == 8 || pm == 10
                        || pm == 12) {//31天的月份
                    tv_date_sleep.setText(dateFormat(yearInt, pm, 31));
                } else if (pm == 2) {
                    // Leap-year rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
                    tv_date_sleep.setText(dateFormat(yearInt, pm, ((yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0) ? 29 : 28));
                } else {
                    tv_date_sleep.setText(dateFormat(yearInt, pm, 30));
                }
            }
        } else {//月份等于1
            if (dayInt > 1) {//直接日期减一就可以
                tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt - 1));
            } else {
                int py = yearInt - 1;
                // Built directly; for 2024-01-01 this gives "2023-12-31".
                String format = py + "-12-31";
                tv_date_sleep.setText(format);
            }
        }
        currentDate = tv_date_sleep.getText().toString();
    }

    /**
     * Steps the date forward one day: 2024-02-28 becomes 2024-02-29, 2023-02-28 becomes
     * 2023-03-01, and 2024-12-31 becomes 2025-01-01. It also sets the left arrow's style when
     * leaving page 0 and the right arrow's image when reaching the last page.
     */
    private void setDateJia(int position) {
        String[] strarray = currentDate.split("-");
        String day = strarray[2];
        String month = strarray[1];
        String year = strarray[0];
        int dayInt = Integer.parseInt(day);
        int monthInt = Integer.parseInt(month);
        int yearInt = Integer.parseInt(year);

        if (preItem == 0) {
            textview_left.setBackgroundDrawable(getResources().getDrawable(R.drawable.sleep_lift_style));
        }
        preItem = position;
        // Length of the current month, used to decide whether the day rolls over into the next
        // month.
        int currentDay = 0;
        if (monthInt == 1 || monthInt == 3 || monthInt == 5
                || monthInt == 7 || monthInt == 8 || monthInt == 10
                || monthInt == 12) {//31天的月份
            currentDay = 31;
        } else if (monthInt == 2) {
            currentDay = ((yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0) ? 29 : 28;
        } else {
            currentDay = 30;
        }

        // Only December rolls over into a new year; every other month moves to the next month's
        // first day.
        if (monthInt < 12) {
            if (dayInt < currentDay) {//直接加一就可以
                tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt + 1));
            } else {
                tv_date_sleep.setText(dateFormat(yearInt, monthInt + 1, 1));
            }
        } else {
            if (dayInt < currentDay) {//直接加一就可以
                tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt + 1));
            } else {
                tv_date_sleep.setText(dateFormat(yearInt + 1, 1, 1));
            }
        }
        currentDate = tv_date_sleep.getText().toString();
        // On the newest page the right arrow goes back to its right_but image.
        if (position == list.size() - 1) {
            textview_right.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_but));
        }
    }

    /**
     * Zero-pads month and day to two digits and leaves the year as it is: (2024, 3, 5) gives
     * "2024-03-05" and (2024, 11, 30) gives "2024-11-30".
     */
    private String dateFormat(int year, int month, int day) {
        String pm = "";
        if (month < 10) {
            if (day < 10) {
                pm = year + "-0" + month + "-0" + day;
            } else {
                pm = year + "-0" + month + "-" + day;
            }
        } else {
            if (day < 10) {
                pm = year + "-" + month + "-0" + day;
            } else {
                pm = year + "-" + month + "-" + day;
            }
        }
        return pm;
    }

    /**
     * Steps the label one day back for the left arrow and one day forward otherwise, using the
     * same arithmetic as setDateJ and setDateJia. It stores only the old date in currentDate, so
     * when the pager then fires onPageSelected, that method steps from the same starting value and
     * writes the same new date.
     */
    private void getDateJJ(int checkedId) {
        currentDate = tv_date_sleep.getText().toString();
        String[] strarray = currentDate.split("-");
        String day = strarray[2];
        String month = strarray[1];
        String year = strarray[0];
        int dayInt = Integer.parseInt(day);
        int monthInt = Integer.parseInt(month);
        int yearInt = Integer.parseInt(year);
        if (checkedId == R.id.tv_btn_left) {
            if (monthInt > 1) {
                if (dayInt > 1) {//直接减一就可以
                    tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt - 1));
                } else {//月份减掉一个
                    int pm = monthInt - 1;
                    if (pm == 1 || pm == 3 || pm == 5
                            || pm == 7 || pm == 8 || pm == 10
                            || pm == 12) {//31天的月份
                        tv_date_sleep.setText(dateFormat(yearInt, pm, 31));
                    } else if (pm == 2) {
                        tv_date_sleep.setText(dateFormat(yearInt, pm, ((yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0) ? 29 : 28));
                    } else {
                        tv_date_sleep.setText(dateFormat(yearInt, pm, 30));
                    }
                }
            } else {//月份等于1
                if (dayInt > 1) {//直接日期减一就可以
                    tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt - 1));
                } else {//年份减一，日期为12月31日
                    int py = yearInt - 1;
                    // For example 2024-01-01 becomes 2023-12-31.
                    tv_date_sleep.setText(dateFormat(py, 12, 31));
                }
            }
        } else {
            int currentDay = 0;
            if (monthInt == 1 || monthInt == 3 || monthInt == 5
                    || monthInt == 7 || monthInt == 8 || monthInt == 10
                    || monthInt == 12) {//31天的月份
                currentDay = 31;
            } else if (monthInt == 2) {
                currentDay = ((yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0) ? 29 : 28;
            } else {
                currentDay = 30;
            }

            if (monthInt < 12) {
                if (dayInt < currentDay) {//直接加一就可以
                    tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt + 1));
                } else {
                    tv_date_sleep.setText(dateFormat(yearInt, monthInt + 1, 1));
                }
            } else {
                if (dayInt < currentDay) {//直接加一就可以
                    tv_date_sleep.setText(dateFormat(yearInt, monthInt, dayInt + 1));
                } else {
                    tv_date_sleep.setText(dateFormat(yearInt + 1, 1, 1));
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each arrow sets the other arrow's style first, since moving one way means the page can
        // move back the other way.
        int checkedId = v.getId();
        if (checkedId == R.id.tv_btn_left) {
            textview_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.sleep_right_style));
            // Steps back only when an earlier page exists; on page 0 just the left arrow image is
            // set.
            if (preItem > 0) {
                getDateJJ(checkedId);
                mViewPager.setCurrentItem(preItem - 1, true);
                // onPageSelected runs when setCurrentItem changes the page and updates preItem, so
                // this check sees the new page.
                if (preItem == 0) {
                    textview_left.setBackgroundDrawable(getResources().getDrawable(R.mipmap.left_but));
                }
            } else {
                // 第一页
                textview_left.setBackgroundDrawable(getResources().getDrawable(R.mipmap.left_but));
            }
        } else if (checkedId == R.id.tv_btn_right) {
            textview_left.setBackgroundDrawable(getResources().getDrawable(R.drawable.sleep_lift_style));
            // Steps forward only when a later page exists; otherwise the newest page is already
            // showing.
            if (preItem < list.size() - 1) {
                getDateJJ(checkedId);
                mViewPager.setCurrentItem(preItem + 1, true);
                if (preItem == list.size() - 1) {
                    textview_right.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_but));
                }
            } else {
                textview_right.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_but));
            }
        } else if (checkedId == R.id.imageback) {
            finish();
        }
    }

    //当前护管人的id
    public String getPkMember() {
        // Returns the id read from the intent as text, or "-1" if the extra was missing.
        return currentPkMember + "";
    }

    public String getDate() {
        // Reads the label, so the result follows every step made by swipes or arrows.
        return tv_date_sleep.getText().toString();
    }

}
