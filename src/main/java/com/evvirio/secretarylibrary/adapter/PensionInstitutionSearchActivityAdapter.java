/*
 * Binds organisation search results into the same row layout as the recommended-organisation list.
 * The constructor's type string selects the category-specific label, rating and count behaviour.
 * On each bind, the row loads the image with shared Glide options and translates the ownership
 * code. It then decides the corner label and star bar and writes the count and address, resetting
 * visibilities because rows are reused.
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
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.views.MyRatingBar;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

import jp.shts.android.library.TriangleLabelView;

public class PensionInstitutionSearchActivityAdapter extends BaseQuickAdapter<OrgByNameOrStreet.DataBean,BaseViewHolder> {

    /**
     * List category, either WelfareCentre or Happiness for the special branches. It is compared
     * with equals on every bind, so a null value would fail.
     */
    private String type;

    public PensionInstitutionSearchActivityAdapter(@LayoutRes int layoutResId, @Nullable List<OrgByNameOrStreet.DataBean> data, String type) {
        super(R.layout.activity_xingji_pension_institution_list_item, data);
        this.type = type;
    }

    /**
     * One option set reused for all rows: fit-center, the default core image as placeholder and
     * error image, no animation, automatic disk cache, high priority.
     */
    RequestOptions requestOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    @Override
    protected void convert(BaseViewHolder helper, OrgByNameOrStreet.DataBean item) {
        // The image URL is SERVER_PATH with the item's image path appended unchanged.
        ImageLoader.with(mContext).apply(requestOptions).load(mContext.getResources().getString(R.string.SERVER_PATH) + item.getOrgImg()).into((ImageView) helper.getView(R.id.image));

        TextView orgOwnership_tv = helper.getView(R.id.orgOwnership_tv);
        // Empty or missing ownership only hides the view; its previous text stays in a reused row.
        if (item.getOrgOwnership() == null || TextUtils.isEmpty(item.getOrgOwnership())){
            orgOwnership_tv.setVisibility(View.INVISIBLE);
        }else {
            // The four if blocks are independent, and Civilian and Profit share one label. Unknown
            // codes keep the prior text yet still become visible.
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
        helper.setText(R.id.name,item.getName());
        TriangleLabelView labelView = helper.getView(R.id.labelView);
        // The label starts hidden on each bind so that rows recycled from a labelled item don't
        // keep that label.
        labelView.setVisibility(View.INVISIBLE);
        // Only the exact string "true" marks an item as followed. That case wins over type labels
        // and alone applies the orange triangle.
        if (item.getFollow() != null && item.getFollow().equals("true")){
            labelView.setPrimaryText("已关注");
            labelView.setTriangleBackgroundColor(mContext.getResources().getColor(R.color.orange));
            labelView.setVisibility(View.VISIBLE);
        }else {
            if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("HOT")){
                labelView.setPrimaryText(item.getType());
                labelView.setVisibility(View.VISIBLE);
            }
            // The MY type is labelled only when the list category is WelfareCentre; HOT is
            // labelled regardless of category.
            if (type.equals("WelfareCentre") && !TextUtils.isEmpty(item.getType()) && item.getType().equals("MY")){
                labelView.setPrimaryText(item.getType());
                labelView.setVisibility(View.VISIBLE);
            }
        }
        MyRatingBar ratingBar = helper.getView(R.id.ratingBar);
        // Null, empty or zero-or-less stars give a hidden bar set to 0. A string that is not a
        // number throws from Float.valueOf.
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

        // Applied after the star check, so WelfareCentre always shows the bar, even empty.
        // Happiness always hides it and shows the activity count instead of the service count.
        if (type.equals("WelfareCentre")){
            ratingBar.setVisibility(View.VISIBLE);
            helper.setText(R.id.book_count_tv,item.getServiceCount()+"");
        }
        if (type.equals("Happiness")){
            ratingBar.setVisibility(View.INVISIBLE);
            helper.setText(R.id.book_count_tv,item.getActivityCount()+"");
        }
        // With a distance, the address reads e.g. "Main St | 0.8Km"; otherwise it is the address
        // alone.
        if (!TextUtils.isEmpty(item.getDistance())){
            helper.setText(R.id.address_tv,item.getAdress()+" | "+item.getDistance()+"Km");
        }else {
            helper.setText(R.id.address_tv,item.getAdress());
        }
    }
}
