/*
 * Fills each service-provider row with its logo, name, ownership label and phone number. The logo
 * URL is the SERVER_PATH string resource followed by the provider's own logo path. All loads share
 * one RequestOptions instance.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ServiceProvider;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class TabSeverFragmentAdapter2 extends BaseQuickAdapter<ServiceProvider.DataDTO.DataListDTO, BaseViewHolder> {
    /**
     * Default drawable while loading and on error, fit-centered, no animation.
     */
    RequestOptions requestOptions = new RequestOptions()
            .fitCenter().placeholder(R.drawable.core_image_default)
            .error(R.drawable.core_image_default)
            .dontAnimate()
            //缓存策略
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            //优先级
            .priority(Priority.HIGH);

    public TabSeverFragmentAdapter2(int layoutResId, @Nullable List<ServiceProvider.DataDTO.DataListDTO> data) {
        super(R.layout.fragment_tab_sever_provider, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, ServiceProvider.DataDTO.DataListDTO item) {
        // getLogo is appended to the server root as-is, so it is expected to be a relative path.
        ImageLoader.with(mContext)
                .apply(requestOptions)
                .load(mContext.getResources().getString(R.string.SERVER_PATH) + item.getLogo())
                .into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title_tv, item.getName());
        // The ownership object must be non-null, because its display value is read directly.
        holder.setText(R.id.type_tv, item.getOrgOwnership().getValue());
        // The phone is prefixed with "Tel：", for example "Tel：12345".
        holder.setText(R.id.tel_tv, "Tel："+item.getPhone());
    }
}
