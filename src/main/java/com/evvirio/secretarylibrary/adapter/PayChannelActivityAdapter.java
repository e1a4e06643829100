/*
 * Binds the payment channels offered for an order. Each account type key selects an icon and a
 * label, usually with the balance. The row's checked flag, its position and its balance against
 * the order total decide whether it can be picked. totalPrice is fixed at construction, and list
 * is the same reference handed to the base adapter, used here only for its size.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.PayChannel;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class PayChannelActivityAdapter extends BaseQuickAdapter<PayChannel.DataListDTO, BaseViewHolder> {
    /**
     * The order total that a balance must reach for a channel to stay selectable.
     */
    private double totalPrice;
    private List<PayChannel.DataListDTO> list;

    public PayChannelActivityAdapter(@LayoutRes int layoutResId,
                                     @Nullable List<PayChannel.DataListDTO> data, double totalPrice) {
        super(R.layout.activity_pay_channel_item, data);
        this.list = data;
        this.totalPrice = totalPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayChannel.DataListDTO item) {
        ImageView imageView = helper.getView(R.id.image);
        TextView name_tv = helper.getView(R.id.name_tv);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        // Keys are compared one by one against seven known values; a key outside them sets no icon
        // or label here.
        if (item.getAccountType().getKey().equals("Common")) {
            imageView.setImageResource(R.mipmap.moren_yezh);
            name_tv.setText("余额账户（￥" + CeleryToolsUtils.decimalFormat(item.getBalance(),2) + "）");
        }
        if (item.getAccountType().getKey().equals("Government")) {
            imageView.setImageResource(R.mipmap.moren_ylzh);
            name_tv.setText("养老补助账户（￥" + CeleryToolsUtils.decimalFormat(item.getBalance(),2) + "）");
        }
        if (item.getAccountType().getKey().equals("Spare")) {
            // Spare and BonusPoint use the server-supplied value as the label and set no icon.
            // Spare appends the balance as concatenated, without decimalFormat.
            name_tv.setText(item.getAccountType().getValue() + "（￥" + item.getBalance() + "）");
        }
        if (item.getAccountType().getKey().equals("Fund")) {
            imageView.setImageResource(R.mipmap.moren_jjzh);
            name_tv.setText("慈善基金账户（￥" + CeleryToolsUtils.decimalFormat(item.getBalance(),2) + "）");
        }
        if (item.getAccountType().getKey().equals("BonusPoint")) {
            name_tv.setText(item.getAccountType().getValue() + "（￥" + CeleryToolsUtils.decimalFormat(item.getBalance(),2) +"）");
        }
        // The third-party channels show only their value text, with no balance.
        if (item.getAccountType().getKey().equals("alipay")) {
            imageView.setImageResource(R.mipmap.zhifubao_icon);
            name_tv.setText(item.getAccountType().getValue());
        }
        if (item.getAccountType().getKey().equals("wxpay")) {
            imageView.setImageResource(R.mipmap.weixin_icon);
            name_tv.setText(item.getAccountType().getValue());
        }
        // A checked row is always fully enabled and clickable, even when its balance is below the
        // total.
        if (item.isChecked()) {
            helper.itemView.setClickable(true);
            radioButton.setChecked(true);
            imageView.setAlpha(1.0f);
            name_tv.setTextColor(mContext.getResources().getColor(R.color.MainTextColor));
            radioButton.setEnabled(true);
        } else {
            radioButton.setChecked(false);
            // Only rows before the last two are gated by balance. E.g. with 5 channels, positions
            // 0 to 2 are tested against totalPrice, while 3 and 4 are only unchecked in this
            // branch.
            if (helper.getLayoutPosition() < (list.size() - 2)) {
                // A balance equal to the total counts as enough. E.g. against a total of 100, a
                // balance of 100 stays enabled, while 80 is dimmed to half alpha, greyed, disabled
                // and made unclickable.
                if (item.getBalance() >= totalPrice) {
                    helper.itemView.setClickable(true);
                    radioButton.setChecked(false);
                    imageView.setAlpha(1.0f);
                    name_tv.setTextColor(mContext.getResources().getColor(R.color.MainTextColor));
                    radioButton.setEnabled(true);
                } else {
                    helper.itemView.setClickable(false);
                    radioButton.setChecked(false);
                    imageView.setAlpha(0.5f);
                    name_tv.setTextColor(mContext.getResources().getColor(R.color.ThridColor));
                    radioButton.setEnabled(false);
                }
            }
        }
    }
}
