/*
 * Binds each search result row from a TabOrgServicerelation, whose type key decides whether the
 * service package fields or the service type fields fill the row. convert first hides all three
 * tag views. One matching branch then loads the image from the server path, sets the title and
 * sales text, and shows the tags that fit the funding and self-paying flags. Organization name and
 * price are set for every row after the branches.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class ServiceSearchActivityAdapter extends BaseQuickAdapter<TabOrgServicerelation, BaseViewHolder> {
    /**
     * Every row inflates activity_service_search_item, and the layoutResId argument is not passed
     * on to the superclass.
     */
    public ServiceSearchActivityAdapter(@LayoutRes int layoutResId, @Nullable List<TabOrgServicerelation> data) {
        super(R.layout.activity_service_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabOrgServicerelation item) {
        // The three tag views are hidden before any branch runs because rows are recycled; without
        // this reset a row could keep tags that were shown for an earlier item.
        TextView fundingTabTv = (TextView) helper.getView(R.id.funding_tab_tv);
        View paddingView = helper.getView(R.id.padding_view);
        TextView selfPayTabTv = (TextView) helper.getView(R.id.self_pay_tab_tv);
     //            是否拥有自费或者是资金支持标签
        fundingTabTv.setVisibility(View.GONE);
        paddingView.setVisibility(View.GONE);
        selfPayTabTv.setVisibility(View.GONE);


        // The type key must equal "ServicePackage" or "ServiceType" exactly. For a package, the
        // image URL is SERVER_PATH, then the attachment path, then the package key, so key 42 ends
        // in servicePackagePhoto1_42.
        if (item.getType().getKey().equals("ServicePackage")) {
            ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/servicepackage/servicePackagePhoto1_" + item.getServicePackage().getPkServicePackage()).into(((ImageView) helper.getView(R.id.image)));
            helper.setText(R.id.title, item.getServicePackage().getName());
            helper.setText(R.id.servceCount, (item.getServicePackage() != null ? item.getServicePackage().getSales() : "0") + "人购买");

            // The three flag checks cover combinations that exclude each other, so at most one
            // applies. Funding YES with self-paying YES shows both tags and the gap view, YES with
            // NO shows only the funding tag, and NO with YES shows only the self-pay tag. NO with
            // NO, or a null flag, matches none and keeps all three hidden from the reset.
            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("YES")) {
                if (item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                    fundingTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.VISIBLE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                }
            }
            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("YES")) {
                if (item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("NO")) {
                    fundingTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.GONE);
                }
            }

            if (item.getServicePackage().getFunding() != null && item.getServicePackage().getFunding().getKey().equals("NO")) {
                if (item.getServicePackage().getSelfPaying() != null && item.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                    fundingTabTv.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                }
            }
        }

        // Mirrors the package branch using the service type's fields and its typePicture2_ image
        // path, with the same tag rules.
        if (item.getType().getKey().equals("ServiceType")) {
            ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "api/attachment/servicetype/typePicture2_" + item.getServiceType().getPkServiceType()).into(((ImageView) helper.getView(R.id.image)));
            helper.setText(R.id.title, item.getServiceType().getName());
            helper.setText(R.id.servceCount, (item.getServiceType() != null ? item.getServiceType().getSales() : "0") + "人购买");
            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("YES")) {
                if (item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("YES")) {
                    fundingTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.VISIBLE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                }
            }
            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("YES")) {
                if (item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("NO")) {
                    fundingTabTv.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.GONE);
                }
            }

            if (item.getServiceType().getFunding() != null && item.getServiceType().getFunding().getKey().equals("NO")) {
                if (item.getServiceType().getSelfPaying() != null && item.getServiceType().getSelfPaying().getKey().equals("YES")) {
                    fundingTabTv.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    selfPayTabTv.setVisibility(View.VISIBLE);
                }
            }
        }
        helper.setText(R.id.organizationName_tv, item.getOrganization().getName());
        // The price gets the yuan sign and a space in front and is appended exactly as getPrice
        // returns it.
        helper.setText(R.id.price, "￥ " + item.getPrice());
    }
}
