/*
 * Lets the user pick an area from a list loaded for a code passed in the launching intent, and
 * returns the chosen item to the caller as an activity result. init sets up the list, the letter
 * side bar and the click and search listeners, then starts the network load. getArea appends the
 * response to list, sorts it and refreshes the adapter, which starts out holding that same list
 * object. The side bar and the list follow each other: touching a letter scrolls to its first
 * item, and scrolling reports the top item's letter back. Typing filters list through
 * matcherSearch without changing list itself.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.SortAdapter;
import com.evvirio.secretarylibrary.bean.AreaInfo;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.util.SortComparator;
import com.evvirio.secretarylibrary.views.sidebar.SideBarLayout;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class CitySelectActivity extends BaseActivity {
    /**
     * Last reported scroll state, or -1 once the list has gone idle; onScrolled updates the side
     * bar only while this is not -1, which skips scroll callbacks that arrive with no state
     * change.
     */
    private int mScrollState = -1;

    /**
     * Full sorted area list. The adapter is built on this same object, so filling it and calling
     * notifyDataSetChanged shows the data, while a search hands the adapter a separate filtered
     * list.
     */
    private List<AreaInfo.DataDTO> list = new ArrayList<>();
    private SideBarLayout sideBarLayout;
    private RecyclerView recyclerView;
    private EditText edtSearch;
    private SortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        init();
    }

    private void init() {
        toolBarInit();
        navTitleText.setText("地址选择");

        // Area code sent to queryArea; null if the caller set no extra.
        String code = getIntent().getStringExtra("code");
        getIntent().getStringExtra("id");

        edtSearch = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.recyclerView);
        sideBarLayout = (SideBarLayout) findViewById(R.id.sidebar);

        adapter = new SortAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(this, 1))
                .showGridFirstLastDivider()
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        // Scans the adapter's current data, which after a search is the filtered list, and scrolls
        // to the first item whose word equals the touched letter; if none matches, nothing
        // scrolls.
        sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                // 该字母首次出现的位置
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getWord().equals(word)) {
                        recyclerView.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
        });
        // 列表滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollState != -1) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //一屏显示的第一个Item是第几个条目
                    int findFirstVisibleItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        findFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }
                    // 根据顶部第一项的位置找到对应的分类名
                    String curCatalog = adapter.getData().get(findFirstVisibleItemPosition).getWord();
                    // 将分类名传给SideBar
                    sideBarLayout.OnItemScrollUpdateText(curCatalog);
                    // After the list settles to idle, later onScrolled calls are ignored until a
                    // new state change is reported.
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        mScrollState = -1;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position refers to the adapter's current data, so the item is taken from
                // that data directly.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the areas have loaded does nothing, because list is still empty.
                if (list != null && list.size() > 0) {
                    String str = s.toString();
                    // Non-empty text shows the matches and moves the side bar to the first match's
                    // letter; clearing the text restores the full list and the first item's
                    // letter.
                    if (!str.equals("")) {
                        if (matcherSearch(str, list).size() > 0) {
                            sideBarLayout.OnItemScrollUpdateText(matcherSearch(str, list).get(0).getWord());
                        }
                        adapter.setNewData(matcherSearch(str, list));
                        adapter.notifyDataSetChanged();
                    } else {
                        sideBarLayout.OnItemScrollUpdateText(list.get(0).getWord());
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });


        getArea(code);

    }

    /**
     * Returns the items of x whose word, pinyin, jianpin or name contains key anywhere, ignoring
     * case and keeping x's order. Pattern.quote makes characters such as . or * match literally,
     * so a.b matches only the text a.b. For example, a key of yun matches any item whose pinyin
     * contains yun or YUN.
     */
    public List<AreaInfo.DataDTO> matcherSearch(String key, List<AreaInfo.DataDTO> x) {
        List<AreaInfo.DataDTO> dataList = new ArrayList<>();
        //正则表达式模式
        Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < x.size(); i++) {
            String title = x.get(i).getWord();
            String pinyin = x.get(i).getPinyin();
            String jianpin = x.get(i).getJianpin();
            String name = x.get(i).getName();
            //利用建好的正则模式生成匹配器
            Matcher m = pattern.matcher(title);
            Matcher mPinyin = pattern.matcher(pinyin);
            Matcher mJianpin = pattern.matcher(jianpin);
            Matcher mName = pattern.matcher(name);
            // The || stops at the first field that matches, and each item is added at most once.
            if (m.find() || mPinyin.find() || mName.find() || mJianpin.find()) {
                dataList.add(x.get(i));
            }
        }
        return dataList;
    }


    /**
     * Shows the loading dialog, then queries the areas for code asynchronously; the dialog is
     * dismissed after success, after an error status and after a failure.
     */
    private void getArea(String code) {
        LoadingDialog.show(mContext, "正在加载...");
        Call<AreaInfo> call2 = HttpUtils.apiService.queryArea(code);
        call2.enqueue(new retrofit2.Callback<AreaInfo>() {
            @Override
            public void onResponse(Call<AreaInfo> call, Response<AreaInfo> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // Appends to list in place, then sorts it with SortComparator before the
                        // adapter redraws, so the side bar's letter order matches the rows.
                        list.addAll(response.body().getData());

                        //由于List是线性结构的容器，可以保存任意的数据类型,而且是以类的形式出现，
                        //所以必须告诉sort()方法利用类中的哪些信息值得内容进行排序

                        Collections.sort(list, new SortComparator());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reached for successful codes other than 200, e.g. 204, and shows the
                        // HTTP reason text.
                        CeleryToast.showShort(mContext, response.message());
                    }
                }
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AreaInfo> call, Throwable t) {
                // A network or parsing failure is only logged, and the list stays as it was.
                L.e(t.getMessage());

                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the search field may have left open.
        CeleryToolsUtils.HideKeyboard(edtSearch);
    }
}
