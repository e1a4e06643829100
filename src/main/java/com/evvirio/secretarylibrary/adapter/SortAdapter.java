/*
 * Binds rows of an area list, where each row shows a letter header and a name; the header is
 * hidden when its letter matches the previous row's.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.AreaInfo;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<AreaInfo.DataDTO, BaseViewHolder> {
    public SortAdapter(int layoutResId, @Nullable List<AreaInfo.DataDTO> data) {
        super(R.layout.activity_city_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaInfo.DataDTO item) {
        // 首字母与上一项相同时隐藏分组标题
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.sort_tv).setVisibility(View.VISIBLE);
        } else if (mData.get(helper.getLayoutPosition()).getWord().equals(mData.get(helper.getLayoutPosition() - 1).getWord())) {
            helper.getView(R.id.sort_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.sort_tv).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.sort_tv, item.getWord());
        helper.setText(R.id.name_tv, item.getName());
    }
}
