/*
 * Binds time-coin ledger entries into rows showing the source, description, creation time as
 * yyyy.MM.dd HH:mm:ss, and a signed amount.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyTimeCoin;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

public class MyTimeCoinFragmentAdapter extends BaseQuickAdapter<MyTimeCoin.DataBean, BaseViewHolder> {

    public MyTimeCoinFragmentAdapter(@LayoutRes int layoutResId,
                                     @Nullable List<MyTimeCoin.DataBean> data) {
        super(R.layout.my_time_coin_fragment_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTimeCoin.DataBean item) {
        helper.setText(R.id.source_type, item.getSource());
        helper.setText(R.id.explain, item.getDetailedDes());
        helper.setText(R.id.time, ToolsUtil.getTime(item.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
        // Only an addOrSubtract of 1 counts as a credit; any other value is shown as a debit. E.g.
        // amount 5 gives +5 for 1 and -5 for 0 or 2.
        int p = item.getAddOrSubtract();
        int amount = item.getAmount();
        helper.setText(R.id.number, p == 1 ? "+" + amount : "-" + amount);
    }
}
