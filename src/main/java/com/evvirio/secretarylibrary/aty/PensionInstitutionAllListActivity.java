/*
 * Lists pension institutions of one type in three tabbed list fragments, each given a different
 * sort key along with the device coordinates. onCreate sets the layout and toolbar, then init
 * reads the "type" and "title" extras, wires the search button and requests location permissions.
 * Every path out of the permission callback ends in exactly one initViewPager call: a located
 * position, or 0,0 when location fails or is refused. The activity registers with RxBus in init
 * and unregisters in onDestroy. While registered, onEvent updates the title with a count and
 * refreshes all three fragments.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cc.renlevik.baidumaplibrary.BaiDuMapLocationListener;
import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import com.baidu.location.BDLocation;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.fragment.PensionInstitutionListFragment;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.PermissionUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.ArrayList;

public class PensionInstitutionAllListActivity extends BaseActivity {

    /**
     * The fragments stay null until initViewPager runs, which happens only after the permission
     * callback. onEvent relies on that null state.
     */
    private PensionInstitutionListFragment fragment1;
    private PensionInstitutionListFragment fragment2;
    private PensionInstitutionListFragment fragment3;

    private String type;
    private String[] tab_titles;//tab的标题
    private String title;//导航栏标题
    /**
     * Last located coordinates, reused by the search button. They stay 0.0 when the location is
     * unavailable or permission is refused.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_institution_all_list);
        initToolbar();
        init();
    }

    private void init() {
        RxBus.getInstance().register(this);
        // Must be non-null: initViewPager calls type.equals on it.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        navTitleText.setText(title);

        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coordinate fields. A tap before the location arrives sends
                // the 0.0 defaults.
                Intent intent = new Intent(mContext, PensionInstitutionSearchActivity.class);
                intent.putExtra("hint", "请输入机构名称或地址");
                intent.putExtra("type", type);
                intent.putExtra("queryType", "");
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });

        //判断权限
        PermissionUtils.requestMultiplePermission(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                },
                new String[]{
                        getString(R.string.ACCESS_FINE_LOCATION_DES),
                        getString(R.string.ACCESS_FINE_LOCATION_DES)
                }, new PermissionUtils.OnRequestPermissionListener() {
                    // Both branches end in initViewPager, so the tabs appear even without a
                    // location.
                    @Override
                    public void finish(boolean isPermission) {
                        if (isPermission) {
                            L.e("用户同意了权限：");
                            BaiduMapLibrary.startLoc(new BaiDuMapLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation bdLocation, String addr) {
                                    LoadingDialog.dismiss();
                                    // A null location shows a toast and builds the lists with
                                    // coordinates 0,0.
                                    if (bdLocation != null) {
                                        L.e(bdLocation.getAddrStr());
                                        longitude = bdLocation.getLongitude();
                                        latitude = bdLocation.getLatitude();
                                        // Passes the same values just stored in the fields, so the
                                        // fragments and the search screen share one position.
                                        initViewPager(bdLocation.getLongitude(), bdLocation.getLatitude());
                                    } else {
                                        CeleryToast.showShort(PensionInstitutionAllListActivity.this, "定位失败,请重试！");
                                        initViewPager(0, 0);
                                    }
                                }
                            });

                        } else {
                            CeleryToast.showShort(PensionInstitutionAllListActivity.this, getString(R.string.PERMISSIONS_NOT_GRANTED));
                            initViewPager(0, 0);
                        }
                    }
                });
    }

    private void initViewPager(double longitude, double latitude) {

        // Only "WelfareCentre" and "Happiness" assign tab_titles, which the loop below iterates.
        // type is therefore expected to be one of these two.
        if (type.equals("WelfareCentre")){
            tab_titles = new String[]{"综合", "距离", "预约",};
        }

        if (type.equals("Happiness")){
            tab_titles = new String[]{"综合", "距离", "人气榜",};
        }

        //设置TabLayout
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        //选项卡固定，不滑动
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //保证TabLayout选项卡的名字能全部拉伸开来
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //添加tab选项名字
        for (String tab_title : tab_titles) {
            // setupWithViewPager below rebuilds the tabs from the adapter once it is attached.
            mTabLayout.addTab(mTabLayout.newTab().setText(tab_title));
        }

        //得到ViewPager
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);
        //将fragment装进列表中
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // The second argument is the sort key: "" for the first tab, "Distance" for the second,
        // "Bespoke" for the third. The order must match tab_titles, because the adapter pairs them
        // by position.
        fragment1 = new PensionInstitutionListFragment(type,"",longitude,latitude);
        fragment2 = new PensionInstitutionListFragment(type,"Distance",longitude,latitude);
        fragment3 = new PensionInstitutionListFragment(type,"Bespoke",longitude,latitude);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        //viewpager加载adapter
        Find_tab_Adapter tabAdapter = new Find_tab_Adapter(getSupportFragmentManager(), fragmentList, tab_titles);
        mViewPager.setAdapter(tabAdapter);
        //TabLayout加载viewpager
        mTabLayout.setupWithViewPager(mViewPager);

        TabLayoutIndicator.setIndicator(this, mTabLayout, 10, 10);
    }

    @RxBusEvent("")
    public void onEvent(EventBase base) {
        // Appends the event's flag to the stored title. For example, title "养老院" with flag 12
        // shows "养老院(12)". Because the stored title is reused each time, counts never accumulate.
        if (base.getTag().equals("服务中心数量显示更新")) {
            navTitleText.setText(title + "(" + base.getFlag() + ")");
        }
        // Checking fragment1 also covers fragments 2 and 3, since all three are created together.
        // An update event that arrives before initViewPager is ignored.
        if (fragment1 != null && base.getTag().equals(getString(R.string.RXBUS_JIGOULIST_UPDATE))) {
            fragment1.RefreshData();
            fragment2.RefreshData();
            fragment3.RefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching this activity once it is
        // destroyed.
        RxBus.getInstance().unRegister(this);
    }
}
