/*
 * Holds a week of dining-hall menus and shows the dishes of one meal kind in a three-column grid.
 * switchingTime picks the breakfast, lunch or dinner menu through
 * DiningHallActivityPresenter.getDiningHallMenus, marks which dishes can be ordered, and refills
 * dishes in place. The adapter's callbacks change a dish's count, and complete redraws and posts
 * the dish on RxBus. switchingTime can run before the view exists; redrawing is skipped until
 * onCreateView has created the adapter.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.dininghall;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.DiningHallMenuFragmentAdapter;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.presenter.DiningHallActivityPresenter;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一天的菜单：按早/午/晚餐（diningHallMenuType 0/1/2）显示菜品，加减份数后通知购物车
 */
public class DiningHallMenuFragment extends BaseFragment implements DiningHallMenuFragmentAdapter.DiningHallMenuChangeCall {

    /**
     * 餐别的 menuStatus key，下标即 diningHallMenuType
     */
    private static final String[] MENU_KINDS = {"BreakFast", "Lunch", "Dinner"};

    /**
     * The list given to newInstance is stored by reference; it is not copied.
     */
    private ArrayList<DiningHallMenusOneWeek.DataBean> diningHallMenus = new ArrayList<>();
    private int diningHallMenuType;
    /**
     * Passed to the adapter once and refilled in place by switchingTime.
     */
    private List<DiningHallMenusOneWeek.DataBean.DishesBean> dishes = new ArrayList<>();
    private DiningHallMenuFragmentAdapter adapter;
    private TextView emptyText;

    public static DiningHallMenuFragment newInstance(ArrayList<DiningHallMenusOneWeek.DataBean> diningHallMenus) {
        DiningHallMenuFragment fragment = new DiningHallMenuFragment();
        fragment.setDiningHallMenus(diningHallMenus);
        // Runs before onCreateView and fills dishes with breakfast (type 0), so the grid has data
        // when the adapter is made.
        fragment.switchingTime(0);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dining_hall_menu, container, false);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DiningHallMenuFragmentAdapter(0, dishes);
        adapter.setDiningHallMenuChangeCall(this);
        recyclerView.setAdapter(adapter);
        // Sets the empty text for the dishes already loaded by newInstance.
        notifyDataSetChanged();
        return view;
    }

    public void setDiningHallMenus(ArrayList<DiningHallMenusOneWeek.DataBean> diningHallMenus) {
        this.diningHallMenus = diningHallMenus;
    }

    public int getDiningHallMenuType() {
        return diningHallMenuType;
    }

    /**
     * 切换餐别；过去的日期和已售完的菜不可点
     */
    public void switchingTime(int type) {
        diningHallMenuType = type;
        dishes.clear();
        // A type outside 0..2 sends a null kind to the lookup. Example: 1 maps to "Lunch".
        String kind = type >= 0 && type < MENU_KINDS.length ? MENU_KINDS[type] : null;
        DiningHallMenusOneWeek.DataBean menu = DiningHallActivityPresenter.getDiningHallMenus(diningHallMenus, kind);
        if (menu != null && menu.getDishes() != null) {
            // Midnight today in the device time zone, so a menu dated today is still orderable.
            // Example: today's menu with stock 3 is orderable; yesterday's is not, whatever its
            // stock.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            for (DiningHallMenusOneWeek.DataBean.DishesBean dish : menu.getDishes()) {
                dish.setOrder(menu.getMenuDate() >= today.getTimeInMillis() && dish.getStockToLeave() > 0);
                dishes.add(dish);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Before onCreateView neither the adapter nor emptyText exists, so the adapter check
        // guards both.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(dishes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void menuAddOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item) {
        // The first add starts the count at 1 and puts the dish into edit mode.
        item.setModify(true);
        item.setNumber(1);
    }

    @Override
    public void menuModifyReduceOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item) {
        item.setNumber(item.getNumber() - 1);
        // The count is held at 0 or more, and reaching 0 leaves edit mode.
        if (item.getNumber() <= 0) {
            item.setNumber(0);
            item.setModify(false);
        }
    }

    @Override
    public void menuModifyAddOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item) {
        // Capped at the stock left. Example: with stock 2 and count 2, a further add keeps 2.
        if (item.getNumber() < item.getStockToLeave()) {
            item.setNumber(item.getNumber() + 1);
        }
    }

    @Override
    public void complete(DiningHallMenusOneWeek.DataBean.DishesBean item) {
        notifyDataSetChanged();
        // Posts the changed dish with the strings "shoppingCart" and "shoppingcart_change" for any
        // RxBus subscriber.
        RxBus.getInstance().post(new EventBase("shoppingCart", "shoppingcart_change", item));
    }
}
