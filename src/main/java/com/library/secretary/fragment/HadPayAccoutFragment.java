/*
 * Lists one member's paid orders for a chosen date inside AccoutDetailActivity, with a total and a
 * tap-through to each order's details. onCreate reads the member id and date from the arguments
 * and registers itself as the activity's date listener. onViewCreated looks up the views and then
 * loads. Each load sends a GET, shows the total to two decimals, and either shows the empty
 * message or binds a new HadPayAdapter. A date change stores the new time and triggers a header
 * refresh, whose listener reloads with that time.
 */
package com.library.secretary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.library.secretary.R;
import com.library.secretary.activity.fuwu.AccoutDetailActivity;
import com.library.secretary.activity.fuwu.OrderDetailServiceInfoActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.HadPayModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.NoScrollerListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已付款
 */

public class HadPayAccoutFragment extends Fragment implements AccoutDetailActivity.OnDateClickListener {
    /**
     * The inflated root, kept so initView can look up children after onCreateView.
     */
    private View contenteView;
    private NoScrollerListView mHadPayList;
    private Context mContext;
    private int mSelectPkMember;
    private AbPullToRefreshView mAbPullToRefreshView;
    /**
     * Sent as payTime on every load and replaced by onDateChanged.
     */
    private long mChargeTime;
    private static final String TAG = "HadPayAccoutFragment";
    private TextView mTotalAccout;
    private List<HadPayModel> hadPayList;
    private TextView mNoWaitPay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // With arguments present, both keys must hold boxed values, since they are cast and
        // unboxed. The host must be AccoutDetailActivity for the listener cast.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSelectPkMember = (Integer) arguments.get("KEY_SERVICE_ACCOUNT_PKMEMBER");
            mChargeTime = (Long) arguments.get("KEY_SERVICE_ACCOUNT_DATE");
        }
        ((AccoutDetailActivity) getActivity()).setOnDateClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contenteView = inflater.inflate(R.layout.fragment_had_pay_accout, null);
        return contenteView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before the first load, because its callbacks use the refresh view,
        // total and list.
        initView();
        initData();
    }

    private void initData() {
        loadAccoutInfo(mChargeTime);
    }

    private void initView() {
        mAbPullToRefreshView = (AbPullToRefreshView) contenteView.findViewById(R.id.abpullrefresh);
        // Only the pull-down header refresh is used; there is no paging.
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mHadPayList = (NoScrollerListView) contenteView.findViewById(R.id.had_pay_list);
        mTotalAccout = ((TextView) contenteView.findViewById(R.id.total_accout_tv));

        mAbPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                loadAccoutInfo(mChargeTime);
            }
        });

        mNoWaitPay = ((TextView) contenteView.findViewById(R.id.no_wait_pay));


    }


    public void loadAccoutInfo(long payTime) {
        Map<String, String> paramMap = new HashMap<>();
        // Limits the query to paid orders of the selected member at the stored time.
        paramMap.put("chargeStatus", "HavePay");
        paramMap.put("payTime", String.valueOf(payTime));
        paramMap.put("member.pkMember", String.valueOf(mSelectPkMember));
        // Selects nested order fields for the list rows, the detail screen and the overall price.
        paramMap.put("fetchProperties", "preOrderList.attendant.commonUser.name,preOrderList.attendant.commonUser.phone1,preOrderList.code,preOrderList.createDate,preOrderList.address,preOrderList.member.personalInfo.name,preOrderList.member.personalInfo.mobilePhone,preOrderList.serviceOrg.name,preOrderList.number,preOrderList.payTime,preOrderList.orderContents.serviceType.name,preOrderList.orderContents.feeProject.name,preOrderList.orderContents.goods.name,price,preOrderList.price,preOrderList.realPrice,preOrderList.payable,preOrderList.paymentMethod,preOrderList.payStatus,preOrderList.member.organization.phone,preOrderList.pkPreOrder");

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                // The refresh indicator is finished first on both success and error, so it stops
                // even if parsing fails.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                Log.d(TAG, result);
                // An empty response leaves the previous total and list on screen.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        HadPayModel hadPayModel = gson.fromJson(result, HadPayModel.class);
                        final List<HadPayModel.PreOrderListBean> detaillist = hadPayModel.getPreOrderList();
                        double price = hadPayModel.getPrice();
                        // Always two decimals with at least one integer digit; for example, 12.5
                        // shows "12.50" and 0 shows "0.00".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        String format = df.format(price);
                        mTotalAccout.setText("总计:" + format);
                        // A missing or empty order list hides the list and shows the no-orders
                        // text, while the total is still set.
                        if (detaillist == null || detaillist.size() == 0) {
                            mHadPayList.setVisibility(View.GONE);
                            mNoWaitPay.setVisibility(View.VISIBLE);

                        } else {
                            mHadPayList.setVisibility(View.VISIBLE);
                            mNoWaitPay.setVisibility(View.GONE);
                            // Each load binds a new adapter over this response's list instead of
                            // updating the old one.
                            HadPayAdapter adapter = new HadPayAdapter(detaillist);
                            mHadPayList.setAdapter(adapter);

                            //已付款列表点击事件
                            mHadPayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Reads from the list captured by this load, the same one the
                                    // adapter shows, so positions line up.
                                    HadPayModel.PreOrderListBean preOrderListBean = detaillist.get(position);
                                    Intent intent = new Intent(getActivity(), OrderDetailServiceInfoActivity.class);
                                    intent.putExtra("KEY_ACCOUNT_DETAIL", preOrderListBean);
                                    mContext.startActivity(intent);
                                }
                            });

                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                mAbPullToRefreshView.onHeaderRefreshFinish();

            }
        };
        new RequestManager().requestXutils(getActivity(), BaseConfig.GET_SERVICE_ACCOUNT_DETAIL_URL(), paramMap, HttpRequest.HttpMethod.GET, iResponseParser);


    }

    @Override
    public void onDateChanged(long time) {
        // The time is stored before headerRefreshing, so a reload through the header listener set
        // in initView uses the new date.
        mChargeTime = time;
        mAbPullToRefreshView.headerRefreshing();
    }

    /**
     * Shows one paid order per row: label, price, pay status and date.
     */
    public class HadPayAdapter extends BaseAdapter {

        List<HadPayModel.PreOrderListBean> detaillist;

        public HadPayAdapter(List<HadPayModel.PreOrderListBean> preOrderList) {
            this.detaillist = preOrderList;
        }

        @Override
        public int getCount() {
            return detaillist.size();
        }

        @Override
        public HadPayModel.PreOrderListBean getItem(int position) {
            return detaillist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are reused through the ViewHolder in the view's tag, so finding the views
            // happens only on first inflation.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_had_pay_accout, null);
                viewHolder.mPayType = ((TextView) convertView.findViewById(R.id.pay_type_tv));
                viewHolder.mPayNum = ((TextView) convertView.findViewById(R.id.pay_money_num_tv));
                viewHolder.mPayStatus = ((TextView) convertView.findViewById(R.id.status_pay_tv));
                viewHolder.mPayDate = ((TextView) convertView.findViewById(R.id.pay_date_tv));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HadPayModel.PreOrderListBean preOrderListBean = detaillist.get(position);
            List<HadPayModel.PreOrderListBean.OrderContentsBean> orderContentsBeenList = preOrderListBean.getOrderContents();
            // Only the first order content labels the row, preferring service type, then fee
            // project, then goods; with none of them the label is empty.
            if (orderContentsBeenList.size() > 0) {
                HadPayModel.PreOrderListBean.OrderContentsBean orderContentsBean = orderContentsBeenList.get(0);
                String preorderText = "";

                if (orderContentsBean.getServiceType() != null) {
                    preorderText = orderContentsBean.getServiceType().getName();
                } else if (orderContentsBean.getFeeProject() != null) {
                    preorderText = orderContentsBean.getFeeProject().getName();
                } else if (orderContentsBean.getGoods() != null) {
                    preorderText = orderContentsBean.getGoods().getName();
                }

                viewHolder.mPayType.setText(preorderText);
            } else {
                viewHolder.mPayType.setText("");
            }
            // A createDate of 0 is treated as unset, and the date text is cleared.
            if (preOrderListBean.getCreateDate() != 0) {
                viewHolder.mPayDate.setText(DateUtil.getMMDate(preOrderListBean.getCreateDate()));
            } else {
                viewHolder.mPayDate.setText("");
            }
            // The price is shown as its raw value, not formatted to two decimals like the total.
            viewHolder.mPayNum.setText("¥" + preOrderListBean.getPrice());
            // Relies on every order having a pay status; its value is shown as is.
            viewHolder.mPayStatus.setText(preOrderListBean.getPayStatus().getValue());

            return convertView;
        }

    }

    /**
     * Caches a row's four text views between getView calls.
     */
    class ViewHolder {
        TextView mPayType;
        TextView mPayNum;
        TextView mPayStatus;
        TextView mPayDate;
    }
}
