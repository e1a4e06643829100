/*
 * Shows the orders in the Finished state in a pull-to-refresh list. The view is built once in
 * onCreateView, and every onStart sends a GET request whose JSON array of WaitPayModel objects is
 * handed to a shared OrderManagerAdapter. Both the endpoint and the fetchProperties list depend on
 * whether the app_name resource equals one fixed name. A header pull or a footer load reruns the
 * very same request, and isRefresh and isLoadMore block repeats until setDefatult clears them when
 * a response arrives. An empty, null, unparsable or failed response hides the list and shows the
 * nomsg layout.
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
import com.library.secretary.activity.fuwu.homeservice.OrderConfirmActivity;
import com.library.secretary.activity.mine.OrderDetailManageActivity;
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

public class OrderFinishFragment extends Fragment {
    private final static String TAG = "OrderFinishFragment";
    private View contentView;
    private OrderManagerAdapter<WaitPayModel> mAdapter;
    private ListView mListView;
    private RelativeLayout mNoMsg;
    private AbPullToRefreshView mRefreshListView;
    /**
     * True from a header pull until the next response arrives. While it is set, refresh ignores
     * further pulls, and setDefatult uses it to stop only the header animation.
     */
    private boolean isRefresh = false;
    /**
     * Footer counterpart of isRefresh, set by loadMore and cleared by setDefatult.
     */
    private boolean isLoadMore = false;
    private Context mContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the adapter and intents built in initView already
        // have this context.
        mContext = getActivity();
    }
    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Reuses the wait-pay layout, which must hold the refresh_listview, listview and nomsg
        // views that initView looks up. With a null parent, the root's XML layout params are not
        // applied.
        contentView = inflater.inflate(R.layout.fragment_order_wait_pay, null);
        // Must run before any request, since the response callbacks touch mListView, mNoMsg,
        // mAdapter and mRefreshListView.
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
        // Runs on every start, so coming back from the detail or rebuy screen reloads the list.
        initData();
    }
    private void initData(){
        loadWaitPayData();
    }
    private void loadWaitPayData() {
        
        HashMap<String, String> params = new HashMap<String, String>();
        // This is the same state string that initView gives the adapter and that the item click
        // puts in KEY_ORDER_TYPE; changing it in one place alone splits them.
        params.put("state", "Finished");
        // The app_name test picks the field list here and the endpoint at the request below, so
        // the two branches must stay paired.
        if(!TextUtils.equals(getString(R.string.app_name),"松鹤颐居")) {
            params.put("fetchProperties", "preOrder.orders.evaluateContent,servicePoint.pkServicePoint,"
                    + "preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit,"
                    + "member.nickName,member.member.personalInfo.mobilePhone,"
                    + "servicePackage.imgNubmer,servicePackage.pkServicePackage," +
                    "serviceType.pkServiceType,"
                    + "preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price,"
                    + "preOrder.createDate,preOrder.payStatus,member.member.pkMember,member.member.personalInfo.name,"
                    + "preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress,"
                    + "preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation,"
                    + "preOrder.orders.startTime,preOrder.orders.finishTime,preOrder.orders.appointTime,attendant.personalInfo.name,"
                    + "attendant.personalInfo.phone,preOrder.canceled,preOrder.cancelReason,preOrder.refundStatus," +
                    "serviceType.iconUrl,serviceType.pictureUrl,activityTheme");
        }else{
            // This build also asks for surplus and the appServicePackageView.list entries, and its
            // request goes to the evaluate query endpoint.
            params.put("fetchProperties","surplus,appServicePackageView.list.serviceType.name," +
                    "appServicePackageView.list.serviceType.unit,appServicePackageView.list.serviceType.pkServiceType," +
                    "appServicePackageView.list.number,activityTheme,serviceType.iconUrl,serviceType.pictureUrl," +
                    "preOrder.refundStatus,preOrder.cancelReason,preOrder.canceled," +
                    "preOrder.orders.evaluateContent,servicePoint.pkServicePoint,preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit," +
                    "member.nickName,member.member.personalInfo.mobilePhone," +
                    "servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,preOrder.pkPreOrder,preOrder.version," +
                    "preOrder.remark,preOrder.code,preOrder.price,preOrder.createDate,preOrder.payStatus," +
                    "member.member.pkMember,member.member.personalInfo.name,preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress," +
                    "preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation,preOrder.orders.appointTime,preOrder.orders.startTime,preOrder.orders.finishTime," +
                    "attendant.personalInfo.name,attendant.personalInfo.phone");
        }
        IResponseParser rp = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "Finish获取数据:" + result);
                // Called first so that on every path, including the empty and parse-error ones,
                // the flags reset and any running header or footer animation stops.
                setDefatult();
                if (TextUtils.isEmpty(result)) {
                    mListView.setVisibility(View.GONE);
                    mNoMsg.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "获取数据:" + result);
                    try {
                        Gson gson = JsonUtils.getGson();
                        // The TypeToken carries the generic List<WaitPayModel> type, which a class
                        // literal cannot. A body of JSON null parses to null, which the next check
                        // treats as empty, while a non-array body throws JsonSyntaxException.
                        List<WaitPayModel> list = gson.fromJson(result, new TypeToken<List<WaitPayModel>>() {
                        }.getType());
                        Log.d(TAG, "已完成:" + (list == null ? 0 : list.size()));
                        if (list == null || list.size() == 0) {
                            mListView.setVisibility(View.GONE);
                            mNoMsg.setVisibility(View.VISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                            mNoMsg.setVisibility(View.GONE);
                            // Only a non-empty list reaches the adapter; when a later response is
                            // empty, the adapter keeps its old rows, merely hidden.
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
                // A failed request clears the flags and shows the empty state; status and body are
                // not inspected.
                setDefatult();
                mListView.setVisibility(View.GONE);
                mNoMsg.setVisibility(View.VISIBLE);
            }
        };
        // Must match the branch above: the default build queries the service list, and the named
        // build queries the evaluate endpoint.
        if(!TextUtils.equals(getString(R.string.app_name),"松鹤颐居")) {
            new RequestManager().requestXutils(getActivity(), BaseConfig.QUERYSERVICELIST(), params, HttpRequest.HttpMethod.GET, rp);
        }else{
            new RequestManager().requestXutils(getActivity(), BaseConfig.QUERYPREORDERBYEVALUATE(), params, HttpRequest.HttpMethod.GET, rp);
        }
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
        mAdapter = new OrderManagerAdapter<>(mContext, "Finished");
        mListView.setAdapter(mAdapter);
        mAdapter.setOnOrderItemButtonClickListener(new OrderManagerAdapter.OnOrderItemButtonClickListener() {
            @Override
            public void onLeftButtonClick(int position) {
                // The left button only shows a toast on this tab.
                T.showMsg(getActivity(),"左按钮点击");
            }

            @Override
            public void onRightButtonClick(int position) {
                // The position comes from the adapter's own row, so it indexes the current data.
                // The model goes into the intent as an extra, so WaitPayModel must be Serializable
                // or Parcelable for putExtra to accept it.
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.setAction("ACTION_REBUY_ORDER");
                intent.putExtra("KEY_WAIT_PAY_MODEL", model);
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, OrderDetailManageActivity.class);
                intent.putExtra("KEY_ORDER_TYPE","Finished");
                intent.putExtra("KEY_WAIT_PAY_MODEL",model);
                startActivity(intent);
            }
        });
    }
    private void refresh() {
        // Drops a second header pull while the request from the first is outstanding.
        if (isRefresh) return;
        isRefresh = true;
        loadWaitPayData();
    }
    private void loadMore() {
        // Sends the same parameters as refresh; nothing here adds a page or offset.
        if (isLoadMore) return;
        isLoadMore = true;
        loadWaitPayData();
    }
    private void setDefatult() {
        // Each finish call is made only for the animation that was started; then both flags reset
        // so the next pull or footer load is accepted.
        if (isRefresh) mRefreshListView.onHeaderRefreshFinish();
        if (isLoadMore) mRefreshListView.onFooterLoadFinish();
        isRefresh = false;
        isLoadMore = false;
    }
}
