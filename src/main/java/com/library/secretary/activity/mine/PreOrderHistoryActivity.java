/*
 * Lists pre-orders fetched from the server and opens the detail screen for the tapped one.
 * onCreate reads an optional order key from "KEY_ORDER_PK". initView binds the pull-to-refresh
 * container with footer loading turned off, and initData issues the first request and wires
 * pull-down refresh and item clicks. loadPreOrderHistoryData sends a GET with a filter and a field
 * list; its callback parses the JSON array into PreOrderModel objects, then either installs a new
 * adapter or shows the empty layout. The isRefresh and isLoadMore flags block overlapping
 * requests, and setDefatult clears them when any response arrives.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.CommonAdapter;
import com.library.secretary.base.ViewHolder;
import com.library.secretary.entity.PreOrderModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class PreOrderHistoryActivity extends CeleryBaseActivity {
    private static final String TAG = PreOrderHistoryActivity.class.getSimpleName();
    private Context mContext;
    private AbPullToRefreshView mRefreshListView;
    private ListView mListView;
    private RelativeLayout mNoDataLayout;
    private PreOrderHistoryAdapter mAdapter;
    /**
     * Order key from the intent. It is -1 when absent, and -1 drops the order filter from the
     * request.
     */
    private int mOrderPk;
    /**
     * True while a pull-down request is in flight; refresh ignores further pulls until setDefatult
     * clears it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is both the default here and the sentinel that loadPreOrderHistoryData checks.
            mOrderPk = intent.getIntExtra("KEY_ORDER_PK", -1);
            Log.d(TAG, "mOrderPk:" + mOrderPk);
        }

        setContentView(R.layout.activity_pre_order_history);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshListView = (AbPullToRefreshView) findViewById(R.id.refresh_listview);
        // Only the header refresh is used; footer loading is switched off here.
        mRefreshListView.setLoadMoreEnable(false);
        mListView = (ListView) findViewById(R.id.listview);
        mNoDataLayout = (RelativeLayout) findViewById(R.id.nomsg);
    }

    private void initData() {
        // The first load goes through neither refresh nor loadMore, so both flags stay false and
        // setDefatult ends no animation for it.
        loadPreOrderHistoryData();

        mRefreshListView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                refresh();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter is replaced on every successful load, so the position indexes the list
                // currently set on the ListView.
                PreOrderModel model = mAdapter.getItem(position);
                Intent intent = new Intent(mContext, PreOrderDetailActivity.class);
                // The model travels as a Serializable extra under the key that
                // PreOrderDetailActivity reads.
                intent.putExtra("KEY_PRE_ORDER_MODEL", model);
                startActivity(intent);
            }
        });

    }

    private void loadPreOrderHistoryData() {
        HashMap<String, String> params = new HashMap<>();
        // Without a valid order key, the query carries no order filter.
        if (mOrderPk != -1) {
            params.put("order.preOrder", String.valueOf(mOrderPk));
        }
        // A comma-separated list of the model fields requested from the server.
        params.put("fetchProperties", "serviceType.unit,serviceType.name,orderCode,orderTime,orderStatus," +
                "implementation,member.personalInfo.name,member.personalInfo.idNumber,member.personalInfo.phone," +
                "servicePackage.name,startTime,finishTime,organization.name,organization.phone," +
                "attendant.personalInfo.name,attendant.personalInfo.phone");
        IResponseParser responseParser = new IResponseParser() {
            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                // Flags are cleared before parsing, so the header animation stops whatever the
                // outcome.
                setDefatult();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        Type type = new TypeToken<List<PreOrderModel>>() {
                        }.getType();
                        // The body must be a JSON array of orders. A malformed body throws
                        // JsonSyntaxException, which is only printed, so the list and empty layout
                        // stay as they were.
                        List<PreOrderModel> list = gson.fromJson(result, type);

                        if (list.size() == 0) {
                            mListView.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                            // Each success builds a new adapter rather than updating the old one,
                            // so the whole list is replaced.
                            mAdapter = new PreOrderHistoryAdapter(mContext, list, R.layout.item_pre_order_history);
                            mListView.setAdapter(mAdapter);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    mListView.setVisibility(View.GONE);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Any error shows the empty layout and hides a list loaded earlier.
                setDefatult();
                mListView.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        };
        // Sends the parameters with GET to the QUERYRECORDER address and reports the outcome to
        // responseParser.
        new RequestManager().requestXutils(this, BaseConfig.QUERYRECORDER(), params, HttpRequest.HttpMethod.GET, responseParser);
    }

    /**
     * Binds one row per order: the appointment time plus the same three-stage colouring that
     * PreOrderDetailActivity uses.
     */
    class PreOrderHistoryAdapter extends CommonAdapter<PreOrderModel> {
        public PreOrderHistoryAdapter(Context context, List<PreOrderModel> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, PreOrderModel item) {
            // A null item returns early and leaves the row's views untouched.
            if (item == null) {
                return;
            }
            String dateTime = DateUtil.getStrByMills(item.getAppointTime(), "yyyy-MM-dd (E) HH:mm");
            helper.setText(R.id.pre_order_text, dateTime);
            String key = item.getOrderStatus().getKey();
            ImageView pre_order_progress_iv = helper.getView(R.id.pre_order_progress_iv);

            TextView pre_order_submit_tv = helper.getView(R.id.pre_order_submit_tv);
            TextView pre_order_progress_tv = helper.getView(R.id.pre_order_progress_tv);
            TextView pre_order_finish_tv = helper.getView(R.id.pre_order_finish_tv);
            // Colours are reset on every bind, so a reused row view carries no highlight over from
            // the order it showed before.
            pre_order_submit_tv.setTextColor(getResources().getColor(R.color.hintcolor));
            pre_order_progress_tv.setTextColor(getResources().getColor(R.color.hintcolor));
            pre_order_finish_tv.setTextColor(getResources().getColor(R.color.hintcolor));

            if (TextUtils.equals("WaitingDelivery", key)) {
                pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_tjdd_bg);
                pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            } else if (TextUtils.equals("Ongoing", key)) {
                pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_jxz_bg);
                pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
                pre_order_progress_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            } else if (TextUtils.equals("Completed", key)) {
                pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_fwwc_bg);
                pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
                pre_order_progress_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
                pre_order_finish_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            } else {
                pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_tjdd_bg);
                pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            }

        }
    }

    /**
     * Ignores a pull while a refresh is already loading, so at most one refresh request is
     * outstanding.
     */
    private void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        loadPreOrderHistoryData();
    }

    private void loadMore() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        loadPreOrderHistoryData();
    }

    /**
     * Runs at the start of both callbacks. It ends only the animations whose flag is set, then
     * clears both flags so the next pull can load.
     */
    private void setDefatult() {
        if (isRefresh)
            mRefreshListView.onHeaderRefreshFinish();
        if (isLoadMore)
            mRefreshListView.onFooterLoadFinish();
        isRefresh = false;
        isLoadMore = false;
    }
}
