/*
 * Fills the recommended-organisation rows in a list whose category comes from the constructor's
 * type string. Each bind loads the organisation image with shared Glide options and maps the
 * ownership code to a Chinese label. It then picks a corner label for followed, HOT or MY entries
 * and shows or hides the star rating. Finally it fills the count and address fields. Each
 * visibility is set again on every bind because BaseQuickAdapter reuses row views.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.views.MyRatingBar;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

import jp.shts.android.library.TriangleLabelView;

public class PensionInstitutionListActivityAdapter extends BaseQuickAdapter<OrgAndRecommendOrg.RecommendOrgBean,BaseViewHolder> {

    /**
     * Category string that selects the WelfareCentre or Happiness branches in convert; it is
     * compared with equals, so it must not be null.
     */
    private String type;

    public PensionInstitutionListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<OrgAndRecommendOrg.RecommendOrgBean> data, String type) {
        super(R.layout.activity_xingji_pension_institution_list_item, data);
        this.type = type;
    }

    /**
     * Built once per adapter and applied to every row's image load: fit-center scaling, the core
     * default drawable while loading and on error, no animation, automatic disk caching, high
     * priority.
     */
    RequestOptions requestOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    @Override
    protected void convert(BaseViewHolder helper, OrgAndRecommendOrg.RecommendOrgBean item) {
        // The image path from the item is appended directly to SERVER_PATH, so it must already
        // start with any separator it needs.
        ImageLoader.with(mContext).apply(requestOptions).load(mContext.getResources().getString(R.string.SERVER_PATH) + item.getOrgImg()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name,item.getName());
        TextView orgOwnership_tv = helper.getView(R.id.orgOwnership_tv);
        // With no ownership code, the view is only hidden, not cleared, so a reused row keeps its
        // old text invisibly.
        if (item.getOrgOwnership() == null || TextUtils.isEmpty(item.getOrgOwnership())){
            orgOwnership_tv.setVisibility(View.INVISIBLE);
        }else {
            // The checks are independent ifs. A code outside these five leaves whatever text the
            // reused view already held, but it is still made visible below.
            if (item.getOrgOwnership().equals("State")){
                helper.setText(R.id.orgOwnership_tv,"公办");
            }
            if (item.getOrgOwnership().equals("Civilian") || item.getOrgOwnership().equals("Profit")){
                helper.setText(R.id.orgOwnership_tv,"民办");
            }
            if (item.getOrgOwnership().equals("Privately")){
                helper.setText(R.id.orgOwnership_tv,"公办民营");
            }
            if (item.getOrgOwnership().equals("NonEnterprise")){
                helper.setText(R.id.orgOwnership_tv,"民办非企");
            }
            orgOwnership_tv.setVisibility(View.VISIBLE);
        }
        TriangleLabelView labelView = helper.getView(R.id.labelView);
        // The label is hidden first so that a reused row whose new item matches no case shows no
        // leftover label.
        labelView.setVisibility(View.INVISIBLE);
        // Follow is a string, and only the exact value "true" counts. A followed item takes
        // priority over HOT and MY and is the only case that sets the orange background.
        if (item.getFollow() != null && item.getFollow().equals("true")){
            labelView.setPrimaryText("已关注");
            labelView.setTriangleBackgroundColor(mContext.getResources().getColor(R.color.orange));
            labelView.setVisibility(View.VISIBLE);
        }else {
            if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("HOT")){
                labelView.setPrimaryText(item.getType());
                labelView.setVisibility(View.VISIBLE);
            }
            // MY is labelled only in the WelfareCentre category, while HOT is labelled in any
            // category.
            if (type.equals("WelfareCentre") && !TextUtils.isEmpty(item.getType()) && item.getType().equals("MY")){
                labelView.setPrimaryText(item.getType());
                labelView.setVisibility(View.VISIBLE);
            }
        }

        MyRatingBar ratingBar = helper.getView(R.id.ratingBar);
        // A missing, empty or non-positive star value resets the bar to 0 and hides it. A
        // non-numeric string makes Float.valueOf throw.
        if (item.getOrgStar() == null || TextUtils.isEmpty(item.getOrgStar())){
            ratingBar.setStar(0);
            ratingBar.setVisibility(View.INVISIBLE);
        }else {
            if (Float.valueOf(item.getOrgStar()) > 0){
                ratingBar.setStar(Float.valueOf(item.getOrgStar()));
                ratingBar.setVisibility(View.VISIBLE);
            }else {
                ratingBar.setStar(0);
                ratingBar.setVisibility(View.INVISIBLE);
            }
        }

        // These category overrides run after the star logic. WelfareCentre shows the bar even at 0
        // stars and counts services, Happiness hides it and counts activities, and other
        // categories leave book_count_tv untouched.
        if (type.equals("WelfareCentre")){
            ratingBar.setVisibility(View.VISIBLE);
            helper.setText(R.id.book_count_tv,item.getServiceCount()+"");
        }
        if (type.equals("Happiness")){
            ratingBar.setVisibility(View.INVISIBLE);
            helper.setText(R.id.book_count_tv,item.getActivityCount()+"");
        }
        // The distance gets a separator and unit, so "Xin Road" with distance "1.5" becomes "Xin
        // Road | 1.5Km".
        if (!TextUtils.isEmpty(item.getDistance())){
            helper.setText(R.id.address_tv,item.getAdress()+" | "+item.getDistance()+"Km");
        }else {
            helper.setText(R.id.address_tv,item.getAdress());
        }

    }
}
