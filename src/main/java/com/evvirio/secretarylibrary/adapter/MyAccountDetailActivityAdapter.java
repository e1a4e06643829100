/*
 * Binds each MyAccountDetail.ListBean to the same row layout as the account list, adding a
 * payment-channel icon beside name, time and amount. The icon is shown only when the payment
 * method is exactly WeChat or Alipay, each with its own image. For any other value, including
 * empty or null, the icon is hidden.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class MyAccountDetailActivityAdapter extends BaseQuickAdapter<MyAccountDetail.ListBean, BaseViewHolder> {

    public MyAccountDetailActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccountDetail.ListBean> data) {
        super(R.layout.activity_my_account_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyAccountDetail.ListBean bean) {
        viewHolder.getLayoutPosition();
        ImageView channelIcon = (ImageView) viewHolder.getView(R.id.pay_channel_icon);
        // The isEmpty test runs first so the equals calls never see null. The outer condition
        // already limits the value to the two names, so exactly one inner branch sets the image.
        if(!TextUtils.isEmpty(bean.getPaymentMethod())&&(bean.getPaymentMethod().equals("WeChat")||bean.getPaymentMethod().equals("Alipay"))){
            channelIcon.setVisibility(View.VISIBLE);
            if(bean.getPaymentMethod().equals("WeChat")){
                channelIcon.setImageResource(R.mipmap.weixin_icon);
            }
            if(bean.getPaymentMethod().equals("Alipay")){
                channelIcon.setImageResource(R.mipmap.zhifubao_icon);
            }
        }else{
            // Hiding the icon explicitly matters for recycled rows: one that earlier showed an
            // icon would otherwise keep it.
            channelIcon.setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.name_tv, bean.getName());
        // The date is shown directly from getDateToString, without the backFormatDateTime step
        // used in the message lists.
        viewHolder.setText(R.id.time_tv, CeleryToolsUtils.getDateToString(bean.getCreatdate(),"yyy-MM-dd HH:mm"));
        viewHolder.setText(R.id.momey_tv, bean.getMoney());

    }


}
