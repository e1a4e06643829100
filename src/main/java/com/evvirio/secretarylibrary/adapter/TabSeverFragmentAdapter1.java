/*
 * Shows service categories as icon-and-name cells. The first position always shows a fixed "服务套餐"
 * entry with a bundled icon. The last position shows a fixed "全部" entry. Every position in between
 * loads a server logo chosen by the entry's logo number and shows its name. Entries are read from
 * a kept reference to the data list by layout position, not from the item argument.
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
import com.example.xsl.corelibrary.widgets.CircleImageView;

import java.util.List;

public class TabSeverFragmentAdapter1 extends BaseQuickAdapter<TabServiceClass, BaseViewHolder> {
    /**
     * This is the same list handed to the superclass. convert indexes into it with the holder's
     * layout position.
     */
    private List<TabServiceClass> list;

    public TabSeverFragmentAdapter1(@LayoutRes int layoutResId, @Nullable List<TabServiceClass> data) {
        super(R.layout.fragment_home_page_banner_item, data);
        list=data;
    }
    @Override
    protected void convert(BaseViewHolder holder, TabServiceClass item) {
        CircleImageView image=holder.getView(R.id.image);
        // Position 0 ignores the entry's own data. With a one-element list this branch wins, so
        // the "全部" cell never appears.
        if (holder.getLayoutPosition()==0){
            image.setImageResource(R.mipmap.taocan_icon);
            holder.setText(R.id.name, "服务套餐");
        }else if (holder.getLayoutPosition()==list.size()-1){
            image.setImageResource(R.mipmap.quanbu_icon);
            holder.setText(R.id.name, "全部");
        }else {
            // This is the same view as image above, fetched again as a plain ImageView for the
            // loader.
            ImageView imageView = holder.getView(R.id.image);
            ImageLoader.with(mContext)
                    .load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/iconmanagement_ServiceType/logo_" + list.get(holder.getLayoutPosition()).getLogoNumber())
                    .into(imageView);
            holder.setText(R.id.name, list.get(holder.getLayoutPosition()).getName());

        }

    }
}
