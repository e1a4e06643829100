/*
 * Shows the member's service orders in a paged pull-to-refresh list, fetched from the service list
 * endpoint with an offset and a page size. initView requests the first page. Footer loads move the
 * offset forward one page. Header refreshes clear the accumulated list and re-request every page
 * loaded so far in a single call, coordinating through firstResult, maxResults and firstResultBS.
 * Each response is appended to mModelList and the whole list is passed to the adapter. Tapping a
 * row opens the order detail screen, and the row's two buttons lead to history, payment, booking,
 * evaluation or re-purchase depending on the order's status key.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.fuwu.homeservice.ChoicePayTypeActivity;
import com.library.secretary.activity.fuwu.homeservice.OrderConfirmActivity;
import com.library.secretary.activity.fuwu.homeservice.PreOrderActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.OrderManagerAdapter;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部订单
 */
public class AllOrderActivity extends CeleryBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

    /**
     * Log tag; the raw JSON of each successful response is logged under it.
     */
    private String TAG = AllOrderActivity.class.getSimpleName();

    /**
     * 加载进度条
     */
    private EvvirioProgressDialog dialog;

    private ImageView id_back_btn_iv;
    private AbPullToRefreshView refresh_listview;
    private ListView listview;
    /**
     * A new adapter is created on the first load and on every header refresh, and the button
     * listeners are attached each time, so any code that replaces it must call adapterItmeClick
     * again.
     */
    private OrderManagerAdapter<WaitPayModel> mAdapter;
    /**
     * Page size for footer loads. A header refresh temporarily replaces it with the last page's
     * offset plus one page so that one request reloads all loaded pages.
     */
    private int maxResults = 5;
    /**
     * Offset of the most recently requested page. It is 0 on the first page and again right after
     * a header refresh, when the real offset is held in firstResultBS.
     */
    private int firstResult = 0;
    /**
     * Offset saved by a header refresh. The next footer load starts counting from it and sets it
     * back to 0.
     */
    private int firstResultBS = 0;
    /**
     * All orders received since the last header refresh, in arrival order; the full list, not just
     * the newest page, is passed to the adapter.
     */
    private List<WaitPayModel> mModelList = new ArrayList<>();
    /**
     * Empty-state view, shown instead of the list when no orders have been received.
     */
    private RelativeLayout mNoMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        initView();
    }

    private void initView() {
        // The dialog is shown before the first request, and both response callbacks dismiss it.
        dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());

        id_back_btn_iv = (ImageView) findViewById(R.id.id_back_btn_iv);
        refresh_listview = (AbPullToRefreshView) findViewById(R.id.refresh_listview);
        mNoMsg = (RelativeLayout) findViewById(R.id.nomsg);

        refresh_listview.setOnFooterLoadListener(this);
        refresh_listview.setOnHeaderRefreshListener(this);
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);

        id_back_btn_iv.setOnClickListener(this);

        // true marks a full load, so the response builds a fresh adapter.
        loadWaitPayData(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_back_btn_iv) {
            this.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WaitPayModel item = (WaitPayModel) mAdapter.getItem(i);
        Intent intentJump = new Intent(this, OrderDetailManageActivity.class);
        // Both the status key and the whole model are sent; putting the model into the Intent
        // requires WaitPayModel to be Serializable or Parcelable.
        intentJump.putExtra("KEY_ORDER_TYPE", item.getPreOrder().getStatus().getKey());
        intentJump.putExtra("KEY_WAIT_PAY_MODEL", item);
        startActivity(intentJump);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Example: pages load at offsets 0, 5 and 10. A refresh then requests 0 with size 15 and
        // stores 10. The next footer load asks for offset 15 with size 5.
        maxResults = 5;
        // Restores the real offset saved by a header refresh; without this the next page would
        // count from 0 and re-request rows already shown.
        if (firstResultBS != 0) {
            firstResult = firstResultBS;
            firstResultBS = 0;
        }
        firstResult = firstResult + maxResults;
        loadWaitPayData(false);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The list is emptied before the request so that the reloaded pages replace the rows
        // already held instead of duplicating them.
        mModelList.clear();
        // Runs only when more than one page is loaded. A second refresh right after another finds
        // firstResult at 0, so it keeps the enlarged size and the saved offset and requests the
        // same range again.
        if (firstResult != 0) {
            maxResults = firstResult + maxResults;
            firstResultBS = firstResult;
            firstResult = 0;
        }
        loadWaitPayData(true);

    }

    private void loadWaitPayData(final boolean type) {
        HashMap<String, String> map = new HashMap<>();
        // When app_name equals one specific name, the second field list is sent; it holds every
        // field of the first list plus the service package view entries and surplus.
        if (!TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
            map.put("fetchProperties", "preOrder.orders.evaluateContent,servicePoint.pkServicePoint,preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit,member.nickName,member.member.personalInfo.mobilePhone,servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price,preOrder.createDate,preOrder.payStatus,member.member.pkMember,member.member.personalInfo.name,preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress,preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation,preOrder.orders.startTime,preOrder.orders.finishTime,preOrder.orders.appointTime,attendant.personalInfo.name,attendant.personalInfo.phone,preOrder.canceled,preOrder.cancelReason,preOrder.refundStatus,serviceType.iconUrl,serviceType.pictureUrl,activityTheme");
        } else {
            map.put("fetchProperties", "appServicePackageView.list.serviceType.unit,surplus,appServicePackageView.list.serviceType.name,appServicePackageView.list.serviceType.pkServiceType,appServicePackageView.list.number,activityTheme,serviceType.iconUrl,serviceType.pictureUrl,preOrder.refundStatus,preOrder.cancelReason,preOrder.canceled,preOrder.orders.evaluateContent,servicePoint.pkServicePoint,preOrder.orders.pkOrder,preOrder.orders.version,serviceType.unit,member.nickName,member.member.personalInfo.mobilePhone,servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price,preOrder.createDate,preOrder.payStatus,member.member.pkMember,member.member.personalInfo.name,preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress,preOrder.organization.phone,preOrder.organization.name,preOrder.orders.serviceEvaluation,preOrder.orders.startTime,preOrder.orders.finishTime,preOrder.orders.appointTime,attendant.personalInfo.name,attendant.personalInfo.phone");
        }
        // Paging values are sent as strings; after a header refresh this can be offset 0 with a
        // size that covers several pages.
        map.put("firstResult", firstResult + "");
        map.put("maxResults", maxResults + "");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String json) {
                // Both indicators are stopped whichever gesture started the request, and this
                // happens before the empty check so an empty body still ends the spinner.
                refresh_listview.onHeaderRefreshFinish();
                refresh_listview.onFooterLoadFinish();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // An empty body leaves mModelList and the adapter unchanged.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                Log.d(TAG, json);
                try {
                    List<WaitPayModel> payModel = JsonUtils.getGson().fromJson(json, new TypeToken<List<WaitPayModel>>() {
                    }.getType());
                    // The page is appended rather than replacing the list: footer loads grow it,
                    // and a header refresh has already cleared it.
                    mModelList.addAll(payModel);
                    // Because the list accumulates, this is true only when nothing has been
                    // received since the last refresh.
                    if (mModelList.size() == 0) {
                        listview.setVisibility(View.GONE);
                        mNoMsg.setVisibility(View.VISIBLE);
                    } else {
                        //判断是首次加载还是上啦加载
                        if (type == true || mAdapter == null) {
                            // A full load, or a footer load that arrives before any adapter
                            // exists, gets a fresh adapter and listeners; the list is made visible
                            // again in case an earlier empty response hid it.
                            listview.setVisibility(View.VISIBLE);
                            mNoMsg.setVisibility(View.GONE);
                            mAdapter = new OrderManagerAdapter<>(AllOrderActivity.this);
                            listview.setAdapter(mAdapter);
                            mAdapter.addData(true, mModelList);
                            adapterItmeClick();
                        } else {
                            // Footer loads pass the same accumulated list to the existing adapter,
                            // so it receives every row and not only the new page.
                            mAdapter.addData(true, mModelList);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only printed; the list and the adapter keep their previous
                    // contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the indicators stop and the dialog closes; the empty-state view is
                // hidden and the list view is left as it was.
                refresh_listview.onHeaderRefreshFinish();
                mNoMsg.setVisibility(View.GONE);
                refresh_listview.onFooterLoadFinish();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        RequestManager manager = new RequestManager();
        manager.requestXutils(AllOrderActivity.this, BaseConfig.QUERYSERVICELIST(),
                map, HttpRequest.HttpMethod.GET, parser);
    }


    /**
     * ListView中item的点击事件
     */
    private void adapterItmeClick() {
        // Attached to each newly created adapter; the callbacks receive adapter positions and read
        // the row back through getItem.
        mAdapter.setOnOrderItemButtonClickListener(new OrderManagerAdapter.OnOrderItemButtonClickListener() {
            @Override
            public void onLeftButtonClick(int position) {
                WaitPayModel item = (WaitPayModel) mAdapter.getItem(position);
                // The left button opens the pre-order history for the row's pkPreOrder.
                int pkPreOrder = item.getPreOrder().getPkPreOrder();
                Intent in = new Intent(AllOrderActivity.this,
                        PreOrderHistoryActivity.class);
                in.putExtra("KEY_ORDER_PK", pkPreOrder);
                startActivity(in);
            }

            @Override
            public void onRightButtonClick(int position) {
                WaitPayModel item = (WaitPayModel) mAdapter.getItem(position);
                String key = item.getPreOrder().getStatus().getKey();
                // The status key picks the screen: NoStart goes to payment choice, OnGoing to
                // booking, NoEvaluate to evaluation, and Finished to re-purchase or evaluation;
                // any other key does nothing.
                if (key.equals("NoStart")) {
                    Intent intent = new Intent(AllOrderActivity.this, ChoicePayTypeActivity.class);
                    intent.setAction("ACTION_WAIT_PAY");
                    intent.putExtra("KEY_WAIT_PAY_MODEL", item);
                    startActivity(intent);
                } else if (key.equals("OnGoing")) {
                    WaitPayModel payModel = (WaitPayModel) mAdapter.getItem(position);
                    // An order that is already booked only shows a toast instead of opening the
                    // booking screen.
                    if (payModel.isBespeak()) {
                        T.showMsg(AllOrderActivity.this, "已预约");
                    } else {
                        Intent intent = new Intent(AllOrderActivity.this, PreOrderActivity.class);
                        intent.setAction("ACTION_ORDER_PROCESSING");
                        intent.putExtra("KEY_PAY_CONFIRM_MODEL", payModel);
                        startActivity(intent);
                    }
                } else if (key.equals("NoEvaluate")) {
                    WaitPayModel payModel = (WaitPayModel) mAdapter.getItem(position);
                    Intent intent = new Intent(AllOrderActivity.this, OrderEvaluateActivity.class);
                    intent.putExtra("KEY_WAIT_PAY_MODEL", payModel);
                    startActivity(intent);
                } else if (key.equals("Finished")) {
                    // Only a Finished order whose first order entry has a service evaluation goes
                    // to the re-purchase confirmation; one with no entries, or with an unevaluated
                    // first entry, goes to evaluation.
                    if (item.getPreOrder().getOrders() != null && item.getPreOrder().getOrders().size() > 0) {
                        WaitPayModel.PreOrderBean.OrdersBean payModel = item.getPreOrder().getOrders().get(0);
                        if (payModel.getServiceEvaluation() != null) {
                            Intent intent = new Intent(AllOrderActivity.this, OrderConfirmActivity.class);
                            intent.setAction("ACTION_REBUY_ORDER");
                            intent.putExtra("KEY_WAIT_PAY_MODEL", item);
                            startActivity(intent);
                        } else {
                            WaitPayModel payModel_2 = (WaitPayModel) mAdapter.getItem(position);
                            Intent intent = new Intent(AllOrderActivity.this, OrderEvaluateActivity.class);
                            intent.putExtra("KEY_WAIT_PAY_MODEL", payModel_2);
                            startActivity(intent);
                        }
                    } else {
                        WaitPayModel payModel = (WaitPayModel) mAdapter.getItem(position);
                        Intent intent = new Intent(AllOrderActivity.this, OrderEvaluateActivity.class);
                        intent.putExtra("KEY_WAIT_PAY_MODEL", payModel);
                        startActivity(intent);
                    }
                }
            }
        });
    }

}
