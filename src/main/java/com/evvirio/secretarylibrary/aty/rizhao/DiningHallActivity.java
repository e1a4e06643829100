/*
 * Shows a week's dining hall menu as a tabbed ViewPager with one page per day, and keeps a
 * shopping cart count over those menus. After injection, init asks the presenter for data, and the
 * reply arrives in backRefreshData. That method splits menu entries into this-week and next-week
 * maps keyed by day, then builds the pages and the meal radio buttons. Cart events from RxBus
 * write dish quantities into both maps, and displayShoppingCart recounts them into the badge and
 * into menusMap, which the cart button sends to ShoppingCartActivity. The week button swaps which
 * map and fragment list feed the single adapter.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall.DiningHallMenuFragment;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.DiningHallActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.DiningHallActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.StringSpanutils;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.L;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class DiningHallActivity extends BaseActivity implements DiningHallActivityContract.View {

    @Inject
    DiningHallActivityPresenter diningHallActivityPresenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.shopping_cart)
    ImageView shoppingCart;
    @BindView(R.id.shopping_cart_number)
    TextView shoppingCartNumber;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.nextWeek)
    TextView nextWeek;
    private boolean isNextWeek;  //当前显示的数据是否是下周菜单

    /**
     * Pages the adapter currently shows. It is refilled from fragmentListLastWeek or
     * fragmentListNextWeek when the week changes, and every page lookup in the listeners goes
     * through it.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Next-week pages. initViewPager builds them by reusing this week's fragment at the same index
     * and creates a new empty one only past the end of this week, so both weeks mostly share
     * fragment objects and only their menu data is swapped.
     */
    ArrayList<Fragment> fragmentListNextWeek = new ArrayList<>();
    /**
     * This week's pages, in treeMap key order; onClicLastWeek relies on that order when it pairs
     * them back up with treeMap's keys.
     */
    ArrayList<Fragment> fragmentListLastWeek = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * Sum of every dish's number over both weeks, recomputed by displayShoppingCart; zero hides
     * the badge and blocks opening the cart.
     */
    private int shoppingCartTotalNumber;

    /**
     * Keys are "week-millis" strings, and only the part after the first '-' is compared, as text.
     * Two entries for the same day therefore share one key whatever their week name, and the order
     * matches numeric date order only while the millisecond values have the same number of digits.
     */
    private TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            String[] dateName1 = o1.split("-");
            String[] dateName2 = o2.split("-");
            return dateName1[1].compareTo(dateName2[1]);
        }
    });
    /**
     * Same date-only ordering for next week's days, so lookups in backRefreshData match on the
     * date alone.
     */
    private TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMapNextWeek = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            String[] dateName1 = o1.split("-");
            String[] dateName2 = o2.split("-");
            return dateName1[1].compareTo(dateName2[1]);
        }
    });

    /**
     * Keys of the week currently shown, in page order; initTitleDate turns each one into a tab
     * title, so this list must be refilled before every call to it.
     */
    List<String> dates = new ArrayList<>();
    List<CharSequence> mTitleDataList = new ArrayList<>();   //标题
    /**
     * Keeps its previous value, initially 0, when no day matches today.
     */
    int currentDateIndex;    //当前时间的日期序列，根据包含日期判断
    /**
     * Intent extra key under which the cart button passes menusMap.
     */
    public static final String MENUS_MAP = "menusMap";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dining_hall);
        // Views are bound and the presenter injected before init, because init reads
        // shoppingCartNumber and calls the presenter.
        ButterKnife.bind(this);
        // Registration routes the @RxBusEvent("shoppingCart") method onEvent; onDestroy undoes it.
        RxBus.getInstance().register(this);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        init();
    }


    private void init() {

        // The count is still zero here, so the badge starts hidden.
        shoppingCartNumber.setVisibility(shoppingCartTotalNumber == 0 ? View.GONE : View.VISIBLE);

        // The result comes back through backRefreshData, which builds the pages.
        diningHallActivityPresenter.getRefreshData();

        isNextWeek = false;
    }

    /**
     * Builds the page fragments from both maps and attaches a fresh adapter. backRefreshData calls
     * it after dates holds this week's keys, because the titles are made first from dates.
     */
    private void initViewPager() {
        initTitleDate();
        fragmentList.clear();
        fragmentListLastWeek.clear();
        fragmentListNextWeek.clear();
        // Each this-week day gets its own fragment, added to both the shown list and the this-week
        // list; the cast relies on the ArrayLists that backRefreshData stores as map values.
        for (String key : treeMap.keySet()) {
            ArrayList<DiningHallMenusOneWeek.DataBean> values = (ArrayList<DiningHallMenusOneWeek.DataBean>) treeMap.get(key);
            DiningHallMenuFragment fragment = DiningHallMenuFragment.newInstance(values);
            fragmentList.add(fragment);
            fragmentListLastWeek.add(fragment);
        }

        int j = 0;
        // Next-week day j takes this week's fragment j when one exists. For example, with 5
        // this-week days and 7 next-week days, pages 0 to 4 are shared and two empty fragments are
        // added.
        for (String key : treeMapNextWeek.keySet()) {
            DiningHallMenuFragment fragment;
            if (j < fragmentListLastWeek.size()) {
                fragment = (DiningHallMenuFragment) fragmentListLastWeek.get(j++);
            } else {
                fragment = DiningHallMenuFragment.newInstance(new ArrayList<>());
            }
            fragmentListNextWeek.add(fragment);
        }

        // Pages left in the manager by an earlier adapter or a restored state are dropped, so the
        // adapter attaches the fragments built above.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> oldFragments = fm.getFragments();
        if (oldFragments != null && !oldFragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : oldFragments) {
                if (f instanceof DiningHallMenuFragment) ft.remove(f);
            }
            ft.commitNowAllowingStateLoss();
        }

        // FragmentPagerAdapter keeps the fragments it has attached and by default reports
        // positions as unchanged. A later notifyDataSetChanged therefore keeps the same fragment
        // objects and refreshes only the count and titles, which is why the week switch pushes new
        // data into existing fragments.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                L.e("在刷新标题数据：" + position);
                return mTitleDataList.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds tabs from getPageTitle and rebuilds them whenever the adapter
        // changes; TabLayoutIndicator.setIndicator is called again after every such change.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutIndicator.setIndicator(mContext, tabLayout, 30, 30);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The checked radio button id is the meal index set by initRadioGroup, so the
                // newly shown day opens on the same meal as before.
                int currentItem = viewPager.getCurrentItem();
                DiningHallMenuFragment fragment = (DiningHallMenuFragment) fragmentList.get(currentItem);
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (fragment != null) fragment.switchingTime(checkedRadioButtonId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit equal to the page count keeps every page of the week attached instead of
        // destroying the ones out of range.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        //延迟跳转到当天的页面
        nextWeek.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(currentDateIndex, false);
                nextWeek.setVisibility(View.VISIBLE);
            }
        }, 200);

    }

    /**
     * 根据整理好的日期数据生成标题数据
     */
    public void initTitleDate() {
        // A key "W-t" becomes the title "W", a newline, then t formatted by ToolsUtil.getTimeDate;
        // the day whose formatted date equals today's sets currentDateIndex to its position.
        mTitleDataList.clear();
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i);
            String[] arrs = date.split("-");
            String week = arrs[0];
            String DateWithYearMonth = arrs[1];

            // Long.parseLong accepts the middle part because backRefreshData built it from a long
            // menu date.
            String DateWithDay = ToolsUtil.getTimeDate(Long.parseLong(DateWithYearMonth));

            String title = week + "\n" + DateWithDay;

            if (ToolsUtil.getTimeDate(System.currentTimeMillis()).equals(DateWithDay)) {
                currentDateIndex = i;
            }
            // Characters 0 to 3 get the 34 dp size and the rest 24 dp; the split is at a fixed
            // index, so it lines up with the week name only when that name has three characters.
            CharSequence spanFormat = StringSpanutils.addFontSpan(title, 0, 3, DensityUtil.dip2px(this, 34), 3, title.length(), DensityUtil.dip2px(this, 24));
            mTitleDataList.add(spanFormat);
        }
    }

    /**
     * 初始化切换菜单
     */
    private void initRadioGroup() {
        // Gives the RadioButton children ids 0, 1, 2 and so on in layout order, skipping other
        // children, and checks the first; these ids are the meal index passed to switchingTime.
        // The first button is checked before the listener exists, so that check fires no callback.
        int idFlag = 0;

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (!(radioGroup.getChildAt(i) instanceof RadioButton)) {
                continue;
            }
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            rb.setId(idFlag);
            if (idFlag == 0) {
                rb.setChecked(true);
            }
            idFlag++;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int currentItem = viewPager.getCurrentItem();
                // fragmentList is refilled when the week switches, and this guard skips a current
                // item past its end.
                if (currentItem >= fragmentList.size()) return;
                DiningHallMenuFragment fragment = (DiningHallMenuFragment) fragmentList.get(currentItem);
                fragment.switchingTime(checkedId);
            }
        });
    }


    /**
     * Each flag is checked on its own. "shoppingcart_change" recounts, "clearShoppingCart" zeroes
     * everything, and "shoppingcart_order_change" carries a DishesBean whose number is copied into
     * every dish with the same uuid in both weeks before recounting. A payload of another type, or
     * a dish with a null uuid, throws; the exception is logged and the recount is skipped.
     */
    @RxBusEvent("shoppingCart")
    public void onEvent(EventBase eventBase) {
        String flag = eventBase.getFlag();

        if ("shoppingcart_change".equals(flag)) {
            displayShoppingCart();
        }
        if ("clearShoppingCart".equals(flag)) {
            //清空购物车
            clearShoppingCart();
        }
        if ("shoppingcart_order_change".equals(flag)) {
            try {
                DiningHallMenusOneWeek.DataBean.DishesBean dishesBean = (DiningHallMenusOneWeek.DataBean.DishesBean) eventBase.getData();
                modifyShoppingQuantity(treeMap, dishesBean);   //修改本周菜单数量
                modifyShoppingQuantity(treeMapNextWeek, dishesBean);  //修改下周菜单数量
                displayShoppingCart();
            } catch (Exception e) {
                L.e(e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示在购物车中的快餐点菜
     */
    public void displayShoppingCart() {
        // Count and menusMap are rebuilt from scratch from both maps, so the result does not
        // depend on earlier events.
        shoppingCartTotalNumber = 0;
        menusMap.clear();
        //本周菜单遍历
        statisticsShoppingQuantity(treeMap);

        //下周菜单遍历
        statisticsShoppingQuantity(treeMapNextWeek);

        L.e("shoppingCartTotalNumber=" + shoppingCartTotalNumber);
        L.e("menusMap=" + menusMap);

        shoppingCartNumber.setVisibility(shoppingCartTotalNumber == 0 ? View.GONE : View.VISIBLE);
        shoppingCartNumber.setText(String.valueOf(shoppingCartTotalNumber));
    }

    /**
     * 遍历统计购物车中的数量
     */
    private void statisticsShoppingQuantity(TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMap) {
        // Groups ordered dishes into menusMap under "week-date-statusKey"; the parameter hides the
        // field of the same name, so the method works on whichever map is passed. For example, a
        // dish with number 2 on a menu with week W, date t and status key K goes into entry
        // "W-t-K" and adds 2 to the total.
        for (String key : treeMap.keySet()) {
            List<DiningHallMenusOneWeek.DataBean> diningHallMenusList = treeMap.get(key);
            for (int j = 0; j < diningHallMenusList.size(); j++) {
                DiningHallMenusOneWeek.DataBean diningHallMenus = diningHallMenusList.get(j);
                List<DiningHallMenusOneWeek.DataBean.DishesBean> dishes = diningHallMenus.getDishes();
                if (dishes == null || dishes.size() == 0) {
                    continue;
                } else {
                    for (int k = 0; k < dishes.size(); k++) {
                        DiningHallMenusOneWeek.DataBean.DishesBean dishesBean = dishes.get(k);
                        int number = dishesBean.getNumber();
                        if (number > 0) {
                            long dateTime = diningHallMenus.getMenuDate();
                            String dateNeed = diningHallMenus.getWeek() + "-" + dateTime + "-" + diningHallMenus.getMenuStatus().getKey();
                            List<DiningHallMenusOneWeek.DataBean> list = menusMap.get(dateNeed);
                            if (list == null) {
                                list = new ArrayList<>();
                                menusMap.put(dateNeed, list);
                            }
                            // The list for one key is searched by status key through the presenter
                            // helper. When nothing comes back, a clone of the menu with its dish
                            // list emptied is added and then given this dish; otherwise the dish
                            // is appended to the menu that was found.
                            DiningHallMenusOneWeek.DataBean diningHallMenus1 = DiningHallActivityPresenter.getDiningHallMenus(list, diningHallMenus.getMenuStatus().getKey());
                            if (diningHallMenus1 == null) {
                                diningHallMenus1 = diningHallMenus.clone();
                                diningHallMenus1.getDishes().clear();
                                list.add(diningHallMenus1);
                                diningHallMenus1.getDishes().add(dishesBean);
                            } else {
                                diningHallMenus1.getDishes().add(dishesBean);
                            }
                        }
                        // The total adds every dish's number, zero included, while only numbers
                        // above zero enter menusMap.
                        shoppingCartTotalNumber += number;
                    }
                }
            }
        }
    }

    /**
     * 遍历修改购物车中的可变数量
     */
    public void modifyShoppingQuantity(TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMap, DiningHallMenusOneWeek.DataBean.DishesBean DishesBean) {
        // Matches by uuid over every day and meal in the map, so the same dish listed on several
        // menus gets the same number, and a number of 0 also clears its modify flag. It ends by
        // refreshing the shown fragments, which happens once per map for each event.
        for (String key : treeMap.keySet()) {
            List<DiningHallMenusOneWeek.DataBean> diningHallMenusList = treeMap.get(key);
            for (int j = 0; j < diningHallMenusList.size(); j++) {
                DiningHallMenusOneWeek.DataBean diningHallMenus = diningHallMenusList.get(j);
                List<DiningHallMenusOneWeek.DataBean.DishesBean> dishes = diningHallMenus.getDishes();
                if (dishes == null || dishes.size() == 0) {
                    continue;
                } else {
                    for (int k = 0; k < dishes.size(); k++) {
                        DiningHallMenusOneWeek.DataBean.DishesBean dishesBean = dishes.get(k);

                        if (DishesBean.getUuid().equals(dishesBean.getUuid())) {
                            int number = DishesBean.getNumber();
                            if (number == 0) {
                                dishesBean.setModify(false);
                            }
                            dishesBean.setNumber(number);

                        }
                    }
                }
            }
        }
        //刷新出全新的商品
        notifyDataSetChanged();
    }


    /**
     * 清空本周/下周数量
     */
    public void clearstatisticsShoppingQuantity(TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMap) {
        // Zeroes every dish's number and modify flag; menus without dishes are skipped.
        for (String key : treeMap.keySet()) {
            List<DiningHallMenusOneWeek.DataBean> diningHallMenusList = treeMap.get(key);
            for (int j = 0; j < diningHallMenusList.size(); j++) {
                DiningHallMenusOneWeek.DataBean diningHallMenus = diningHallMenusList.get(j);
                List<DiningHallMenusOneWeek.DataBean.DishesBean> dishes = diningHallMenus.getDishes();
                if (dishes == null || dishes.size() == 0) {
                    continue;
                } else {
                    for (int k = 0; k < dishes.size(); k++) {
                        DiningHallMenusOneWeek.DataBean.DishesBean dishesBean = dishes.get(k);
                        dishesBean.setNumber(0);
                        dishesBean.setModify(false);
                    }
                }
            }
        }
    }

    /**
     * Cart content sent to ShoppingCartActivity, with keys "week-date-statusKey" in natural string
     * order, each holding menu copies that contain only the ordered dishes. Its initializer runs
     * at construction like the fields above, even though it is declared down here.
     */
    private TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> menusMap = new TreeMap<>();

    /**
     * 清空购物车
     */
    public void clearShoppingCart() {
        // Clears the quantities in both weeks, then the grouped cart, the count and the badge,
        // then redraws the shown pages.
        clearstatisticsShoppingQuantity(treeMap);
        clearstatisticsShoppingQuantity(treeMapNextWeek);
        menusMap.clear();
        shoppingCartTotalNumber = 0;
        shoppingCartNumber.setVisibility(shoppingCartTotalNumber == 0 ? View.GONE : View.VISIBLE);
        shoppingCartNumber.setText(String.valueOf(shoppingCartTotalNumber));
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Only fragments of the week now shown are refreshed here; the others get their data again
        // through setDiningHallMenus when the week switches.
        for (int j = 0; j < fragmentList.size(); j++) {
            DiningHallMenuFragment fragment = (DiningHallMenuFragment) fragmentList.get(j);
            fragment.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.back, R.id.shopping_cart, R.id.nextWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shopping_cart:
                // Opening the cart needs at least one dish ordered; otherwise a toast asks the
                // user to add dishes.
                if (shoppingCartTotalNumber <= 0) {
                    ToastUtils.showShort(this, "请添加菜品");
                    return;
                }
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                // TreeMap is Serializable, so it goes through putExtra(String, Serializable); its
                // values must also be serializable for the intent to carry them.
                intent.putExtra(MENUS_MAP, menusMap);

                startActivity(intent);
                break;
            case R.id.nextWeek:
                //下周
                if (isNextWeek) {
                    onClicLastWeek();
                } else {
                    onClickNextWeek();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void backRefreshData(DiningHallMenusOneWeek data) {
        // Only a "200" code counts as success; any other code shows the server message.
        if ("200".equals(data.getCode())) {
            // Old data is dropped first, so an empty list leaves both maps and dates empty while
            // the earlier pages stay attached.
            treeMap.clear();
            treeMapNextWeek.clear();
            dates.clear();
            List<DiningHallMenusOneWeek.DataBean> list = data.getData();
            if (list.size() == 0) {
                ToastUtils.showShort(mContext, "当前无菜单");
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                DiningHallMenusOneWeek.DataBean diningHallMenus = list.get(i);
                String weekName = diningHallMenus.getWeek();
                long dateTime = diningHallMenus.getMenuDate();
                String dateNeed = weekName + "-" + dateTime;

                // The this-week window is start to end inclusive, in millis from ToolsUtil.
                // Entries inside it go to treeMap, and all others, earlier dates included, go to
                // treeMapNextWeek. Several entries for one day, such as different meals, collect
                // in one list because the key compares only the date.
                long time_start_this_week = ToolsUtil.dateTurnTime(ToolsUtil.getDataWeek(2, 0, 2), "yyyy-MM-dd");
                long time_end_this_week = ToolsUtil.dateTurnTime(ToolsUtil.getDataWeek(2, 0, 1), "yyyy-MM-dd");
                List<DiningHallMenusOneWeek.DataBean> temp;
                if (dateTime <= time_end_this_week && dateTime >= time_start_this_week) {
                    temp = treeMap.get(dateNeed);
                } else {
                    temp = treeMapNextWeek.get(dateNeed);
                }
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                temp.add(diningHallMenus);
                if (dateTime <= time_end_this_week && dateTime >= time_start_this_week) {
                    treeMap.put(dateNeed, temp);
                } else {
                    treeMapNextWeek.put(dateNeed, temp);
                }
            }

            // Pages open on this week, so dates gets this week's keys before initViewPager builds
            // the titles.
            for (String key : treeMap.keySet()) {
                dates.add(key);
            }
            initViewPager();
            initRadioGroup();
        } else {
            ToastUtils.showShort(mContext, data.getMsg());
        }
    }

    /**
     * Switches back to this week: titles and fragmentList are rebuilt from treeMap, reusing
     * fragmentListLastWeek in the same key order. Each fragment gets its data back and keeps its
     * selected meal through getDiningHallMenuType.
     */
    public void onClicLastWeek() {
        dates.clear();
        if (treeMap.size() == 0) return;
        for (String key : treeMap.keySet()) {
            dates.add(key);
        }
        initTitleDate();

        fragmentList.clear();
        int j = 0;
        for (String key : treeMap.keySet()) {
            ArrayList<DiningHallMenusOneWeek.DataBean> values = (ArrayList<DiningHallMenusOneWeek.DataBean>) treeMap.get(key);
            DiningHallMenuFragment fragment = (DiningHallMenuFragment) fragmentListLastWeek.get(j++);
            fragment.setDiningHallMenus(values);
            fragment.switchingTime(fragment.getDiningHallMenuType());
            fragmentList.add(fragment);
        }
        // The adapter notify rebuilds the tabs with the new titles, so the indicator is set again
        // after it.
        pagerAdapter.notifyDataSetChanged();
        TabLayoutIndicator.setIndicator(mContext, tabLayout, 30, 30);

        nextWeek.setText("下一周");
        isNextWeek = !isNextWeek;
    }

    /**
     * Switches to next week the same way, from treeMapNextWeek and fragmentListNextWeek; with no
     * next-week data it only shows a toast and leaves the flag unchanged.
     */
    public void onClickNextWeek() {
        dates.clear();
        if (treeMapNextWeek.size() == 0) {
            ToastUtils.showShort(mContext, "没有下周菜单");
            return;
        }
        for (String key : treeMapNextWeek.keySet()) {
            dates.add(key);
        }
        initTitleDate();

        fragmentList.clear();
        int j = 0;
        for (String key : treeMapNextWeek.keySet()) {
            ArrayList<DiningHallMenusOneWeek.DataBean> values = (ArrayList<DiningHallMenusOneWeek.DataBean>) treeMapNextWeek.get(key);
            // fragmentListNextWeek was sized to treeMapNextWeek in initViewPager, so index j stays
            // in range while the maps are unchanged.
            DiningHallMenuFragment fragment = (DiningHallMenuFragment) fragmentListNextWeek.get(j++);
            fragment.setDiningHallMenus(values);
            fragment.switchingTime(fragment.getDiningHallMenuType());
            fragmentList.add(fragment);
        }

        pagerAdapter.notifyDataSetChanged();
        TabLayoutIndicator.setIndicator(mContext, tabLayout, 30, 30);

        nextWeek.setText("上一周");
        isNextWeek = !isNextWeek;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops cart events from reaching the activity once it is destroyed.
        RxBus.getInstance().unRegister(this);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
