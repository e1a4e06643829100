/*
 * Shows a member's unpaid service orders for one charge date, lets the user tick orders, and keeps
 * a running total. onCreate reads the member key and date from the arguments and registers with
 * the hosting AccoutDetailActivity for date changes. onStart, pull-to-refresh and date changes all
 * go through loadAccoutInfo, whose response handler rebuilds detaillist, hadPayModel and the
 * adapter. The select-all button, the per-row tick buttons and that handler all share detaillist,
 * mIsAllSelect and mAllPrice, and each of them rewrites the total text.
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.library.secretary.R;
import com.library.secretary.activity.fuwu.AccoutDetailActivity;
import com.library.secretary.activity.fuwu.OrderDetailServiceInfoActivity;
import com.library.secretary.activity.fuwu.ServiceInfoPayActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnDateClickListener so the hosting activity can push a newly picked date through
 * onDateChanged.
 */
public class WaitPayFragment extends Fragment implements AccoutDetailActivity.OnDateClickListener{

    private  static final String TAG = "WaitPayFragment";

    private List<HadPayModel> waitPayList;
    private Context mContext;
    private View contentView;
    private NoScrollerListView mWaitPayList;
    private TextView mTotalAccout;
    private TextView mId_tvToPay;
    private TextView mIdTvToPay;
    //标记全选状态的
    private boolean mIsAllSelect=true;
    private RadioButton mTotal_text_rb;
    /**
     * Last displayed total, always formatted with two decimals, e.g. "0.00".
     */
    private String mAllPrice=null;
    /**
     * Orders from the latest successful response, null until the first one is parsed; the adapter
     * is given this same list object, so click flags set here show up in the rows.
     */
    private List<HadPayModel.PreOrderListBean> detaillist;
    /**
     * Parsed response; its getPrice is the server-side total shown whenever every order is
     * selected.
     */
    private HadPayModel hadPayModel;
    private WaitPayAdapter adapter;
    private TextView mNoWaitPay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for inflating rows and starting detail and payment
        // activities.
        this.mContext = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both argument keys must be present; the casts unbox the stored values, so a missing
            // key cannot be read this way.
            mSelectPkMember = (int) bundle.get("KEY_SERVICE_ACCOUNT_PKMEMBER");
            mChargeTime = (long) bundle.get("KEY_SERVICE_ACCOUNT_DATE");
        }

        ((AccoutDetailActivity) getActivity()).setOnDateClickListener((AccoutDetailActivity.OnDateClickListener) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the returned view is attached by the fragment framework.
        this.contentView = inflater.inflate(R.layout.fragment_wait_pay, null);

        return contentView;
    }


    private AbPullToRefreshView mAbPullToRefreshView;

    /**
     * Sent as the payTime filter; set from the arguments and replaced by onDateChanged.
     */
    private  long   mChargeTime;
    /**
     * Sent as member.pkMember in every request.
     */
    private  int    mSelectPkMember;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs contentView, which onCreateView has already set by this point.
        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refetches the list every time the fragment starts
        // again, e.g. after returning from the payment screen.
        initData();
    }

    private void initView() {
        // Only header refresh is used; pulling up to load more is disabled below.
        mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.abpullrefresh);
        //暂不支持上拉刷新
        mAbPullToRefreshView.setLoadMoreEnable(false);

        mTotal_text_rb = (RadioButton) contentView.findViewById(R.id.total_text_rb);
        mIdTvToPay = (TextView) contentView.findViewById(R.id.id_tvToPay);
        mWaitPayList = (NoScrollerListView) contentView.findViewById(R.id.wai_pay_list);
        mTotalAccout = (TextView) contentView.findViewById(R.id.total_accout_tv);
        //设置刷新监听
        mAbPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Reloads with the current mChargeTime field, so a date stored by onDateChanged is
                // picked up.
                loadAccoutInfo(mChargeTime);
            }
        });
        this.mNoWaitPay = (TextView) contentView.findViewById(R.id.no_wait_pay);


        mIdTvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Initial checked state matches mIsAllSelect being true.
        mTotal_text_rb.setChecked(true);

        // Clicking a checked RadioButton does not uncheck it, so its state is driven explicitly
        // from mIsAllSelect in both branches.
        mTotal_text_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先是判断当前的点击状态是什么
                if (mIsAllSelect) {
                    //重新改变此时的状态
                    mIsAllSelect = false;
                    mTotal_text_rb.setChecked(mIsAllSelect);
                    for (int i = 0; i < detaillist.size(); i++) {
                        detaillist.get(i).setClick(false);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // With nothing selected, the total is the fixed string rather than a sum.
                    mAllPrice="0.00";
                    mTotalAccout.setText("总计:"+mAllPrice);
                }else {

                    //重新改变此时的状态
                    mIsAllSelect = true;
                    mTotal_text_rb.setChecked(mIsAllSelect);
                    for (int i = 0; i < detaillist.size(); i++) {
                        detaillist.get(i).setClick(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // Re-selecting everything shows the server total instead of summing the rows,
                    // e.g. a price of 12.5 shows as "总计:12.50".
                    double price = hadPayModel.getPrice();

                    // At least one integer digit and exactly two decimals: 0.5 becomes "0.50" and
                    // 3.456 becomes "3.46".
                    String pattern = "######0.00";
                    DecimalFormat df = new DecimalFormat(pattern);
                    mAllPrice = df.format(price);
                    mTotalAccout.setText("总计:"+mAllPrice);
                }
            }
        });


    }

    //初始化数据
    private void initData() {
        loadAccoutInfo(mChargeTime);

    }

    /**
     * Builds the query from the fields mChargeTime and mSelectPkMember; the chargeTime parameter
     * is not read, so callers must update the field first.
     */
    public void loadAccoutInfo(final long chargeTime) {
        HashMap<String, String> params = new HashMap<>();
        // Restricts the result to uncharged orders for this member and date.
        params.put("chargeStatus","UnCharge");
        params.put("payTime",String.valueOf(mChargeTime));
        params.put("member.pkMember",String.valueOf(mSelectPkMember));
        // Lists the nested properties the server should include; the top-level price is what the
        // total relies on.
        params.put("fetchProperties","preOrderList.attendant.commonUser.name,preOrderList.attendant.commonUser.phone1," +
                "preOrderList.code,preOrderList.createDate,preOrderList.address,preOrderList.member.personalInfo.name,preOrderList.member.personalInfo.mobilePhone," +
                "preOrderList.serviceOrg.name,preOrderList.number,preOrderList.payTime,preOrderList.orderContents.serviceType.name,preOrderList.orderContents.feeProject.name," +
                "preOrderList.orderContents.goods.name,price,preOrderList.price,preOrderList.realPrice,preOrderList.payable,preOrderList.paymentMethod,preOrderList.payStatus," +
                "preOrderList.member.organization.phone,preOrderList.pkPreOrder");

        IResponseParser mIResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                // Ends the refresh animation before parsing, and onError does the same, so the
                // header never stays spinning.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                //这里完成网络请求数据
                Log.d(TAG, result);

                // An empty body leaves the previous list, total and adapter untouched.
                if (!TextUtils.isEmpty(result)) {

                    Log.d(TAG, "获取到未付费账单:" + result);
                    try {
                        Gson gson = JsonUtils.getGson();
                        //解析
                        hadPayModel = gson.fromJson(result, HadPayModel.class);
                        detaillist = hadPayModel.getPreOrderList();
                        // A missing order list becomes empty so the no-orders message is shown
                        // instead of failing later.
                        if (detaillist == null) {
                            detaillist = new ArrayList<>();
                        }
                        //初始化的时候就是全选
                        for (int j = 0; j < detaillist.size(); j++) {
                            detaillist.get(j).setClick(true);
                        }
                        // Every reload resets the selection to all, discarding ticks made before
                        // the refresh.
                        mIsAllSelect = true;
                        mTotal_text_rb.setChecked(true);


                        // The total comes from the response's own price, not from summing
                        // detaillist.
                        double price = hadPayModel.getPrice();
                        //格式化保留2位小数
                        String pattern = "######0.00";
                        DecimalFormat df = new DecimalFormat(pattern);
                        mAllPrice = df.format(price);
                        mTotalAccout.setText("总计:"+mAllPrice);

                        // No orders hides the list and shows the empty-state text; otherwise the
                        // reverse.
                        if (detaillist != null && detaillist.size() == 0) {
                            mWaitPayList.setVisibility(View.GONE);
                            mNoWaitPay.setVisibility(View.VISIBLE);
                        } else {
                            mWaitPayList.setVisibility(View.VISIBLE);
                            mNoWaitPay.setVisibility(View.GONE);
                            // A new adapter is built on each load, wrapping the same detaillist
                            // object the select-all handler modifies.
                            adapter = new WaitPayAdapter(detaillist);
                            mWaitPayList.setAdapter(adapter);

                            mWaitPayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Opens the order detail screen, passing the tapped order as
                                    // an intent extra.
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
            public void onError(int errorNo, String strMsg) {
                // On failure the previously shown data stays as it was.
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        };

        RequestManager requestManager = new RequestManager();


        // Sends a GET request; the result arrives in the parser callbacks above.
        requestManager.requestXutils(getActivity(), BaseConfig.GET_SERVICE_ACCOUNT_DETAIL_URL(), params, HttpRequest.HttpMethod.GET, mIResponseParser);

    }


    @Override
    public void onDateChanged(long date) {
        // Stores the date before starting the header refresh so the reload uses the new value.
        mChargeTime=date;
        mAbPullToRefreshView.headerRefreshing();
    }


    /**
     * Keeps its own reference to the list passed in, which is the fragment's detaillist at
     * construction time.
     */
    public class WaitPayAdapter extends BaseAdapter{

        List<HadPayModel.PreOrderListBean> detaillist = null;


        public WaitPayAdapter(List<HadPayModel.PreOrderListBean> m) {
            this.detaillist=m;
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
            // Row position doubles as the id; the item click handler indexes detaillist by
            // position.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled row views, looking up their child views once and caching them in the
            // tag.
            ViewHolder holder = null;
            if (convertView==null){

                holder = new ViewHolder();
                convertView=View.inflate(mContext, R.layout.item_had_pay_accout,null);

                holder. mPayType=(TextView)convertView.findViewById(R.id.pay_type_tv);
                holder.mPayDate=(TextView)convertView.findViewById(R.id.pay_date_tv);
                holder.mPayNum=(TextView)convertView.findViewById(R.id.pay_money_num_tv);
                holder.mPayStatus=(TextView)convertView.findViewById(R.id.status_pay_tv);
                holder.mId_imageService =(ImageButton)convertView.findViewById(R.id.id_imageService);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }

            final HadPayModel.PreOrderListBean model = detaillist.get(position);

            //第一个元素第一个的字段值
            List<HadPayModel.PreOrderListBean.OrderContentsBean> orderContentsList = model.getOrderContents();
            // The label comes from the first content entry only: its service type name, else fee
            // project name, else goods name, else empty.
            if (orderContentsList.size() > 0) {

                HadPayModel.PreOrderListBean.OrderContentsBean contentsBean = orderContentsList.get(0);
                String payType = "";
                if (contentsBean.getServiceType() != null) {
                    payType = contentsBean.getServiceType().getName();
                } else if (contentsBean.getFeeProject() != null) {
                    payType = contentsBean.getFeeProject().getName();
                } else if (contentsBean.getGoods() != null) {
                    payType = contentsBean.getGoods().getName();
                }
                holder.mPayType.setText(payType);
            } else {
                // Cleared explicitly because a recycled row may still show the previous order's
                // label.
                holder.mPayType.setText("");
            }
            //订单的金额
            holder.mPayNum.setText("¥"+ model.getPrice());
            // The status view opens the payment screen for this single order.
            holder.mPayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(getActivity(),ServiceInfoPayActivity.class);
                    intent.putExtra("KEY_SERVICE_CHONGZHI",model);
                    startActivity(intent);
                }
            });

            //订单成交时间
            if (model.getCreateDate()!=0){
                long endStamp = model.getCreateDate();
                String applyEndDate = DateUtil.getMMDate(endStamp);
                holder.mPayDate.setText(applyEndDate);
            } else {
                holder.mPayDate.setText("");
            }


            //false:没有选中,true:选中
            if (model.isClick()){
                // The icon reflects each order's click flag, which the select-all button and the
                // load both set.
                holder.mId_imageService.setImageDrawable(getResources().getDrawable(R.drawable.zdxq_check));
            }else {
                holder.mId_imageService.setImageDrawable(getResources().getDrawable(R.drawable.zdxq_untick));
            }

            // Toggles this order, then recomputes the total from every ticked row; unticking also
            // clears the select-all state.
            holder.mId_imageService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //现在先直接判断选取的状态？
                    if (model.isClick()){
                        model.setClick(false);
                        mIsAllSelect=false;
                        mTotal_text_rb.setChecked(false);

                    }else {
                        model.setClick(true);
                    }
                    //只要一点击就更新item
                    notifyDataSetChanged();
                    //更新后重新计算选中的金额
                    double totalPrice=0.00;

                    // Sums prices of ticked rows only: with 10.0 and 5.25 both ticked the total is
                    // "15.25", and unticking 5.25 gives "10.00".
                    for (int i = 0; i < detaillist.size(); i++) {
                        //监听每个值是否为选中的状态
                        if (detaillist.get(i).isClick()){
                            totalPrice += detaillist.get(i).getPrice();
                        }

                    }

                    String pattern = "######0.00";
                    DecimalFormat df = new DecimalFormat(pattern);
                    mAllPrice = df.format(totalPrice);
                    mTotalAccout.setText("总计:"+mAllPrice);

                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        TextView  mPayType;
        TextView  mPayDate;
        TextView  mPayNum;
        TextView  mPayStatus;
        ImageButton mId_imageService;
    }
}
