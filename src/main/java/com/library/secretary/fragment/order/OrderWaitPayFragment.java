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
import com.library.secretary.activity.fuwu.ActivityChoicePayTypeActivity;
import com.library.secretary.activity.fuwu.homeservice.ChoicePayTypeActivity;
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

/**
 * 待付款
 */

public class OrderWaitPayFragment extends Fragment {

    private static final String TAG = OrderWaitPayFragment.class.getSimpleName();

    private View contentView;
    private AbPullToRefreshView mRefreshListView;
    private ListView mListView;
    private RelativeLayout mNoMsg;
    private OrderManagerAdapter<WaitPayModel> mAdapter;

    private Context mContext;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by onCreate, so the host activity is captured once here and
        // reused for the adapter and every intent.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // This runs on every start, so coming back from the pay or detail screen reloads the list.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loadWaitPayData();
    }

    /**
     * 获取待付款数据
     */
    private void loadWaitPayData() {

        HashMap<String,String> map = new HashMap<String, String>();
        // This is the server-side filter for unpaid orders. The adapter and the detail screen use
        // the separate type key NoStart instead.
        map.put("state","NoPaid");
        /*******乐龄生活********/
        if(TextUtils.equals(getString(R.string.app_name),"乐龄生活")) {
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
                    "preOrder.orders.appointTime,preOrder.orders.startTime,preOrder.orders.finishTime," +
                    "attendant.personalInfo.name,attendant.personalInfo.phone");
        }
        else {
            map.put("fetchProperties","preOrder.orders.evaluateContent," +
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

        // Every path first calls setDefatult. That closes an open header or footer whether the
        // request succeeds, returns nothing, fails to parse or errors.
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {

                setDefatult();

                // An empty body is treated the same as an empty list: the no-message view replaces
                // the list.
                if(TextUtils.isEmpty(response)) {
                    mListView.setVisibility(View.GONE);
                    mNoMsg.setVisibility(View.VISIBLE);
                }else{
                    Log.d(TAG,"获取数据:"+response);
                    try {
                        // The body must be a JSON array of WaitPayModel. Malformed JSON ends in
                        // the catch below and shows the empty view.
                        List<WaitPayModel> waitPayModels = JsonUtils.getGson()
                                .fromJson(response,new TypeToken<List<WaitPayModel>>(){}.getType());
                        Log.d(TAG,"待付款:"+waitPayModels.size());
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
                setDefatult();
                mListView.setVisibility(View.GONE);
                mNoMsg.setVisibility(View.VISIBLE);
            }
        };

        // First load, pull-to-refresh and load-more all send this same request. The map carries no
        // paging key.
        new RequestManager().requestXutils(getActivity(),BaseConfig.QUERYSERVICELIST(),map,
                HttpRequest.HttpMethod.GET,responseParser);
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
        // The adapter type NoStart must stay equal to the KEY_ORDER_TYPE sent to the detail screen
        // below.
        mAdapter = new OrderManagerAdapter<WaitPayModel>(mContext,"NoStart");
        mListView.setAdapter(mAdapter);

        mAdapter.setOnOrderItemButtonClickListener(new OrderManagerAdapter.OnOrderItemButtonClickListener() {
            @Override
            public void onLeftButtonClick(int position) {
               T.showMsg(getActivity(),"左按钮点击");
            }

            @Override
            public void onRightButtonClick(int position) {
                WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
                // A non-empty activityTheme marks an activity order. Activity orders go to their
                // own pay screen with the code, price and order key rather than the whole model.
                if (!TextUtils.isEmpty(model.getActivityTheme())) {
                    String code = model.getPreOrder().getCode();
                    // 活动列表项
                    Intent intent = new Intent(mContext, ActivityChoicePayTypeActivity.class);
                    intent.putExtra("Code", code);
                    intent.putExtra("Price", model.getPreOrder().getPrice());
                    // Appending an empty string sends the key as a String extra, so the receiver
                    // must read it as a string.
                    intent.putExtra("PkPreOrder", model.getPreOrder().getPkPreOrder() + "");
                    startActivity(intent);

                } else {
                    // 服务列表项
                    Intent intent = new Intent(mContext, ChoicePayTypeActivity.class);
                    // The action tells the pay-type screen it is paying an existing order. The
                    // model travels as a serialized extra.
                    intent.setAction("ACTION_WAIT_PAY");
                    intent.putExtra("KEY_WAIT_PAY_MODEL", model);
                    startActivity(intent);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            WaitPayModel model = (WaitPayModel) mAdapter.getItem(position);
            Intent intent = new Intent(mContext,OrderDetailManageActivity.class);
            intent.putExtra("KEY_ORDER_TYPE","NoStart");
            intent.putExtra("KEY_WAIT_PAY_MODEL",model);
            startActivity(intent);

            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Repeat header pulls are ignored until setDefatult clears the flag after the response
        // arrives.
        if(isRefresh)
            return;

        isRefresh = true;

        loadWaitPayData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Repeat footer pulls are ignored until setDefatult clears the flag after the response
        // arrives.
        if(isLoadMore)
            return;

        isLoadMore = true;

        loadWaitPayData();
    }

    /**
     * 重置
     */
    private void setDefatult() {

        // Each finish call is made only for the gesture that started the request. Both flags are
        // then reset so the next pull is accepted.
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
