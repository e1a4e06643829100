/*
 * Binds each dish of a week's dining hall menu to a row that shows its picture, name, price and
 * ordered count, and sends the row's buttons to a DiningHallMenuChangeCall. The dish's modify flag
 * decides whether a row shows a single add button or a reduce/add pair. Each button first calls
 * its own callback method and then calls complete with the same dish. A listener can therefore
 * react to the specific action and then to the change as a whole. The adapter never changes counts
 * itself; the number shown comes only from the dish.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.utils.L;

import java.util.List;

public class DiningHallMenuFragmentAdapter extends BaseQuickAdapter<DiningHallMenusOneWeek.DataBean.DishesBean, BaseViewHolder> {

    public DiningHallMenuFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<DiningHallMenusOneWeek.DataBean.DishesBean> data) {
        super(R.layout.fragment_dining_hall_menu_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiningHallMenusOneWeek.DataBean.DishesBean item) {
        L.e(ActivityRiZhaoMainPresenter.getImgUrl(item.getImageName(), false));
        // The dish's primary key is appended to the URL string built from its image name before
        // the string is passed to the loader.
        new GlideImageLoader().displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getImageName(), false) + item.getPkDish(), (ImageView) helper.getView(R.id.dining_hall_menu_photos), "signature");
        helper.setText(R.id.dining_hall_menu_name, item.getName());
        helper.setText(R.id.dining_hall_menu_price, "¥" + item.getPrice());
        helper.setText(R.id.number, String.valueOf(item.getNumber()));

        View add = helper.getView(R.id.dining_hall_menu_add);
        View modify_layout = helper.getView(R.id.dining_hall_menu_modify_layout);

        // The two views are shown one at a time: modify true hides the add button and shows the
        // reduce/add pair, and false does the reverse.
        add.setVisibility(item.isModify() ? View.GONE : View.VISIBLE);
        modify_layout.setVisibility(item.isModify() ? View.VISIBLE : View.GONE);

        // When isOrder is false the add button stays visible but is disabled, so its listener
        // never runs.
        add.setEnabled(item.isOrder());
        // Listeners are set again on every bind so each one holds the dish shown now. If no
        // callback is set, the taps do nothing.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diningHallMenuChangeCall != null) {
                    diningHallMenuChangeCall.menuAddOnClick(item);
                    diningHallMenuChangeCall.complete(item);
                }
            }
        });

        helper.getView(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diningHallMenuChangeCall != null) {
                    diningHallMenuChangeCall.menuModifyReduceOnClick(item);
                    diningHallMenuChangeCall.complete(item);
                }
            }
        });

        helper.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diningHallMenuChangeCall != null) {
                    diningHallMenuChangeCall.menuModifyAddOnClick(item);
                    diningHallMenuChangeCall.complete(item);
                }
            }
        });


    }

    DiningHallMenuChangeCall diningHallMenuChangeCall;
    boolean isDiningHallMenuChangeCall;

    /**
     * Replaces any earlier callback. The click listeners read this field when tapped, so the new
     * callback also applies to rows bound before the call.
     */
    public void setDiningHallMenuChangeCall(DiningHallMenuChangeCall diningHallMenuChangeCall) {
        this.diningHallMenuChangeCall = diningHallMenuChangeCall;
    }

    public interface DiningHallMenuChangeCall {
        void menuAddOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item);

        void menuModifyReduceOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item);

        void menuModifyAddOnClick(DiningHallMenusOneWeek.DataBean.DishesBean item);

        void complete(DiningHallMenusOneWeek.DataBean.DishesBean item);
    }
}
