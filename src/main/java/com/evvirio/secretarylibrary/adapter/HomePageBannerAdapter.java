/*
 * Shows home page module entries as tiles with an icon and a title. Each tile is sized so that
 * three rows fill the screen height left after the status bar and a fixed 379dp.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.HomePageModuleItem;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

import java.util.List;

public class HomePageBannerAdapter extends BaseQuickAdapter<HomePageModuleItem, BaseViewHolder> {

    public HomePageBannerAdapter(@LayoutRes int layoutResId, @Nullable List<HomePageModuleItem> data) {
        super(R.layout.fragment_home_page_banner_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageModuleItem item) {
        // Worked example: a screen height of 1920px, a 72px status bar and 379dp converting to
        // 1137px leave 711px. This value is computed again on every bind from
        // CeleryDisplayUtils.height.
        int height = CeleryDisplayUtils.height - CeleryDisplayUtils.getStatusBarHeight(mContext) - CeleryDisplayUtils.dip2px(mContext, 379);
        ViewGroup layout = (ViewGroup) helper.getView(R.id.layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The division is done in double and then truncated: 711 / 3 gives 237px, and 712 / 3 =
        // 237.33 would also become 237.
        layoutParams.height = (int) (height / 3d);
        layout.setLayoutParams(layoutParams);
        helper.setImageResource(R.id.image, item.getResId());
        helper.setText(R.id.name, item.getTitle());

    }
}
