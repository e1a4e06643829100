/*
 * Lists news items with a cover image, title, release time, like count and share count. Cover URLs
 * are relative, so the SERVER_PATH string resource is prepended before loading. When the release
 * falls in the current year, the year is left out of the shown time.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<NewInfoItem, BaseViewHolder> {

    /**
     * One instance is shared by every row. It center-crops the image and shows the default core
     * image both while loading and on error. It also turns off animation, uses automatic disk
     * caching and loads at high priority.
     */
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    public HomePageAdapter(@LayoutRes int layoutResId, @Nullable List<NewInfoItem> data) {
        super(R.layout.fragment_home_page_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInfoItem item) {
        ImageLoader.with(mContext).load(requestOptions).load(mContext.getResources().getString(R.string.SERVER_PATH) + item.getCoverPicUrl()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.title, item.getTitle());
        // Only the year parts of the release date and the current time are compared. For example,
        // an item released this year shows "MM-dd HH:mm", such as "03-05 14:20", and an item from
        // an earlier year keeps the year in front.
        if (CeleryToolsUtils.getDateToString(item.getReleaseDate(), "yyy").equals(CeleryToolsUtils.getDateToString(System.currentTimeMillis(), "yyy"))) {
            helper.setText(R.id.datetime, CeleryToolsUtils.getDateToString(item.getReleaseDate(), "MM-dd HH:mm"));
        } else {
            helper.setText(R.id.datetime, CeleryToolsUtils.getDateToString(item.getReleaseDate(), "yyy-MM-dd HH:mm"));
        }
        // The empty-string concatenation turns each count into text, so the number itself is what
        // gets shown.
        helper.setText(R.id.like_tv, item.getLikeNum() + "");
        helper.setText(R.id.share_tv, item.getShareNum() + "");
    }
}
