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

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.mine.OrderDetailManageActivity;
import com.library.secretary.activity.mine.OrderEvaluateActivity;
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

/**
 * Lists orders awaiting evaluation. It follows the same structure as the wait-pay fragment and
 * reuses its layout. Only the state, field list, endpoint and right-button target differ.
 */
public class OrderWaitPraiseFragment extends Fragment {

    private static final String TAG = OrderWaitPraiseFragment.class.getSimpleName();


    private View contentView;
    private AbPullToRefreshView mRefreshListView;
    private ListView mListView;
    private RelativeLayout mNoMsg;
    private OrderManagerAdapter<WaitPayModel> mAdapter;

    private Context mContext;

    /**
     * These flags record which pull gesture started the current request. setDefatult uses them to
     * close the matching header or footer.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This reuses the wait-pay layout, so that layout must keep the refresh_listview, listview
        // and nomsg ids.
        contentView = inflater.inflate(R.layout.fragment_order_wait_pay,null);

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
        // This runs on every start, so the list reloads after returning from the evaluation or
        // detail screen.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
       loadWaitPayData();
    }

    /**
     * 获取待评价数据
     */
    private void loadWaitPayData() {

        HashMap<String,String> map = new HashMap<String, String>();
        // The same NoEvaluate key is used as the server filter, the adapter type and the detail
        // screen's order type.
        map.put("state","NoEvaluate");

        /*******乐龄生活********/
        if(!TextUtils.equals(getString(R.string.app_name),"乐龄生活")) {
            map.put("fetchProperties", "preOrder.orders.evaluateContent," +
                    "servicePoint.pkServicePoint,preOrder.orders.pkOrder," +
                    "preOrder.orders.version,serviceType.unit,member.nickName," +
                    "member.member.personalInfo.mobilePhone,servicePackage.imgNubmer," +
                    "servicePackage.pkServicePackage,serviceType.pkServiceType," +
                    "preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code," +
                    "preOrder.price,preOrder.createDate,preOrder.payStatus," +
                    "member.member.pkMember,member.member.personalInfo.name," +
                    "preOrder.orders.contactAddress.address.fullName," +
                    "preOrder.orders.contactAddress.detailAddress,preOrder.organization.phone," +
                    "preOrder.organization.name,preOrder.orders.serviceEvaluation," +
                    "preOrder.orders.startTime,preOrder.orders.finishTime,preOrder.orders.appointTime," +
                    "attendant.personalInfo.name,attendant.personalInfo.phone," +
                    "preOrder.canceled,preOrder.cancelReason,preOrder.refundStatus," +
                    "serviceType.iconUrl,serviceType.pictureUrl,activityTheme");
        }
        else {
            map.put("fetchProperties", "surplus,appServicePackageView.list.serviceType.name," +
                    "appServicePackageView.list.serviceType.unit," +
                    "appServicePackageView.list.serviceType.pkServiceType," +
                    "appServicePackageView.list.number,activityTheme,serviceType.iconUrl,serviceType.pictureUrl," +
                    "preOrder.refundStatus," +
                    "preOrder.cancelReason," +
                    "preOrder.canceled," +
                    "preOrder.orders.evaluateContent," +
                    "servicePoint.pkServicePoint," +
                    "preOrder.orders.pkOrder,preOrder.orders.version," +
                    "serviceType.unit,member.nickName,member.member.personalInfo.mobilePhone," +
                    "servicePackage.imgNubmer,servicePackage.pkServicePackage," +
                    "serviceType.pkServiceType,preOrder.pkPreOrder," +
                    "preOrder.version,preOrder.remark,preOrder.code,preOrder.price," +
                    "preOrder.createDate,preOrder.payStatus,member.member.pkMember," +
                    "member.member.personalInfo.name,preOrder.orders.contactAddress.address.fullName," +
                    "preOrder.orders.contactAddress.detailAddress,preOrder.organization.phone," +
                    "preOrder.organization.name,preOrder.orders.serviceEvaluation," +
                    "preOrder.orders.appointTime," +
                    "preOrder.orders.startTime,preOrder.orders.finishTime," +
                    "attendant.personalInfo.name,attendant.personalInfo.phone");
        }

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG,"WaitPraise获取数据:"+response);
                // setDefatult runs before any view change, so the header or footer closes on
                // empty, parsed and unparsable bodies alike.
                setDefatult();

