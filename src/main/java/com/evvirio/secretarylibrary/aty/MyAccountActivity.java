/*
 * Shows a member's accounts in two parts: a clip pager of members at the top, and tabs of
 * MyAccountFragment pages below. onCreate injects the presenter, binds views and runs init. init
 * connects the member pager and asks the presenter for the members of the organization saved under
 * "pkOrganization". onCreate then builds the tabs: three when the package name is
 * "com.evvirio.sdmzapp" is false, two when it is true. backData fills the member pager and passes
 * the first member's pool key to the tab fragments. Choosing another member page passes that
 * member's key instead. The same package check picks the matching initMemberAccount variant each
 * time.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.adapter.MyAccountActivityAdapter;
import com.evvirio.secretarylibrary.adapter.MyAccountActivityPagerAdpter;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyAccount;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.fragment.MyAccountFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountActivityPresenter;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;
import com.evvirio.secretarylibrary.views.ClipViewPager;
import com.evvirio.secretarylibrary.views.ScalePageTransformer;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAccountActivity extends BaseActivity implements MyAccountActivityContract.View {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Set by the Dagger component at the start of onCreate, before init calls getData on it.
     */
    @Inject
    MyAccountActivityPresenter myAccountActivityPresenter;

    MyAccountActivityAdapter adapter;
    List<MyAccount.ListBean> list = new ArrayList<>();

    /**
     * Never reassigned; backData clears and refills it, and the member pager adapter is built over
     * this same list.
     */
    List<MemberByPersonal> memberByPersonalList = new ArrayList<>();

    @BindView(R2.id.cViewPager)
    ClipViewPager cViewPager;
    @BindView(R2.id.container_rl)
    RelativeLayout containerRl;
    /**
     * The member whose pool key the tab fragments currently hold; it is set by initMemberAccount
     * and initMemberAccount2.
     */
    MemberByPersonal memberByPersonal = null;
    MyAccountActivityPagerAdpter pagerAdpter;

    /**
     * fragment2 is created only on the three-tab path; the two-tab path leaves it null.
     */
    private MyAccountFragment fragment1, fragment2, fragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();

        // The fragments are created here, after init returns; initMemberAccount and
        // initMemberAccount2 write into them and depend on this step having run.
        if (getPackageName().equals("com.evvirio.sdmzapp")) {
            initViewPager2();
        } else {
            initViewPager();
        }
    }

    //初始化ViewPager的方法
    private void initViewPager() {
        // Titles pair by index with the fragments added below, and Find_tab_Adapter receives both,
        // so the two arrays must have the same length and order.
        String[] stringArray = {"养老账户", "基金账户", "现金消费"};
        //ViewPager的fragment集合
        ArrayList<Fragment> fragments;
        //获取到TableLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
//设置TabMode和TabGravity
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
//对tablayout进行预加载
        for (String string : stringArray) {
            tabLayout.addTab(tabLayout.newTab().setText(string));
        }
//获取到ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
//建立ViewPager的fragment集合
        fragments = new ArrayList<>();
        // Each fragment is given the account kind string it shows, and fragment1 to fragment3 map
        // to tabs 0 to 2.
        fragment1 = new MyAccountFragment("Government");
        fragment2 = new MyAccountFragment("Fund");
        fragment3 = new MyAccountFragment("Common");
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
//设置ViewPager的适配器

        viewPager.setAdapter(new Find_tab_Adapter(getSupportFragmentManager(), fragments, stringArray));
//将TabLayout与ViewPager绑定在一起
        tabLayout.setupWithViewPager(viewPager);
        //设置下划线宽度
        TabLayoutIndicator.setIndicator(MyAccountActivity.this, tabLayout, 10, 10);
    }

    private void initViewPager2() {
        // A two-tab layout with no fund tab: only fragment1 and fragment3 exist, and fragment3
        // uses "PubCommon" instead of "Common".
        String[] stringArray = {"养老账户", "现金消费"};
        //ViewPager的fragment集合
        ArrayList<Fragment> fragments;
        //获取到TableLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
//设置TabMode和TabGravity
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
//对tablayout进行预加载
        for (String string : stringArray) {
            tabLayout.addTab(tabLayout.newTab().setText(string));
        }
//获取到ViewPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
//建立ViewPager的fragment集合
        fragments = new ArrayList<>();
        fragment1 = new MyAccountFragment("Government");
        fragment3 = new MyAccountFragment("PubCommon");
        fragments.add(fragment1);
        fragments.add(fragment3);
//设置ViewPager的适配器

        viewPager.setAdapter(new Find_tab_Adapter(getSupportFragmentManager(), fragments, stringArray));
//将TabLayout与ViewPager绑定在一起
        tabLayout.setupWithViewPager(viewPager);
        //设置下划线宽度
        TabLayoutIndicator.setIndicator(MyAccountActivity.this, tabLayout, 10, 10);
    }

    private void init() {
        navTitleText.setText("我的账户");

        // Touches anywhere in the container are forwarded to the clip pager, so swipes outside the
        // pager's own bounds still move it.
        containerRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return cViewPager.dispatchTouchEvent(event);
            }
        });
        // The first argument asks ViewPager to draw pages in reverse order while the transformer
        // scales them.
        cViewPager.setPageTransformer(true, new ScalePageTransformer());
        cViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The package check must match the one in onCreate, because initMemberAccount also
                // writes fragment2, which the two-tab path never creates.
                if (getPackageName().equals("com.evvirio.sdmzapp")) {
                    initMemberAccount2(position);
                } else {
                    initMemberAccount(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dialog is closed in backData or backMemberAccount, whichever callback runs.
        LoadingDialog.show(mContext, "正在加载...");
        // The organization key is read from shared preferences and sent to the presenter, which
        // answers through backData.
        myAccountActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));
    }

    private void initMemberAccount(int position) {
        if (memberByPersonalList != null) {
            // The position indexes memberByPersonalList, which holds the pager's pages because the
            // pager adapter wraps this same list.
            memberByPersonal = memberByPersonalList.get(position);
            fragment1.setPkMember(memberByPersonal.getPkMemberPool());
            fragment2.setPkMember(memberByPersonal.getPkMemberPool());
            fragment3.setPkMember(memberByPersonal.getPkMemberPool());
        }
    }

    private void initMemberAccount2(int position) {
        if (memberByPersonalList != null) {
            // Only fragment1 and fragment3 are updated, matching the two fragments that
            // initViewPager2 creates.
            memberByPersonal = memberByPersonalList.get(position);
            fragment1.setPkMember(memberByPersonal.getPkMemberPool());
            fragment3.setPkMember(memberByPersonal.getPkMemberPool());
        }
    }


    @Override
    public void backData(List<MemberByPersonal> dataList) {
        // A null or empty result leaves the member pager and the fragments unchanged; only the
        // dialog is dismissed.
        if (dataList != null && dataList.size() > 0) {
            memberByPersonalList.clear();
            memberByPersonalList.addAll(dataList);

            // The adapter is created on the first non-empty result and reused after that. The
            // offscreen limit is set only then, equal to the member count, so 4 members keep all 4
            // pages alive.
            if (pagerAdpter == null) {
                pagerAdpter = new MyAccountActivityPagerAdpter(this, memberByPersonalList);
                cViewPager.setAdapter(pagerAdpter);
                cViewPager.setOffscreenPageLimit(memberByPersonalList.size());
            }
            pagerAdpter.notifyDataSetChanged();
            cViewPager.setCurrentItem(0);


            // Passing the first member's key directly means the fragments get it whether or not
            // moving to page 0 fires onPageSelected.
            if (getPackageName().equals("com.evvirio.sdmzapp")) {
                initMemberAccount2(0);
            } else {
                initMemberAccount(0);
            }
        }


        // Runs on every path, so the dialog opened in init closes even when no members come back.
        LoadingDialog.dismiss();
    }

    @Override
    public void backMemberAccount(MyAccount data) {
        // Null data or a null list keeps the current rows; otherwise the list object is cleared
        // and refilled in place before notifying.
        if (data != null && data.getList() != null) {
            list.clear();
            list.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
        LoadingDialog.dismiss();
    }
}
