/*
 * Shows the dining-hall dishes passed in through the intent as a grouped shopping cart, and lets
 * the user change quantities, delete dishes and go on to checkout. `init()` sorts the incoming map
 * by date and meal, then flattens it into two index-aligned lists that feed an expandable-list
 * adapter. Each quantity change made through the adapter callback goes through
 * `notifyDataSetChanged`, which recomputes the total shown on the toolbar action and redraws the
 * groups. The checkout action passes the total and the group list on to
 * `ShoppingCartBalanceActivity`.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.ShoppingCartActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ShoppingCartActivity extends BaseActivity {

  @BindView(R.id.expandableListView) ExpandableListView expandableListView;
  @BindView(R.id.empty_image) ImageView emptyImage;
  @BindView(R.id.empty_text) TextView emptyText;
  @BindView(R.id.empty_layout) LinearLayout emptyLayout;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  /**
   * Index-aligned with `groupList`: element i of both lists is the same object, because `addData`
   * receives the same bean twice.
   */
  private List<DiningHallMenusOneWeek.DataBean> childList;
  private ArrayList<DiningHallMenusOneWeek.DataBean> groupList;
  /**
   * Raw map taken from the "menusMap" intent extra; it is only read once, to fill `menusMap`.
   */
  HashMap<String, List<DiningHallMenusOneWeek.DataBean>> treeMap;
  private TreeMap<String, List<DiningHallMenusOneWeek.DataBean>> menusMap;
  private ShoppingCartActivityAdapter adapter;
  public static final String TOTAL_PRICE = "totalPrice";
  public static final String BILL_MAP = "billMap";
  /**
   * Recomputed from scratch by `balance()` on every change; it is the value sent to checkout.
   */
  private Double totalPrice;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopping_cart);
    // Must run before `init()`, which uses the bound views.
    ButterKnife.bind(ShoppingCartActivity.this);
    initToolbar();
    init();
  }

  private void init() {
    navTitleText.setText("购物车");
    tvAction.setTextColor(getResources().getColor(R.color.color_F7550D));
    // `tvAction` and `navTitleText` are inherited toolbar views, which `initToolbar()` has set up
    // just above.
    tvAction.setOnClickListener(
        new NoDoubleClickListener() {
          @Override
          protected void onNoDoubleClick(View v) {
            // An empty cart shows a toast and stays on this screen.
            if (groupList.size() <= 0) {
              ToastUtils.showShort(ShoppingCartActivity.this, "请添加菜品");
              return;
            }
            Intent intent = new Intent(ShoppingCartActivity.this, ShoppingCartBalanceActivity.class);

            // `totalPrice` is a boxed `Double`, so Java picks the `Serializable` overload of
            // `putExtra` here, not the `double` one. `groupList` is an `ArrayList` and also
            // travels as a `Serializable`.
            intent.putExtra(TOTAL_PRICE, totalPrice);
            intent.putExtra(BILL_MAP, groupList);
            startActivity(intent);
            finish();
          }
        });

    // Unchecked cast: an extra of another type throws here, while a missing extra yields null and
    // skips the whole block below.
    treeMap = (HashMap<String, List<DiningHallMenusOneWeek.DataBean>>) getIntent().getSerializableExtra("menusMap");
    if (treeMap != null) {
      // keys are "x-date-kind"; sort by date, then by meal order
      menusMap =
          new TreeMap<>(
              new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                  // Parts are taken after splitting on "-". Index 1 is compared as a plain string,
                  // and index 2 is ranked through `compareMenuStatus`. For two keys with the same
                  // part 1 and kinds "Dinner" and "Lunch", the ranks are 2 and 1, so the Lunch key
                  // sorts first.
                  String[] split = o1.split("-");
                  String[] split1 = o2.split("-");
                  if (split[1].compareTo(split1[1]) == 0) {
                    // If part 1 and the meal rank both match, the comparator returns 0, so the
                    // `TreeMap` treats the keys as equal and `putAll` keeps only one value for
                    // them.
                    return compareMenuStatus(split[2]).compareTo(compareMenuStatus(split1[2]));
                  } else {
                    return split[1].compareTo(split1[1]);
                  }
                }
              });
      menusMap.putAll(treeMap);
      groupList = new ArrayList();
      childList = new ArrayList();
      for (String s : menusMap.keySet()) {
        List<DiningHallMenusOneWeek.DataBean> list = menusMap.get(s);
        // Each bean becomes both a group and its own child, which keeps the two lists the same
        // length.
        for (int i = 0; i < list.size(); i++) {
          DiningHallMenusOneWeek.DataBean b = list.get(i);
          addData(b, b);
        }
      }
      // Only runs when the extra exists; it sets the initial total and the toolbar label.
      balance();
    }
    adapter = new ShoppingCartActivityAdapter(ShoppingCartActivity.this, groupList, childList);
    expandableListView.setAdapter(adapter);
    // Every group starts expanded, so all dishes are visible without tapping.
    for (int i = 0; i < adapter.getGroupCount(); i++) {
      expandableListView.expandGroup(i);
    }
    // 刷新
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          // Both listeners are empty and both gestures are switched off just below, so the refresh
          // layout acts only as a container.
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {}
        });
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {}
        });
    refreshLayout.setEnableLoadMore(false); // 禁止上拉
    refreshLayout.setEnableRefresh(false); // 禁止下拉

    adapter.setShoppingCartChangeCall(
        new ShoppingCartActivityAdapter.ShoppingCartChangeCall() {
          @Override
          public void add(DiningHallMenusOneWeek.DataBean.DishesBean baseCheckBean, int parentPosition, int childPosition) {
            // The callbacks change the shared dish beans in place; `notifyDataSetChanged` then
            // recomputes the total from those beans.
            baseCheckBean.setNumber(baseCheckBean.getNumber() + 1);
            notifyDataSetChanged(parentPosition);
          }

          @Override
          public void reduce(DiningHallMenusOneWeek.DataBean.DishesBean baseCheckBean, int parentPosition, int childPosition) {
            // The count never drops below 1 through this path: going from 1 gives 0, which is
            // clamped back to 1. Only `delete` removes a dish.
            int number = baseCheckBean.getNumber() - 1;
            baseCheckBean.setNumber(number > 1 ? number : 1);

            notifyDataSetChanged(parentPosition);
          }

          @Override
          public void delete(DiningHallMenusOneWeek.DataBean.DishesBean baseCheckBean, int parentPosition, int childPosition) {
            // The number is zeroed before removal, so any other holder of this bean, such as the
            // RxBus event from `complete`, sees a count of 0.
            baseCheckBean.setNumber(0);
            List<DiningHallMenusOneWeek.DataBean.DishesBean> dishesBeans =
                    childList.get(parentPosition).getDishes();
            dishesBeans.remove(childPosition);
            // When the last dish of a group goes, the group is removed from both lists at the same
            // index, which keeps them aligned.
            if (dishesBeans.size() <= 0) {
              childList.remove(parentPosition);
              groupList.remove(parentPosition);
            }
            L.e("点击删除  delete");

            notifyDataSetChanged(parentPosition);
          }

          @Override
          public void complete(DiningHallMenusOneWeek.DataBean.DishesBean baseCheckBean, int lastPosition, int i1) {
            // Hands the changed dish to RxBus subscribers tagged "shoppingCart" /
            // "shoppingcart_order_change"; the local list is not touched here.
            RxBus.getInstance().post(new EventBase("shoppingCart", "shoppingcart_order_change", baseCheckBean));
          }
        });
  }
  /** 刷新显示 */
  private void notifyDataSetChanged(int lastPostion) {
    // Recomputes the total before the adapter redraws, so the label and the list reflect the same
    // state.
    balance();
    adapter.notifyDataSetChanged();
    // Each group is collapsed and then expanded again so that its child rows are rebuilt after the
    // data changed.
    for (int i = 0; i < adapter.getGroupCount(); i++) {
      expandableListView.collapseGroup(i);
      expandableListView.expandGroup(i);
    }
  }

  /**
   * Gives the sort rank of the third key part. Any unlisted kind gets -1 and sorts before
   * "BreakFast".
   */
  private Integer compareMenuStatus(String kind) {
    switch (kind) {
      case "BreakFast":
        return 0;
      case "Lunch":
        return 1;
      case "Dinner":
        return 2;
      default:
        return -1;
    }
  }
  ///////////////////////////count balance////////////////////
  private void balance() {
    // Starts again from zero each time, so repeated calls do not add up.
    totalPrice = 0.00;
    L.e(groupList.toString());
    // Only `childList` is summed; it holds the same beans as `groupList`.
    for (DiningHallMenusOneWeek.DataBean b : childList) {
      List<DiningHallMenusOneWeek.DataBean.DishesBean> data = b.getDishes();
      for (int i = 0; i < data.size(); i++) {
        DiningHallMenusOneWeek.DataBean.DishesBean bean = data.get(i);
        double price = bean.getPrice();
        int number = bean.getNumber();
        // For example, two dishes priced 12.5 with a count of 2 each give 50.0, shown as
        // "结算：(¥50.0)", since the `Double` is printed as-is without formatting.
        totalPrice += price * number;
      }
    }
    tvAction.setText("结算：(¥" + totalPrice + ")");
  }

  private void addData(DiningHallMenusOneWeek.DataBean group, DiningHallMenusOneWeek.DataBean item) {
    groupList.add(group);
    childList.add(item);
  }

}
