/*
 * Grid of service types where position 0 is always a fixed "服务套餐" tile with a local icon, and
 * every other position shows a server logo and name taken from the list.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

/**
 * All 服务类型
 */
public class AllServiceTypeActivityAdapter extends BaseQuickAdapter<TabServiceClass, BaseViewHolder> {
    /**
     * The same list object passed to the adapter, read by position in convert.
     */
    private List<TabServiceClass> list;

    public AllServiceTypeActivityAdapter(@LayoutRes int layoutResId, @Nullable List<TabServiceClass> data) {
        super(R.layout.fragment_home_page_banner_item, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabServiceClass item) {
        ImageView image = helper.getView(R.id.image);
        // The item at position 0 is never displayed; its slot is taken by the fixed tile.
        if (helper.getLayoutPosition() == 0) {
            image.setImageResource(R.mipmap.taocan_icon);
            helper.setText(R.id.name, "服务套餐");
        } else {
            // The logo URL is SERVER_PATH, then the iconmanagement path, then "logo_" and the logo
            // number; number 5 ends in "logo_5".
            ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/iconmanagement_ServiceType/logo_" + list.get(helper.getLayoutPosition()).getLogoNumber()).into(image);
            helper.setText(R.id.name, list.get(helper.getLayoutPosition()).getName());

        }
    }

}
