/*
 * Binds an organization's service relations into rows, each treated as a service package or a
 * service type according to the item's type key. For either kind it loads a server picture with
 * one shared set of Glide options, shows the name and sales count, and toggles the funding and
 * self-pay tags. The organization name and price follow for every row. All three tag views are
 * hidden at the start of each bind and shown again only by a matching flag combination, so a
 * recycled row does not keep tags from its earlier item.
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
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class OrgServicereListActivityAdapter extends BaseQuickAdapter<TabOrgServicerelation, BaseViewHolder> {
    /**
     * Built once per adapter and applied to every image load: fit-center scaling, the default core
     * image while loading and on error, no animation, automatic disk caching and high request
     * priority.
     */
    RequestOptions requestOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    public OrgServicereListActivityAdapter(@LayoutRes int layoutResId,
                                           @Nullable List<TabOrgServicerelation> data) {
        super(R.layout.activity_org_servicere_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabOrgServicerelation item) {

        TextView funding_tab_tv = helper.getView(R.id.funding_tab_tv);
        View padding_view = helper.getView(R.id.padding_view);
        TextView self_pay_tab_tv = helper.getView(R.id.self_pay_tab_tv);

        // Reset first. The branches below only turn tags on for the YES/NO combinations they
        // match, so NO/NO or a missing flag leaves all three hidden.
        funding_tab_tv.setVisibility(View.GONE);
        padding_view.setVisibility(View.GONE);
        self_pay_tab_tv.setVisibility(View.GONE);
        // Packages load servicePackagePhoto1_ plus the package key from the servicepackage
        // attachment path.
        if (item.getType().getKey().equals("ServicePackage")) {
            ImageLoader.with(mContext)
                    .apply(requestOptions)
                    .load(mContext.getResources().getString(R.string.SERVER_PATH) +
                            "api/attachment/servicepackage/servicePackagePhoto1_" +
                            item.getServicePackage().getPkServicePackage()
                    ).into((ImageView) helper.getView(R.id.image));
            // The title is set only for a non-empty package name; otherwise this bind leaves the
            // title text unchanged.
            if (item.getServicePackage() != null && !CeleryToolsUtils.isEmpty(item.getServicePackage().getName())) {
                helper.setText(R.id.title, item.getServicePackage().getName());
            }
            // The sales count falls back to 0 when there is no package, e.g. 12 sales gives 12人购买.
            helper.setText(R.id.servceCount, (item.getServicePackage() != null ? (item.getServicePackage().getSales() + "") : "0") + "人购买");
            //补贴标签
            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("YES")
                    &&item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                // Funding YES and self-pay YES: both tags show, with the padding view between
                // them.
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.VISIBLE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
            }
            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("YES")&&
                    item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("NO")) {
                // Funding YES, self-pay NO: the funding tag shows alone, so the spacer is hidden
                // as well.
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.GONE);
            }
            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("NO")&&
                    item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                // Funding NO, self-pay YES: the self-pay tag shows alone.
                funding_tab_tv.setVisibility(View.GONE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
            }
        }
        // Service types follow the same steps with the typePicture2_ image from the servicetype
        // path; unlike packages, the title is set without checking the name.
        if (item.getType().getKey().equals("ServiceType")) {
            ImageLoader.with(mContext)
                    .apply(requestOptions)
                    .load(mContext.getResources().getString(R.string.SERVER_PATH) +
                            "api/attachment/servicetype/typePicture2_" +
                            item.getServiceType().getPkServiceType()
                    ).into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.title, item.getServiceType().getName());
            helper.setText(R.id.servceCount, (item.getServiceType() != null ? (item.getServiceType().getSales() + "") : "0") + "人购买");
            //补贴标签
            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("YES")
                    &&item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("YES")) {
                // Same tag rules as the package branch, read from the service type's own flags.
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.VISIBLE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
            }
            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("YES")&&
                    item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("NO")) {
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.GONE);
            }
            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("NO")&&
                    item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("YES")) {
                funding_tab_tv.setVisibility(View.GONE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
            }
        }

        // The organization name and price are bound for every row, whatever its type key.
        helper.setText(R.id.organizationName_tv, item.getOrganization().getName());
        // The price gets a ￥ and space prefix and is passed to CeleryToolsUtils.decimalFormat with
        // a scale of 2.
        helper.setText(R.id.price, "￥ " + CeleryToolsUtils.decimalFormat(item.getPrice(), 2));
    }
}
