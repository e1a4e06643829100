/*
 * Shows the orders in the OnGoing state in a pull-to-refresh list, with the same lifecycle as the
 * finished tab: the view is built once, every onStart issues a GET, and the parsed WaitPayModel
 * array goes to a shared OrderManagerAdapter. The app_name check changes only the requested
 * fetchProperties; both builds call the service-list endpoint. A row's left button opens the
 * pre-order history for its pk, its right button either shows a toast or opens one of two
 * pre-order screens, and tapping the row opens the detail screen. isRefresh and isLoadMore block
 * repeated pulls until setDefatult clears them on any response.
 */
package com.library.secretary.fragment.order;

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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.fuwu.homeservice.PreOrderActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackagePreOrderActivity;
import com.library.secretary.activity.mine.OrderDetailManageActivity;
import com.library.secretary.activity.mine.PreOrderHistoryActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.OrderManagerAdapter;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class OrderProcessingFragment extends Fragment {
    private final static String TAG = "OrderProcessingFragment";

    private View contentView;
    private OrderManagerAdapter<WaitPayModel> mAdapter;
    /**
     * Set by refresh and cleared by setDefatult. While true, further header pulls are ignored, and
     * it tells setDefatult to end the header animation.
     */
    private boolean isRefresh = false;
    /**
     * Plays the same role for the footer load, paired with onFooterLoadFinish.
     */
    private boolean isLoadMore = false;
    private ListView mListView;
    private RelativeLayout mNoMsg;
    private AbPullToRefreshView mRefreshListView;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before onCreateView so initView can build the adapter and intents with it.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Shares the wait-pay layout; initView depends on its refresh_listview, listview and nomsg
        // ids.
        contentView = inflater.inflate(R.layout.fragment_order_wait_pay, null);
        initView();
        return contentView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on each start, so returning from a pre-order or detail screen shows the current
        // list.
        initData();
    }

    private void initData() {
        loadWaitPayData();
    }

    private void loadWaitPayData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Matches the OnGoing string given to the adapter and put in KEY_ORDER_TYPE on item click.
        params.put("state", "OnGoing");
        // The fixed-name build requests a longer field list, including surplus and the
        // appServicePackageView.list entries. Unlike the finished tab, the endpoint stays the same
        // for both builds.
        if(!TextUtils.equals(getString(R.string.app_name),"松鹤颐居")) {
            params.put("fetchProperties", "preOrder.orders.evaluateContent,servicePoint.pkServicePoint," +
                    "preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit,member.nickName,member.member.personalInfo.mobilePhone," +                   "servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,"
                    + "preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price," +
                    "preOrder.createDate,preOrder.payStatus,member.member.pkMember,member.member.personalInfo.name," +
                    "preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress," +
                    "preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation," +
                    "preOrder.orders.startTime,preOrder.orders.finishTime,preOrder.orders.appointTime," +
                    "attendant.personalInfo.name,"
                    + "attendant.personalInfo.phone,preOrder.canceled,preOrder.cancelReason,preOrder.refundStatus," +
                    "serviceType.iconUrl,serviceType.pictureUrl,activityTheme");
        }else{
            params.put("fetchProperties","surplus,appServicePackageView.list.serviceType.name," +
                    "appServicePackageView.list.serviceType.unit,appServicePackageView.list.serviceType.pkServiceType," +
                    "appServicePackageView.list.number,activityTheme,serviceType.iconUrl,serviceType.pictureUrl," +
            "preOrder.refundStatus,preOrder.cancelReason,preOrder.canceled," +
            "preOrder.orders.evaluateContent,servicePoint.pkServicePoint,preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit," +
                    "member.nickName,member.member.personalInfo.mobilePhone,"
                    + "servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,preOrder.pkPreOrder,preOrder.version,"
                    + "preOrder.remark,preOrder.code,preOrder.price," +
                    "preOrder.createDate,preOrder.payStatus,member.member.pkMember,member.member.personalInfo.name," +
                    "preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress," +
                    "preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation,preOrder.orders.appointTime," +
                    "preOrder.orders.startTime,preOrder.orders.finishTime," +
                    "attendant.personalInfo.name," +
                    "attendant.personalInfo.phone");
        }
        IResponseParser rp = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                // Runs before the body is examined so that on every outcome the animation stops
                // and the flags reset.
                setDefatult();
                if (TextUtils.isEmpty(result)) {
                    mListView.setVisibility(View.GONE);
                    mNoMsg.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "获取数据:" + result);
                    try {
                        Gson gson = JsonUtils.getGson();
                        // TypeToken supplies the generic list type Gson needs; a non-array or
                        // malformed body throws JsonSyntaxException and lands in the catch below.
                        List<WaitPayModel> list = gson.fromJson(result, new TypeToken<List<WaitPayModel>>() {
                        }.getType());
                        Log.d(TAG, "进行中:" + list.size());
                        // When the list is empty, the adapter's earlier rows stay in it and are
                        // only hidden.
                        if (list.size() == 0) {
                            mListView.setVisibility(View.GONE);
                            mNoMsg.setVisibility(View.VISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                            mNoMsg.setVisibility(View.GONE);
                            mAdapter.addData(true, list);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        mListView.setVisibility(View.GONE);
                        mNoMsg.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(int status, String result) {
                // Any failure shows the empty state; status and body are ignored.
                setDefatult();
                mListView.setVisibility(View.GONE);
                mNoMsg.setVisibility(View.VISIBLE);
            }
        };
        // One endpoint serves both builds; only the requested fields differ.
        new RequestManager().requestXutils(getActivity(), BaseConfig.QUERYSERVICELIST(), params, HttpRequest.HttpMethod.GET, rp);
    }

    private void initView() {
        mRefreshListView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_listview);
        mRefreshListView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                refresh();
            }
        });
        mRefreshListView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                loadMore();
            }
        });
        mListView = (ListView) contentView.findViewById(R.id.listview);
        mNoMsg = (RelativeLayout)contentView.findViewById(R.id.nomsg);
        // The state string given here is the one the request filters on.
        mAdapter = new OrderManagerAdapter<>(mContext, "OnGoing");
        mListView.setAdapter(mAdapter);
        mAdapter.setOnOrderItemButtonClickListener(new OrderManagerAdapter.OnOrderItemButtonClickListener() {
            @Override
            public void onLeftButtonClick(int position) {
                // Requires the row's preOrder to be present. The history screen receives its int
                // primary key, not the whole model.
                int orderPk = ((WaitPayModel) mAdapter.getItem(position)).getPreOrder().getPkPreOrder();
                Intent intent = new Intent(mContext, PreOrderHistoryActivity.class);
                intent.putExtra("KEY_ORDER_PK", orderPk);
                OrderProcessingFragment.this.startActivity(intent);
            }

            @Override
            public void onRightButtonClick(int position) {
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                // With no service package and isBespeak true, only a toast is shown. A row with a
                // package always opens ServicePackagePreOrderActivity regardless of isBespeak, and
                // a row with neither opens PreOrderActivity.
                if (model.getServicePackage()==null&&model.isBespeak()) {
                    T.showMsg(getActivity(), "已预约");
                } else {
                    Intent intent;
                    if (model.getServicePackage()!=null) {
                        intent = new Intent(mContext, ServicePackagePreOrderActivity.class);
                    } else {
                        intent = new Intent(mContext, PreOrderActivity.class);
                    }
                    // Both pre-order screens get the same action and the model under
                    // KEY_PAY_CONFIRM_MODEL, a different key from the KEY_WAIT_PAY_MODEL used for
                    // the detail screen.
                    intent.setAction("ACTION_ORDER_PROCESSING");
                    intent.putExtra("KEY_PAY_CONFIRM_MODEL", model);
                    startActivity(intent);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The detail screen receives this row's model together with the OnGoing type
                // string.
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, OrderDetailManageActivity.class);
                intent.putExtra("KEY_ORDER_TYPE","OnGoing");
                intent.putExtra("KEY_WAIT_PAY_MODEL",model);
                startActivity(intent);
            }
        });
    }

    private void refresh() {
        // A second header pull during an outstanding request is dropped.
        if (isRefresh) return;
        isRefresh = true;
        loadWaitPayData();
    }

    private void loadMore() {
        // Reissues the same request as refresh; no page or offset parameter is added.
        if (isLoadMore) return;
        isLoadMore = true;
        loadWaitPayData();
    }

    private void setDefatult() {
        // Finishes only the animation whose flag is set, then clears both flags so the next
        // gesture is accepted.
        if (isRefresh) mRefreshListView.onHeaderRefreshFinish();
        if (isLoadMore) mRefreshListView.onFooterLoadFinish();
        isRefresh = false;
        isLoadMore = false;
    }
}
