/*
 * Binds order-list items into the item_order_wait_pay row layout, choosing per row whether data
 * comes from the nested pre-order or from the item itself, and which action buttons show for its
 * status key. getView inflates or reuses a row through ViewHolder, fills texts and the image, then
 * lets setLeftButtonInItem set labels, colors and button visibility before the left-count title is
 * set. The history and pre-order buttons call the listener given to
 * setOnOrderItemButtonClickListener directly, so it should be set before rows can be tapped. The
 * delete button opens a reason dialog, and deleteOrder posts the cancellation and removes the row
 * only when the server answers with a non-empty body.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.WhyDeleteOrderDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generic in name only: getView casts every item to WaitPayModel, so the list must hold only that
 * type.
 */
public class OrderManagerAdapter<T> extends BaseAdapter {

    private Context              context;
    private LayoutInflater       infalter;
    /**
     * Rows shown by the adapter; addData fills it and a successful deleteOrder removes the
     * cancelled item from it.
     */
    private List<T>              list;
    /**
     * Status key that drives the row's buttons and left-count title. getView resets it to the
     * list's key for each row and overwrites it from the item's pre-order status when present.
     */
    private String               type;
    /**
     * Status key fixed at construction; getView copies it into type at the start of each row
     * before any pre-order status overrides it.
     */
    private String               listType;
    private OnOrderItemButtonClickListener mListener;
    private static final String TAG = "OrderManagerAdapter";

    /**
     * Both type and listType start with the given key, so rows without a pre-order status use it
     * for their buttons and title.
     */
    public OrderManagerAdapter(Context context, String type) {
        this.context = context;
        infalter = LayoutInflater.from(context);
        list = new ArrayList<T>();
        this.type = type;
        this.listType = type;
    }

    /**
     * Leaves type and listType null, so a row gets a status key only from its pre-order, and
     * otherwise the left-count title falls back to the item's own status.
     */
    public OrderManagerAdapter(Context context) {
        this.context = context;
        infalter = LayoutInflater.from(context);
        list = new ArrayList<T>();
    }

