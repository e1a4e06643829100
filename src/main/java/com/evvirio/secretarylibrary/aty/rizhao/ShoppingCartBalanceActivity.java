/*
 * Shows a checkout bill for meal selections and submits them as an order. init reads the total and
 * the menu groups from the launching Intent, and createBill renders the groups as one text line
 * per menu date, followed by the amount and payer lines. Pressing confirm builds an OrderMeal from
 * the same groups and from the login held statically by ActivityRiZhaoMainPresenter, then hands it
 * to the presenter. The presenter's reply arrives in backRefreshData.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.OrderMeal;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ShoppingCartBalanceActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ShoppingCartBalanceActivityPresenter;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.L;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class ShoppingCartBalanceActivity extends BaseActivity implements ShoppingCartBalanceActivityContract.View {

    @BindView(R2.id.bill)
    TextView bill;
    @BindView(R2.id.confirm)
    TextView confirm;
    @Inject
    ShoppingCartBalanceActivityPresenter shoppingCartBalanceActivityPresenter;
    @BindView(R2.id.bill_picture)
    ImageView billPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_balance);
        ButterKnife.bind(this);
        // Injection follows ButterKnife.bind, and both come before init, which writes to the bound
        // views.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        initToolbar();
        init();

    }

    /**
     * Defaults to 0 when the "totalPrice" extra is missing; it is shown in the bill and sent as
     * the order's price.
     */
    private double totalPrice;
    /**
     * Set once in init from the "billMap" extra and read by both createBill and createOrderMeal;
     * neither of them checks it for null.
     */
    ArrayList<DiningHallMenusOneWeek.DataBean> groupList;

    private void init() {
        navTitleText.setText("结算");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);

        // The cast checks only that the extra is an ArrayList; element types are checked only when
        // createBill reads the elements.
        groupList = (ArrayList<DiningHallMenusOneWeek.DataBean>) getIntent().getSerializableExtra("billMap");

        StringBuffer billSb = createBill();
        bill.setText(billSb.toString());
    }


    /**
     * key = 星期-日期时间戳，按时间戳部分升序排列
     */
    private TreeMap<String, StringBuffer> billMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            // Only the part after the first '-', the menu date, is compared, and it is compared as
            // a string. Groups that share a date therefore share one key and one StringBuffer.
            // String order matches numeric order only while the timestamps have equal digit
            // counts.
            String[] split1 = o1.split("-");
            String[] split2 = o2.split("-");
            return split1[1].compareTo(split2[1]);
        }
    });

    private StringBuffer createBill() {
        // Cleared so that a repeat call does not append to the text of an earlier call.
        billMap.clear();
        for (DiningHallMenusOneWeek.DataBean dataBean : groupList) {
            String key = dataBean.getWeek() + "-" + dataBean.getMenuDate();
            StringBuffer stringBuffer = billMap.get(key);
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                billMap.put(key, stringBuffer);
            }
            // Each group adds its status label, then every dish as name, count and 份, joined by
            // "，" and closed by " ； ". For example, dishes A×1 and B×2 under label S give "S:
            // A1份，B2份 ； ".
            stringBuffer.append(dataBean.getMenuStatus().getValue() + ": ");
            List<DiningHallMenusOneWeek.DataBean.DishesBean> dishes = dataBean.getDishes();
            for (int i = 0; i < dishes.size(); i++) {
                DiningHallMenusOneWeek.DataBean.DishesBean dishesBean = dishes.get(i);
                if (i == dishes.size() - 1) {
                    stringBuffer.append(dishesBean.getName() + dishesBean.getNumber() + "份 ； ");
                } else {
                    stringBuffer.append(dishesBean.getName() + dishesBean.getNumber() + "份，");
                }
            }

        }

        L.e(billMap.toString());


        StringBuffer bill = new StringBuffer();
        // Lines come out in date order whatever the order of groupList. Each line is the week
        // text, then the date formatted by ToolsUtil.getTimeDate in parentheses, then that date's
        // segments.
        for (String key : billMap.keySet()) {
            String[] split = key.split("-");
            String date = split[0] + " (" + ToolsUtil.getTimeDate(Long.parseLong(split[1])) + ") ";
            StringBuffer stringBuffer = billMap.get(key);
            bill.append(date);
            bill.append(stringBuffer);
            bill.append("\n");
        }


        // The payer lines read the static ActivityRiZhaoMainPresenter.rzLogin, so a login must
        // exist before this screen opens.
        return bill.append("待支付金额:" + "¥ " + totalPrice)
                .append("\n")
                .append("支付人: " + ActivityRiZhaoMainPresenter.rzLogin.getData().getName())
                .append("\n")
                .append("支付一卡通账号: " + ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberNumer())
                .append("\n");
    }


    /**
     * Creates one DishViewsBean per dish across all groups, each carrying its group's date and
     * status label and the fixed dine way "EatIn". The order's price is totalPrice from the
     * Intent, not a sum of the dishes.
     */
    private OrderMeal createOrderMeal() {
        RZLogin.DataBean dataBean = ActivityRiZhaoMainPresenter.rzLogin.getData();
        OrderMeal orderMeal = new OrderMeal();
        orderMeal.setPkMember(dataBean.getMemberId());
        orderMeal.setSvcPrice(totalPrice);
        List<OrderMeal.DishViewsBean> list = new ArrayList<>();
        for (DiningHallMenusOneWeek.DataBean bean : groupList) {
            for (DiningHallMenusOneWeek.DataBean.DishesBean dishesBean : bean.getDishes()) {
                OrderMeal.DishViewsBean dishViewsBean = new OrderMeal.DishViewsBean();
                dishViewsBean.setName(dishesBean.getName());
                dishViewsBean.setCount(dishesBean.getNumber());
                dishViewsBean.setDate(bean.getMenuDate());
                dishViewsBean.setPrice(dishesBean.getPrice());
                dishViewsBean.setPkDish(dishesBean.getPkDish());
                dishViewsBean.setDineWay("EatIn");
                dishViewsBean.setDishTypeName(bean.getMenuStatus().getValue());
                list.add(dishViewsBean);
            }
        }
        orderMeal.setDishViews(list);
        return orderMeal;
    }


    /**
     * Before payment a press submits the order. After a "200" reply, backRefreshData relabels the
     * button "完成" and a press closes the screen, so both places must use the same text.
     */
    @OnClick(R2.id.confirm)
    public void onViewClicked() {
        if ("完成".equals(confirm.getText().toString())) {
            finish();
        } else {
            shoppingCartBalanceActivityPresenter.getRefreshData(createOrderMeal());
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void backRefreshData(GeneralMsg generalMsg) {
        // Only code "200" counts as success: 待支付金额 in the bill becomes 支付金额, the picture and
        // button change, and an RxBus event tagged "shoppingCart"/"clearShoppingCart" is posted.
        // Every reply, success or not, toasts the server message.
        if ("200".equals(generalMsg.getCode())) {
            bill.setText(bill.getText().toString().replaceAll("待支付金额", "支付金额"));
            billPicture.setImageResource(R.mipmap.settlement_completion);
            confirm.setText("完成");

            RxBus.getInstance().post(new EventBase("shoppingCart", "clearShoppingCart", ""));
        }
        ToastUtils.showShort(mContext, generalMsg.getMsg());
    }


}
