/*
 * Binds each MyOrgApply to a row showing the organisation image loaded from SERVER_PATH plus its
 * image path, the creation time, the organisation name and the street. When the service name is
 * empty, the name falls back to a fixed bed-booking label. A status badge is chosen from the visit
 * flag.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyOrgApply;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrgApplyActivityAdapter extends BaseQuickAdapter<MyOrgApply,BaseViewHolder>{
    public MyOrgApplyActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrgApply> data) {
        // The row layout is always activity_my_org_apply_item, whatever layoutResId holds.
        super(R.layout.activity_my_org_apply_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrgApply item) {

        ImageLoader.with(mContext)
                .load(mContext.getResources().getString(R.string.SERVER_PATH)+item.getOrgImg())
                .into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.time, getDateToString(item.getCreateDate()));
        helper.setText(R.id.name, CeleryToolsUtils.isEmpty(item.getServiceName()) ? "床位预约" : item.getServiceName());
        TextView status_tv = helper.getView(R.id.status_tv);
        String visit = item.getVisit();
        // "NO" gives a green submitted badge and "YES" a gray completed badge. Any other value
        // leaves the recycled badge unchanged.
        if (visit.equals("NO")){
            status_tv.setText("已提交");
            status_tv.setBackgroundResource(R.drawable.drawable_textview_green_bg);
        }
        if (visit.equals("YES")){
            status_tv.setText("已完成");
            status_tv.setBackgroundResource(R.drawable.drawable_textview_gray_bg);
        }
        helper.setText(R.id.Org_tv, item.getOrgName());
        helper.setText(R.id.address_tv, item.getStreet());
    }
    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone, creating
     * a new formatter on each call.
     */
    public static String getDateToString(long mss) {
        Date date = new Date(mss);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);

    }
}
