/*
 * Binds each MyAccount.ListBean entry to an activity_my_account_list_item row, showing its name,
 * creation time and amount.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyAccount;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class MyAccountActivityAdapter extends BaseQuickAdapter<MyAccount.ListBean, BaseViewHolder> {

    public MyAccountActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccount.ListBean> data) {
        super(R.layout.activity_my_account_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyAccount.ListBean bean) {
        viewHolder.getLayoutPosition();
        viewHolder.setText(R.id.name_tv, bean.getName());
        // Unlike the message lists, the creation date is shown straight from getDateToString, with
        // no backFormatDateTime step.
        viewHolder.setText(R.id.time_tv, CeleryToolsUtils.getDateToString(bean.getCreatdate(),"yyy-MM-dd HH:mm"));
        // The amount is placed in the row without any currency symbol or number formatting added
        // here.
        viewHolder.setText(R.id.momey_tv, bean.getMoney());
    }


}