                if(TextUtils.isEmpty(response)) {
                    mListView.setVisibility(View.GONE);
                    mNoMsg.setVisibility(View.VISIBLE);
                }else{
                    try {
                        // The body must be a JSON array of WaitPayModel. Malformed JSON falls to
                        // the catch and shows the empty view.
                        List<WaitPayModel> waitPayModels = JsonUtils.getGson()
                                .fromJson(response,new TypeToken<List<WaitPayModel>>(){}.getType());
                        Log.d(TAG,"待评价:"+waitPayModels.size());
                        if(waitPayModels.size() == 0) {
                            mListView.setVisibility(View.GONE);
                            mNoMsg.setVisibility(View.VISIBLE);
                        }else{
                            mListView.setVisibility(View.VISIBLE);
                            mNoMsg.setVisibility(View.GONE);
                            mAdapter.addData(true,waitPayModels);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        mListView.setVisibility(View.GONE);
                        mNoMsg.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(int code, String message) {
                // On a request error the gesture is closed and the empty view is shown, whatever
                // the code and message.
                setDefatult();
                mListView.setVisibility(View.GONE);
                mNoMsg.setVisibility(View.VISIBLE);
            }
        };

        /*******乐龄生活********/
        if(!TextUtils.equals(getString(R.string.app_name),"乐龄生活")) {
            new RequestManager().requestXutils(getActivity(), BaseConfig.QUERYSERVICELIST(), map,
                    HttpRequest.HttpMethod.GET, responseParser);
        }
        else {
            new RequestManager().requestXutils(getActivity(), BaseConfig.QUERYPREORDERBYEVALUATE(), map,
                    HttpRequest.HttpMethod.GET, responseParser);
        }
    }


    /**
     * 初始化View
     */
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
        mNoMsg = (RelativeLayout) contentView.findViewById(R.id.nomsg);
        // The adapter type must stay equal to the KEY_ORDER_TYPE sent to the detail screen.
        mAdapter = new OrderManagerAdapter<WaitPayModel>(mContext, "NoEvaluate");
        mListView.setAdapter(mAdapter);

        mAdapter.setOnOrderItemButtonClickListener(new OrderManagerAdapter.OnOrderItemButtonClickListener() {
            @Override
            public void onLeftButtonClick(int position) {
                T.showMsg(getActivity(), "左按钮点击");
            }

            @Override
            public void onRightButtonClick(int position) {

                // The right button always opens evaluation with the whole model. Unlike the pay
                // list, activity orders are not routed to a separate screen.
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);

                Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
                intent.putExtra("KEY_WAIT_PAY_MODEL", model);
                startActivity(intent);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, OrderDetailManageActivity.class);
                intent.putExtra("KEY_ORDER_TYPE","NoEvaluate");
                intent.putExtra("KEY_WAIT_PAY_MODEL", model);
                startActivity(intent);

            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Repeat header pulls are ignored until the response resets the flag.
        if(isRefresh)
            return;

        isRefresh = true;

        loadWaitPayData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Repeat footer pulls are ignored until the response resets the flag.
        if(isLoadMore)
            return;

        isLoadMore = true;

        loadWaitPayData();
    }

    /**
     * 重置
     */
    private void setDefatult() {

        // Only the gesture that started the request is finished. Both flags are then cleared so
        // the next pull is accepted.
        if(isRefresh) {
            mRefreshListView.onHeaderRefreshFinish();
        }

        if(isLoadMore) {
            mRefreshListView.onFooterLoadFinish();
        }

        isRefresh = false;
        isLoadMore = false;
    }
}
