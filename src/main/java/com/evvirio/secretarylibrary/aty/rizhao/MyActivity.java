/*
 * Shows the user's "my" area as six fragment pages in a ViewPager, switched by a RadioGroup whose
 * buttons map to fixed page indices. The exit button posts an RxBus event and closes the screen
 * instead of changing page. After the pages are wired, the avatar and name are filled from the
 * static login result kept on ActivityRiZhaoMainPresenter, but only when that result exists and
 * its code is "200".
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyFoodFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyMahjongServiceFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyPhysicalTherapyFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyThemeFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyTimeCoinFragment;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.PersonalCenterFragment;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.mvp.contract.MyActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity implements MyActivityContract.View {

    @BindView(R.mipmap.wd_bj_icon)
    RadioButton personalCenter;//:个人中心
    @BindView(R.mipmap.shuaxin)
    RadioButton myPhysicalTherapy;//:我的理疗
    @BindView(R.mipmap.record_stop_bg)
    RadioButton mahjongService;//:麻将服务机
    @BindView(R.mipmap.shouye_selected)
    RadioButton myFood;//:我的食事
    @BindView(R.mipmap.shuimian)
    RadioButton myThemeActivity;//:我的主题活动
    @BindView(com.evvirio.secretarylibrary.R.mipmap.sign_back)
    RadioButton myTimeCoin;//:我的时间币
    @BindView(R.mipmap.jiankan_prexxhdpi)
    RadioButton exit;//:退出
    @BindView(com.evvirio.sdmzapp.R.mipmap.kong_bg)
    RadioGroup group;
    @BindView(2131493683)
    ViewPager viewPager;
    @BindView(2131493673)
    ImageView userAvatar;
    @BindView(2131493674)
    TextView userName;
    /**
     * Page order here defines the indices the RadioGroup listener passes to setCurrentItem.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_my);
        ButterKnife.bind(this);
        initToolbar();

        init();
    }

    private void init() {
        navTitleText.setText("我的");
        // Sets the toolbar's minimum height to 100dp, converted to pixels for this screen's
        // density.
        toolbar.setMinimumHeight(DensityUtil.dip2px(this, 100));
        // Reads the login code null-safely; a missing login gives a null code.
        String code = ActivityRiZhaoMainPresenter.rzLogin == null ? null : ActivityRiZhaoMainPresenter.rzLogin.getCode();
        // Clearing first keeps a repeated init from adding the six pages twice.
        fragments.clear();
        fragments.add(new PersonalCenterFragment());
        fragments.add(new MyTimeCoinFragment());
        fragments.add(new MyThemeFragment());
        fragments.add(new MyMahjongServiceFragment());
        fragments.add(new MyFoodFragment());
        fragments.add(new MyPhysicalTherapyFragment());

        // getItem returns the instances already built in fragments rather than creating new ones,
        // and the page count follows the list size.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Maps each button id to a page: personal center 0, time coin 1, theme 2, mahjong 3, food
        // 4, physical therapy 5, matching the order the fragments were added; any other id does
        // nothing.
        group.setOnCheckedChangeListener((group, checkedId) -> {
            final int personalCenter = com.evvirio.secretarylibrary.R.id.personal_center, myTimeCoin = com.evvirio.secretarylibrary.R.id.my_time_coin,
                    myThemeActivity = com.evvirio.secretarylibrary.R.id.my_theme_activity, mahjongService = com.evvirio.secretarylibrary.R.id.mahjong_service, myFood = com.evvirio.secretarylibrary.R.id.my_food,
                    myPhysicalTherapy = com.evvirio.secretarylibrary.R.id.my_physical_therapy, exit = com.evvirio.secretarylibrary.R.id.exit;
            if (checkedId == personalCenter) {
                // The false argument switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == myTimeCoin) {
                viewPager.setCurrentItem(1, false);
            } else if (checkedId == myThemeActivity) {
                viewPager.setCurrentItem(2, false);
            } else if (checkedId == mahjongService) {
                viewPager.setCurrentItem(3, false);
            } else if (checkedId == myFood) {
                viewPager.setCurrentItem(4, false);
            } else if (checkedId == myPhysicalTherapy) {
                viewPager.setCurrentItem(5, false);
            } else if (checkedId == exit) {
                // Exit posts a refresh_Login event on the RxBus and finishes the activity without
                // moving the pager.
                RxBus.getInstance().post(new EventBase("CardNo_HEX", "refresh_Login", ""));
                finish();
            }

        });

        // Checking a button programmatically fires the listener, so this must come after it is
        // registered; here it selects page 0 on start.
        personalCenter.setChecked(true);

        // With no login result, the avatar and name keep whatever the layout shows.
        if (ActivityRiZhaoMainPresenter.rzLogin == null) {

            return;
        }

        // Only a code of exactly "200" fills the header; a null code also returns here because
        // equals on null is false.
        if (!"200".equals(code)) {
            return;
        }

        // data itself is not null-checked, so a "200" result without data would fail on the next
        // line.
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();

        new GlideImageLoader().displayImage(this, data.getPersonalPhoto(), userAvatar);
        userName.setText(data.getName());

    }
}