    /**
     * A null list is ignored without clearing; ifClear true replaces the rows, false appends (for
     * example, the first page with true and later pages with false), and every non-null call
     * refreshes the view.
     */
    public void addData(boolean ifClear, List<T> datas) {
        if (datas == null) {
            return;
        }
        if (ifClear) {
            list.clear();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnOrderItemButtonClickListener(
            OnOrderItemButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so ids are not stable and nothing should rely on them.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the row's views so a reused row skips findViewById; wait_pay_order_time_default_title
     * keeps the layout's original time label.
     */
    class ViewHolder {
        public TextView pre_order_history;
        public TextView wait_pay_order_pre_order;
        public NetImageView wait_pay_order_image;
        public TextView wait_pay_order_money_text;
        public TextView wait_pay_order_num_text;
        public TextView wait_pay_service_tv;
        public TextView wait_pay_order_time_text;
        public TextView wait_pay_pre_address;
        public TextView wait_pay_order_left_num_text;
        public TextView wait_pay_order_left_num_title;
        public TextView wait_pay_service_status_tv;
        public TextView pre_order_delete;
        public TextView textView_status_tk;
        public TextView wait_pay_order_time_title;
        public CharSequence wait_pay_order_time_default_title;
        public LinearLayout id_ll_servicePackage;
        public TextView id_service_to_date;
        public TextView id_service_number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Unit strings from Util.getChStr: index 0 feeds the left-count title and index 1 is the
        // suffix after the number; it stays null when the item has no service type or unit, and
        // then those fields keep whatever text the reused row had.
        String[] chArry = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row's own layout params are not taken from the
            // list.
            convertView = infalter.inflate(R.layout.item_order_wait_pay, null);
            viewHolder.wait_pay_order_image = (NetImageView) convertView
                    .findViewById(R.id.wait_pay_order_image);
            viewHolder.id_ll_servicePackage = (LinearLayout) convertView
                    .findViewById(R.id.id_ll_servicePackage);
            viewHolder.wait_pay_service_tv = (TextView) convertView
                    .findViewById(R.id.wait_pay_service_tv);
            viewHolder.id_service_to_date = (TextView) convertView
                    .findViewById(R.id.id_service_to_date);
            viewHolder.id_service_number = (TextView) convertView
                    .findViewById(R.id.id_service_number);
            viewHolder.wait_pay_service_status_tv = (TextView) convertView
                    .findViewById(R.id.wait_pay_service_status_tv);
            viewHolder.wait_pay_order_money_text = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_money_text);
            viewHolder.wait_pay_order_num_text = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_num_text);
            viewHolder.wait_pay_order_time_text = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_time_text);
            viewHolder.wait_pay_pre_address = (TextView) convertView
                    .findViewById(R.id.wait_pay_pre_address);
            viewHolder.wait_pay_order_left_num_text = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_left_num_text);
            viewHolder.pre_order_history = (TextView) convertView
                    .findViewById(R.id.pre_order_history);
            viewHolder.wait_pay_order_pre_order = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_pre_order);
            viewHolder.wait_pay_order_left_num_title = (TextView) convertView
                    .findViewById(R.id.wait_pay_order_left_num_title);
            viewHolder.pre_order_delete = (TextView) convertView
                    .findViewById(R.id.pre_order_delete);
            viewHolder.textView_status_tk = (TextView) convertView
                    .findViewById(R.id.textView_status_tk);
            viewHolder.wait_pay_order_time_title = (TextView) convertView.findViewById(R.id.wait_pay_order_time_title);
            // Captured once at inflation, before any binding overwrites the label, so pre-order
            // rows can restore the layout text after a plain-order row set its own.
            viewHolder.wait_pay_order_time_default_title = viewHolder.wait_pay_order_time_title.getText();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WaitPayModel model = (WaitPayModel) list.get(position);
        if (null != model.getServiceType() && null != model.getServiceType().getUnit()) {
            chArry = Util.getChStr(model.getServiceType().getUnit().getValue());
        }
        final boolean bespeak = model.isBespeak();
        // type is a field shared by all rows, so it must be reset here; otherwise a previous row's
        // pre-order status would carry over to this row.
        type = listType;
        if (model.getPreOrder() != null) {
            if (model.getPreOrder().getStatus() != null){
                type = model.getPreOrder().getStatus().getKey();
            }
        }
        // Title precedence: activity theme, then the pre-order's remark, then the item's own
        // remark.
        if (!TextUtils.isEmpty(model.getActivityTheme())) {
            viewHolder.wait_pay_service_tv.setText(model.getActivityTheme());
        } else {
            if (model.getPreOrder() != null)
                viewHolder.wait_pay_service_tv.setText(model.getPreOrder().getRemark());
            else
                viewHolder.wait_pay_service_tv.setText(model.getRemark());
        }
        // Image source precedence: the package photo built from the package key, then the service
        // type's icon path on the server, then the icon endpoint plus the service type key, with
        // an empty suffix when there is no service type.
        if (model.getServicePackage() != null) {

            ImageLoader
                    .with(context)
                    .load(BaseConfig.SERVER_PATH
                            + "api/attachment/servicepackage/servicePackagePhoto1_"
                            + model.getServicePackage().getPkServicePackage())
                    .into(viewHolder.wait_pay_order_image);
        } else {
            String imgUrl = model.getServiceType() == null ? "" : model
                    .getServiceType().getIconUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.with(context)
                        .load(BaseConfig.SERVER_PATH + imgUrl)
                        .into(viewHolder.wait_pay_order_image);
            } else {
                ImageLoader
                        .with(context)
                        .load(BaseConfig.GET_SERVICE_ICON_URL()
                                + (model.getServiceType() == null ? "" : model
                                .getServiceType().getPkServiceType()))
                        .into(viewHolder.wait_pay_order_image);
            }
        }

        // Pre-order rows show its price, code and creation date under the default time label;
        // other rows show the item's price and code and the order's appointment time under the
        // appointment label.
        if (model.getPreOrder() != null) {
            viewHolder.wait_pay_order_money_text.setText(model.getPreOrder()
                    .getPrice() + "");
            viewHolder.wait_pay_order_num_text.setText(model.getPreOrder()
                    .getCode());
            viewHolder.wait_pay_order_time_title.setText(viewHolder.wait_pay_order_time_default_title);
            viewHolder.wait_pay_order_time_text.setText(DateUtil.getStrByMills(model.getPreOrder().getCreateDate(), "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.wait_pay_order_money_text.setText(model.getPrice() + "");
            viewHolder.wait_pay_order_num_text.setText(model.getCode());
            viewHolder.wait_pay_order_time_title.setText("预约时间:");
            viewHolder.wait_pay_order_time_text.setText(DateUtil.getStrByMills(model.getOrder().getAppointTime(), "yyyy-MM-dd HH:mm"));


        }

        viewHolder.wait_pay_pre_address.setText(model.getAddress());
        // The count text is the number with chArry[1] appended and no separator; without a suffix,
        // the reused row's old text stays.
        if (chArry != null && chArry.length > 1) {
            viewHolder.wait_pay_order_left_num_text.setText(model.getNumber() + chArry[1]);
        }

        // Buttons are set before the title, and type may already differ from listType for this
        // row.
        setLeftButtonInItem(model, viewHolder.pre_order_history,
                viewHolder.pre_order_delete, viewHolder.wait_pay_order_pre_order,
                viewHolder.wait_pay_service_status_tv, type,
                viewHolder.textView_status_tk, bespeak);
        // A non-empty type, from the list or this row's pre-order, wins over this row's own
        // status key.
        if (!TextUtils.isEmpty(type)) {

            if (chArry != null && chArry.length > 0) {
                Util.setOrderLeftTitle(type, chArry[0], viewHolder.wait_pay_order_left_num_title);
            }
        } else {
            if (chArry != null && chArry.length > 0) {
                if (model.getPreOrder() != null)
                    Util.setOrderLeftTitle(model.getPreOrder().getStatus().getKey(), chArry[0], viewHolder.wait_pay_order_left_num_title);
                else
                    Util.setOrderLeftTitle(model.getStatus().getKey(), chArry[0], viewHolder.wait_pay_order_left_num_title);
            }
        }
        // Each bind replaces the click listeners, so a reused view always reports the position it
        // now shows.
        viewHolder.pre_order_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLeftButtonClick(position);
            }
        });
        viewHolder.wait_pay_order_pre_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRightButtonClick(position);
            }
        });
        // A reused row may come from a package order: start from the layout's state, which the
        // package branch below changes for package rows.
        viewHolder.id_ll_servicePackage.setVisibility(View.GONE);
        viewHolder.wait_pay_order_left_num_title.setVisibility(View.VISIBLE);
        viewHolder.wait_pay_order_left_num_text.setVisibility(View.VISIBLE);
        // Booked rows in OnGoing show a zero count; the title was made visible just above, so the
        // unit-suffix branch runs, and package rows hide both fields below anyway.
        if (TextUtils.equals("OnGoing", type) && bespeak) {
            if (viewHolder.wait_pay_order_left_num_title.getVisibility() == View.VISIBLE) {
                if (chArry != null && chArry.length > 1) {
                    viewHolder.wait_pay_order_left_num_text.setText('0' + chArry[1]);
                }
            } else {
                viewHolder.wait_pay_order_left_num_text.setText('0' + "小时");
            }
        }

        // Package rows show the expiry date and the total count, summing each entry's number and
        // skipping nulls; for example, entries 2, null and 3 give "5次", and the per-unit count is
        // hidden.
        if (null != model.getServicePackage() && null != model.getAppServicePackageView().getList()) {
            viewHolder.id_ll_servicePackage.setVisibility(View.VISIBLE);
            int number = 0;
            for (int i = 0; i < model.getAppServicePackageView().getList().size(); i++) {
                if (null != model.getAppServicePackageView().getList().get(i).getNumber()) {
                    number += model.getAppServicePackageView().getList().get(i).getNumber();
                }
            }
            viewHolder.id_service_to_date.setText(DateUtil.getTime3(model.getDate()));
            viewHolder.id_service_number.setText(number + "次");

            viewHolder.wait_pay_order_left_num_title.setVisibility(View.GONE);
            viewHolder.wait_pay_order_left_num_text.setVisibility(View.GONE);
        }

        // Confirming with an empty reason shows a toast and keeps the dialog open; a non-empty
        // reason starts deleteOrder and dismisses the dialog at once, before the request returns.
        viewHolder.pre_order_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WhyDeleteOrderDialog deleteOrderDialog = new WhyDeleteOrderDialog(context);
                deleteOrderDialog.show();
                deleteOrderDialog.setOnOrderClickListener(new WhyDeleteOrderDialog.onOrderClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = deleteOrderDialog.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            deleteOrder(model, content);
                            deleteOrderDialog.dismiss();
                        } else {
                            com.library.secretary.toast.T.showMsg(context, "取消原因不能为空");
                        }

                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Posts the pre-order key (from the nested pre-order, else from the item), the reason, and the
     * current time in milliseconds as cancelTime to the delete endpoint; the outcome arrives
     * asynchronously in the parser below.
     */
    private void deleteOrder(final WaitPayModel model, final String description) {
        HashMap<String, String> params = new HashMap<>();
        if (model.getPreOrder() != null) {
            params.put("preOrder", model.getPreOrder().getPkPreOrder() + "");
        } else {
            params.put("preOrder", model.getPkPreOrder() + "");
        }
        params.put("description", description);
        params.put("cancelTime", System.currentTimeMillis() + "");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, response);
                // Any non-empty body counts as success: the item is removed from the list by
                // reference, its pre-order is marked cancelled, and the list refreshes; an empty
                // body only shows the failure toast.
                if (TextUtils.isEmpty(response)) {
                    com.library.secretary.toast.T.showMsg(context, "工单取消失败");
                } else {
                    com.library.secretary.toast.T.showMsg(context, "工单取消成功");
                    list.remove(model);
                    if (model.getPreOrder() != null) {
                        model.getPreOrder().setCanceled(true);
                    }
                    notifyDataSetChanged();
                }
            }

            // Network or server errors log the code and toast failure, leaving the row in place.
            @Override
            public void onError(int errorNo, String strMsg) {
                Log.d(TAG, errorNo + "");
                com.library.secretary.toast.T.showMsg(context, "工单取消失败");
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(context, BaseConfig.DELETE_ORDER(),
                params, HttpRequest.HttpMethod.POST, iResponseParser);

    }

    /**
     * Requires API 16 because of setBackground(Drawable). There are three cases: a live pre-order
     * uses its status text, otherwise the item's own status is used, otherwise the row is shown as
     * cancelled; within the first two, type picks which of the history, delete and pay buttons
     * show.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setLeftButtonInItem(WaitPayModel model, TextView historyLayout,
                                     TextView deleteLayout, TextView payLayout, TextView serviceStatus,
                                     String type, TextView orderStatus, boolean bespeak) {
        // The refund label is hidden first, and only the cancelled branch shows it again.
        orderStatus.setVisibility(View.GONE);
        // A reused row may carry a pay button disabled for a package with no remaining uses, so
        // its normal background, color and enabled state are restored before the status is
        // applied.
        if (!payLayout.isEnabled()) {
            payLayout.setBackground(context.getResources().getDrawable(R.drawable.accout_pay_bg));
            payLayout.setTextColor(context.getResources().getColor(R.color.service_bg));
            payLayout.setEnabled(true);
        }
        // A pre-order flagged cancelled skips this branch and falls to the item-status branch, or
        // to the cancelled branch when the item has no status.
        if (model.getPreOrder() != null && !model.getPreOrder().isCanceled()) {

            serviceStatus.setTextColor(context.getResources().getColor(R.color.login_back));
            serviceStatus.setText(model.getPreOrder().getStatus().getValue());
            // Unpaid keys replace the status text with the pending-payment label and show delete
            // plus the pay button.
            if ("NoStart".equals(type) || "NoPaid".equals(type)) {

                historyLayout.setVisibility(View.GONE);
                serviceStatus.setText("待付款");
                deleteLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                payLayout.setText("去付款");
            } else if ("OnGoing".equals(type)) {
                historyLayout.setVisibility(View.VISIBLE);
                historyLayout.setText("预约记录");
                if (bespeak) {
                    payLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                } else {
                    deleteLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.VISIBLE);
                    payLayout.setText("预约");
                }
                // For packages, remaining uses above zero force an enabled booking button; zero or
                // null greys it out and disables it without changing its visibility, so a booked
                // package row keeps it hidden.
                if (model.getServicePackage() != null) {
                    if (model.getSurplus() != null && model.getSurplus() > 0) {
                        payLayout.setVisibility(View.VISIBLE);
                        payLayout.setText("预约");
                        payLayout.setBackground(context.getResources().getDrawable(R.drawable.accout_pay_bg));
                        payLayout.setTextColor(context.getResources().getColor(R.color.service_bg));
                        payLayout.setEnabled(true);
                    } else {
                        payLayout.setBackground(context.getResources().getDrawable(R.drawable.input_back));
                        payLayout.setTextColor(context.getResources().getColor(R.color.service_hui));
                        payLayout.setEnabled(false);
                    }

                }

            } else if ("NoEvaluate".equals(type)) {
                payLayout.setText("去评价");
                historyLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
            } else if ("Finished".equals(type)) {
                if (model.getPreOrder().getOrders() != null && model.getPreOrder().getOrders().size() > 0) {
                    if (model.getPreOrder().getOrders().get(0).getServiceEvaluation() != null) {//已评价
                        historyLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        payLayout.setText("再次购买");
                    } else {//未评价
                        payLayout.setText("去评价");
                        historyLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                    }
                } else {//未评价
                    payLayout.setText("去评价");
                    historyLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(model.getActivityTheme())) {
                    payLayout.setVisibility(View.GONE);
                }
                if (model.getServicePackage() != null) {
                    payLayout.setVisibility(View.GONE);
                }
            } else if ("Expired".equals(type)) {
                serviceStatus.setTextColor(context.getResources().getColor(
                        R.color.resultdatecolor));
                historyLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
            }
        } else if (model.getStatus() != null) {
            serviceStatus.setTextColor(context.getResources().getColor(R.color.login_back));
            serviceStatus.setText(model.getStatus().getValue());
            serviceStatus.setTextColor(context.getResources().getColor(R.color.login_back));
            serviceStatus.setText(model.getStatus().getValue());
            if ("NoStart".equals(type) || "NoPaid".equals(type)) {

                historyLayout.setVisibility(View.GONE);
                serviceStatus.setText("待付款");
                deleteLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                payLayout.setText("去付款");
            } else if ("OnGoing".equals(type)) {
                historyLayout.setVisibility(View.VISIBLE);
                historyLayout.setText("预约记录");
                if (bespeak) {
                    payLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                } else {
                    deleteLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.VISIBLE);
                    payLayout.setText("预约");
                }
                if (model.getServicePackage() != null) {
                    if (model.getSurplus() != null && model.getSurplus() > 0) {
                        payLayout.setVisibility(View.VISIBLE);
                        payLayout.setText("预约");
                        payLayout.setBackground(context.getResources().getDrawable(R.drawable.accout_pay_bg));
                        payLayout.setTextColor(context.getResources().getColor(R.color.service_bg));
                        payLayout.setEnabled(true);
                    } else {
                        payLayout.setBackground(context.getResources().getDrawable(R.drawable.input_back));
                        payLayout.setTextColor(context.getResources().getColor(R.color.service_hui));
                        payLayout.setEnabled(false);
                    }

                }

            } else if ("NoEvaluate".equals(type)) {
                payLayout.setText("去评价");
                historyLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
            } else if ("Finished".equals(type)) {
                if (model.getOrder() != null) {
                    if (model.getOrder().getServiceEvaluation() != null) {//已评价
                        historyLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        payLayout.setText("再次购买");
                    } else {//未评价
                        payLayout.setText("去评价");
                        historyLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                    }
                } else {//未评价
                    payLayout.setText("去评价");
                    historyLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(model.getActivityTheme())) {
                    payLayout.setVisibility(View.GONE);
                }
                if (model.getServicePackage() != null) {
                    payLayout.setVisibility(View.GONE);
                }
            } else if ("Expired".equals(type)) {
                serviceStatus.setTextColor(context.getResources().getColor(R.color.resultdatecolor));
                historyLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
            }
        } else {
            serviceStatus.setText("已取消");
            serviceStatus.setTextColor(context.getResources().getColor(R.color.resultdatecolor));
            deleteLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            orderStatus.setVisibility(View.VISIBLE);
            if (model.getPreOrder() != null && model.getPreOrder().getRefundStatus() != null) {
                orderStatus.setText(model.getPreOrder().getRefundStatus().getValue());
            }
        }
    }

    /**
     * Both callbacks receive the adapter position of the row whose button was tapped.
     */
    public interface OnOrderItemButtonClickListener {
        void onLeftButtonClick(int position);

        void onRightButtonClick(int position);
    }
}
