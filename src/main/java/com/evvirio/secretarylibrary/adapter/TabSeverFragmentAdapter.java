/*
 * Fills each PopularService row with its image, title, sales count, funding and self-paying tags,
 * organization name and price. Each bind first hides the three tag views and then sets them again.
 * The image URL is chosen by the item's type string. The same RequestOptions instance is applied
 * to every image load in the adapter.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.PopularService;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class TabSeverFragmentAdapter extends BaseQuickAdapter<PopularService, BaseViewHolder> {
    /**
     * Shared by every row. While loading and on failure it shows the default drawable,
     * fit-centered and with no fade animation.
     */
    RequestOptions requestOptions = new RequestOptions()
            .fitCenter().placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            //缓存策略
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            //优先级
            .priority(Priority.HIGH);

    public TabSeverFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<PopularService> data) {
        super(R.layout.fragment_tab_sever_item, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, PopularService item) {
        TextView tv_funding, tv_self_paying;
        View view;
        tv_funding=holder.getView(R.id.funding_tab_tv);
        view=holder.getView(R.id.padding_view);
        tv_self_paying=holder.getView(R.id.self_pay_tab_tv);

        // Recycled holders keep the visibility of the previous item, so all tags start hidden. The
        // checks below only switch tags on for known key pairs; funding NO with self-paying NO, or
        // a null or other key, leaves all three hidden.
        tv_funding.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tv_self_paying.setVisibility(View.GONE);

        // Only the types "ServicePackage" and "ServiceType" set the image, title and sales count.
        // For any other type those views keep whatever the recycled holder last showed.
        if (item.getType().equals("ServicePackage")) {
            // The URL is the SERVER_PATH string resource, then the package photo path, then the
            // package primary key appended directly.
            ImageLoader.with(mContext)
                    .apply(requestOptions)
                    .load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/servicepackage/servicePackagePhoto1_" + item.getPkServicePackage())
                    .into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.title, item.getServiceName());
            // The sales count is followed by the suffix "人购买", so 12 sales gives "12人购买".
            holder.setText(R.id.servceCount, (item != null ? item.getSales() : "0") + "人购买");
        }
        if (item.getType().equals("ServiceType")) {
            // Same pattern as above, but with the service-type picture path and the service-type
            // primary key.
            ImageLoader.with(mContext)
                    .apply(requestOptions)
                    .load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/servicetype/typePicture2_" + item.getPkServiceType())
                    .into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.title, item.getServiceName());
            holder.setText(R.id.servceCount, (item != null ? item.getSales() : "0") + "人购买");
        }

        // When both keys are YES, both tags are shown with the padding view between them.
        if(item.getFunding()!=null&&item.getFunding().getKey().equals("YES")&&item.getSelfPaying()!=null&& item.getSelfPaying().getKey().equals("YES")){
            tv_funding.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            tv_self_paying.setVisibility(View.VISIBLE);
        }
        // Funding only, so the spacer is hidden along with the self-paying tag.
        if(item.getFunding()!=null&&item.getFunding().getKey().equals("YES")&&item.getSelfPaying()!=null&& item.getSelfPaying().getKey().equals("NO")){
            tv_funding.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            tv_self_paying.setVisibility(View.GONE);
        }
        // Self-paying only, so just that tag is shown.
        if(item.getFunding()!=null&&item.getFunding().getKey().equals("NO")&&item.getSelfPaying()!=null&& item.getSelfPaying().getKey().equals("YES")){
            tv_funding.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tv_self_paying.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.organizationName_tv, item.getOrgName());
        // The price is converted to double and passed to CeleryToolsUtils.decimalFormat with 2 as
        // its digit argument, then prefixed with "￥ ".
        holder.setText(R.id.price, "￥ " + CeleryToolsUtils.decimalFormat(item.getPrice().doubleValue(),2));
    }
}
