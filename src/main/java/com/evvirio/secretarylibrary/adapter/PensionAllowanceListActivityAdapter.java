/*
 * Binds each PensionAllowance to one list row, showing a server image looked up by the item's
 * subsidy-project key, the name, the money value formatted to two decimals and an applicant count.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.PensionAllowance;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class PensionAllowanceListActivityAdapter extends BaseQuickAdapter<PensionAllowance,BaseViewHolder> {

    public PensionAllowanceListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<PensionAllowance> data) {
        super(R.layout.activity_pension_allowance_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PensionAllowance item) {
        // The image URL is the SERVER_PATH string resource plus the attachment path plus the
        // project key, so a key of 12 loads SERVER_PATH + "/api/attachment/subsidyproject/12".
        ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "/api/attachment/subsidyproject/" + item.getPkSubsidyProject()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.title,item.getName());
        helper.setText(R.id.price, CeleryToolsUtils.decimalFormat(item.getMoney(),2));
        // The count comes first and the fixed Chinese suffix is appended, so an apply number of 5
        // shows as "5人已申请".
        helper.setText(R.id.apply_count_tv,item.getApplyNum()+"人已申请");
    }
}
