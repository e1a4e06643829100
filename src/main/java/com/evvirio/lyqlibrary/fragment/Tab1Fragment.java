/*
 * Shows the circle home screen. On the first view creation it inflates the layout, injects route
 * arguments, the presenter and the bound views, registers on RxBus, and asks the presenter to add
 * the stored user. The two tabs and their pager of SquareFragment and MyCircleFragment are built
 * only when the presenter answers through backData. The floating button opens the post screen
 * unless SquareFragment still holds pending posts. RxBus events addressed to this fragment slide
 * that button away or back.
 */
package com.evvirio.lyqlibrary.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.R2;
import com.evvirio.lyqlibrary.adapter.Find_tab_Adapter;
import com.evvirio.lyqlibrary.aty.MyCircleActivity;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity;
import com.evvirio.lyqlibrary.di.component.DaggerFragmentComonent;
import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.model.AddUserBean;
import com.evvirio.lyqlibrary.model.UserBean;
import com.evvirio.lyqlibrary.mvp.biz.Tab1FragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.ITab1FragmentView;
import com.evvirio.lyqlibrary.view.TabLayoutIndicator;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

@Route(path = "/lyqlibrary/老友圈")
public class Tab1Fragment extends BaseFragment implements ITab1FragmentView {

    @BindView(R2.id.toplayout)
    LinearLayout toplayout;

    @BindView(R2.id.mTitle)
    TextView mTitle;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.floatingBtn)
    FloatingActionButton floatingBtn;

    @Inject
    Tab1FragmentPresenterCompl tab1FragmentPresenterCompl;

    /**
     * Root view kept across view recreation. onCreateView builds it once, and onDestroyView
     * detaches it from its parent so the same view can be returned and attached again.
     */
    private View fview;

    private String dasdas;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything in this block runs only for the first view creation; later calls skip
        // injection, binding and the user request and return the cached view. init uses the bound
        // toplayout and the injected presenter, so binding and injection must come before it.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_tab1, container, false);
            ARouter.getInstance().inject(this);
            RxBus.getInstance().register(this);
            DaggerFragmentComonent.builder()
                    .fragmentModule(new FragmentModule(this))
                    .build()
                    .inject(this);
            ButterKnife.bind(this, fview);
            initToolbar(fview);
            init();
        }
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar text when the primary color is white
        if (getResources().getColor(R.color.colorPrimary) == Color.WHITE) {
            OSUtils.setStatusBarDarkText(getActivity(), true, true);
        } else {
            OSUtils.setStatusBarDarkText(getActivity(), false, true);
        }
    }

    /**
     * Parses the stored user JSON, saves the member id as the lyq token, and sends addUser using
     * values read from local storage. The member id is stored as an int and passed as its decimal
     * text, so 42 becomes "42". Building the tabs waits for backData.
     */
    private void init() {
        addExtraView(toplayout);
        navTitleText.setText(getResources().getString(R.string.lyq_title));
        imageAction.setImageResource(R.mipmap.quanzi_icon_jiaru);
        imageAction.setVisibility(View.VISIBLE);
        String json = CelerySpUtils.getString("UserJson");
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        CelerySpUtils.putString("lyqToken", CelerySpUtils.getInt("pkMember") + "");
        tab1FragmentPresenterCompl.addUser(CelerySpUtils.getInt("pkMember") + "", userBean.getCommonUser().getCode(),
                CelerySpUtils.getString("NickName"), "123456",
                userBean.getCommonUser().getCode(), CelerySpUtils.getString("Sex"), CelerySpUtils.getString("UserPhoto"));
    }

    @Override
    public void backData(AddUserBean data) {
        initViewPager();
    }

    /**
     * Looks up the TabLayout and ViewPager again from fview instead of using the bound fields, and
     * adds one tab per title in array order.
     */
    private void initViewPager() {
        final String[] titles = {"广场", "我的圈子"};
        TabLayout tabLayout = fview.findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager = fview.findViewById(R.id.viewPager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SquareFragment());
        fragments.add(new MyCircleFragment());
        // getChildFragmentManager makes this fragment, not the activity, the owner of the two page
        // fragments.
        Find_tab_Adapter adapter = new Find_tab_Adapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Ties tabs and pager together, so selecting a tab changes the page and swiping the pager
        // changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutIndicator.setIndicator(getActivity(), tabLayout, 10, 10);
    }

    @Override
    protected void lazyLoad(boolean isVisibleToUser) {

    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root from its old container lets a later onCreateView return the
        // same view without it already having a parent.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made on first view creation, so events keep arriving
        // while only the view is torn down and rebuilt.
        RxBus.getInstance().unRegister(this);
    }

    @OnClick({R2.id.floatingBtn, R2.id.imageAction})
    public void onViewClicked(View view) {
        int id = view.getId();
        //添加
        if (id == R.id.floatingBtn) {
            // A non-empty list from SquareFragment means earlier posts are still being sent, so
            // the user sees a wait message instead of a new post screen.
            if (SquareFragment.getFList().size() > 0) {
                Toast.makeText(getActivity(), "帖子正在发送，请等待...", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(getActivity(), SendDynamicActivity.class));
            }
        //进圈子
        } else if (id == R.id.imageAction) {
            startActy(MyCircleActivity.class);
        }
    }

    /**
     * Flags for the floating button's slide. isUpping marks a slide in progress, isTop means the
     * button has been moved 300 px down, and isBottom means it has returned to its rest position.
     */
    boolean isUpping = false;
    boolean isDowning = false;
    boolean isBottom = false;
    boolean isTop = false;

    /**
     * Acts only when the event data's text is "up" or "down" and ignores any other value. A
     * delayed task clears the busy flag after 500 ms, so events that arrive during a slide are
     * dropped.
     */
    @RxBusEvent("Tab1Fragment")
    public void onEvent(EventBase base) {
        if (base.getData().toString().equals("up")) {
            if (!isUpping && !isDowning && !isTop) {
                L.e(base.getData().toString());
                isUpping = true;
                isBottom = false;

                // Moves the button from its laid-out position to 300 px below it over 500 ms.
                ObjectAnimator.ofFloat(floatingBtn, "translationY", 0, 300).setDuration(500).start();
                // The delay equals the animation length, so the flags change only after the slide
                // ends. Once isTop is true, further "up" events are ignored until a "down"
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpping = false;
                        isTop = true;
                    }
                }, 500);
            }
        } else if (base.getData().toString().equals("down")) {
            if (!isDowning && !isUpping && !isBottom) {
                isUpping = true;
                isTop = false;
                // Reverses the slide from 300 back to 0. After the delay isBottom is true, so
                // repeated "down" events are ignored until an "up" arrives.
                ObjectAnimator.ofFloat(floatingBtn, "translationY", 300, 0).setDuration(500).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpping = false;
                        isBottom = true;
                    }
                }, 500);
            }
        }
    }
}
