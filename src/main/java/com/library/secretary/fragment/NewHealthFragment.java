/*
 * Shows a health dashboard for the user's family members: a swipeable strip of member avatars
 * above a grid of the selected member's latest readings. Control runs as a chain of asynchronous
 * requests: onStart reads the card display preferences and calls loadMember, whose success stores
 * the member list and calls initData. initData picks a member and calls loadCurrentItemData8,
 * which builds six measurement cards from exam records and hands them to sleepQuality.
 * sleepQuality adds the sleep card, filters by preference and refreshes the grid. The member list,
 * the selected member's id and name, the grid's card list and both adapters are fields shared by
 * these callbacks. The health success paths and the sleep error path compare the member id they
 * started with against mCurrentPkMember and drop results once the selection has moved on.
 */
package com.library.secretary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.ClipViewPager;
import com.library.secretary.activity.health.BloodPressureDetailsActivity;
import com.library.secretary.activity.health.ManagementHealthActivity;
import com.library.secretary.activity.health.SleepTestingActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.HealthBean;
import com.library.secretary.entity.HealthTwoBean;
import com.library.secretary.entity.SleepBean;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康首页
 */
public class NewHealthFragment extends Fragment {

    private static final String TAG = "NewHealthFragment";
    private Context mContext;
    /**
     * Primary key of the selected member; starts at 0 and is replaced in initData and on page
     * change. Health callbacks compare their captured id against it to detect stale responses.
     */
    private int mCurrentPkMember = 0;
    private String mCurrentName;
    /**
     * Family members parsed from the member-list response; null until the first successful load.
     * MembersAdapter.getCount reads this field directly, so replacing it and notifying the adapter
     * is enough to show new members.
     */
    private List<FamilyMemberModel> list;
    private MembersAdapter membersAdapter;
    /**
     * Loading dialog shown once, when the root view is first inflated, and dismissed by whichever
     * request callback ends the load.
     */
    private EvvirioProgressDialog dialog;
    private AbPullToRefreshView abpullrefresh_jk;
    private RelativeLayout mNoMemberLayout;
    private LinearLayout mHaveMemberLayout;
    private GridView gridView;
    private HealthInfoAdapter2 adapter;
    /**
     * Index of the member page to show; kept across reloads so a refresh stays on the same person,
     * and reset to 0 when a reload returns fewer members.
     */
    private int firstShowPosition = 0;
    /**
     * Card list backing the grid adapter once sleepQuality creates it; it is changed with clear
     * and addAll, never reassigned, so the adapter keeps seeing the same list object.
     */
    private List<HealthBean> showHealthInfoList2 = new ArrayList<>();
    /**
     * Display flags for the card types, read in onStart and applied by getShowHealthInfoList2;
     * each hides one card type when false, and all default to true when unset.
     */
    private boolean bp_boolean;
    private boolean w_boolean;
    private boolean bs_boolean;
    private boolean xl_boolean;
    private boolean xy_boolean;
    private boolean tz_boolean;
    private boolean sl_boolean;
    /**
     * Last parsed sleep response; tapping the sleep card passes it to SleepTestingActivity, so it
     * reflects the most recent sleepQuality success.
     */
    private SleepBean sBean;
    private Button btn_add;
    private View rootView;
    private String mPkOrg;
    private ClipViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host activity kept as context for adapters, preference reads and intents; it is set
        // before any view is created.
        mContext = getActivity();
        mPkOrg = MyApplication.getAppContext().getResources().getString(R.string.pkOrg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field and reused when the fragment's view is recreated,
        // so the placeholder grid and the loading dialog are set up only on first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_health_home,null);
            dialog = EvvirioProgressDialog.newInstance("正在加载中...");
            dialog.displayDialog(getActivity().getSupportFragmentManager());
            gridView = (GridView) rootView.findViewById(R.id.family_grid_view);
            // Placeholder cards for all seven card types with no value and date 0, so the grid
            // shows "--" until data arrives. The list and adapter here are locals, so the adapter
            // field stays null and the first sleepQuality result creates and sets a new adapter.
            List<HealthBean> showHealthInfoList2 = new ArrayList<>();
            HealthBean bean1 = new HealthBean(3,0,"","");
            HealthBean bean5 = new HealthBean(6,0,"");
            HealthBean bean6 = new HealthBean(8,0,"");
            HealthBean bean7 = new HealthBean(-1, 0, "");
            HealthBean bean8 = new HealthBean(2, 0, "");
            HealthBean bean11 = new HealthBean(1, 0, "");
            HealthBean bean12 = new HealthBean(521, 0, "");
            showHealthInfoList2.add(bean1);
            showHealthInfoList2.add(bean5);
            showHealthInfoList2.add(bean6);
            showHealthInfoList2.add(bean7);
            showHealthInfoList2.add(bean8);
            showHealthInfoList2.add(bean11);
            showHealthInfoList2.add(bean12);
            HealthInfoAdapter2 adapter = new HealthInfoAdapter2(mContext, showHealthInfoList2, R.layout.layout_health_item, R.layout.layout_health_manage);
            gridView.setAdapter(adapter);
        }

        // A reused root view may still be attached to the previous container; a view can have only
        // one parent, so it is detached before the framework adds it again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds views and listeners on the root from onCreateView; this runs before onStart calls
        // loadMember, so initData can rely on viewPager and the two layouts being set.
        initView(getView());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Preferences are reread on every start, so changes made in the management screen, opened
        // from the grid's last tile, apply when the user returns.
        bp_boolean = (boolean) SpUtil.get(mContext, "KEY_BLOOD_PRESSURE", true);
        bs_boolean = (boolean) SpUtil.get(mContext, "KEY_BLOOD_SUGAR", true);
        w_boolean = (boolean) SpUtil.get(mContext, "KEY_WEIGHT", true);
        tz_boolean = (boolean) SpUtil.get(mContext, "KEY_TIZHI", true);
        xy_boolean = (boolean) SpUtil.get(mContext, "KEY_XUEYANG", true);
        xl_boolean = (boolean) SpUtil.get(mContext, "KEY_XINLV", true);
        sl_boolean = (boolean) SpUtil.get(mContext, "KEY_SLEEPS", true);
        // Starts the request chain; every start refetches the member list before any health data.
        loadMember();
    }

    /**
     * Applies the stored member list to the UI and starts the health load for the selected member.
     * It also serves as the pull-to-refresh handler, so a refresh reuses the stored list and only
     * reloads health data.
     */
    private void initData() {
        // Asks ancestor views not to intercept touches while data loads; the health callbacks
        // release this by passing false.
        viewPager.requestDisallowInterceptTouchEvent(true);
        if (null != list) {
            // An empty list closes the dialog here because no health request will follow to close
            // it.
            if (list.size() == 0) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                mNoMemberLayout.setVisibility(View.VISIBLE);
                mHaveMemberLayout.setVisibility(View.GONE);
            } else {
                mNoMemberLayout.setVisibility(View.GONE);
                mHaveMemberLayout.setVisibility(View.VISIBLE);
                // Keeps every member page alive, so neighbouring avatars stay built in the clipped
                // pager while the user swipes.
                viewPager.setOffscreenPageLimit(list.size());
                viewPager.setPageMargin((int) MyApplication.getAppContext().getResources()
                        .getDimension(R.dimen.dp_20));
                // Guards against a shorter list after a reload: with index 2 selected out of 3
                // members and one member deleted, size becomes 2 and the index resets to 0.
                if (firstShowPosition >= list.size()) {
                    firstShowPosition = 0;
                }
                // Marks the selected member so MembersAdapter draws its deep avatar; unselected
                // members get the light one.
                list.get(firstShowPosition).setShow(true);
                membersAdapter = new MembersAdapter(mContext);
                // A new adapter is set on each call, rebuilding all pages with the current
                // highlight flags.
                viewPager.setAdapter(membersAdapter);
                viewPager.setCurrentItem(firstShowPosition, true);
                // The id is stored before the request, so the stale check in the health callbacks
                // passes for this selection.
                mCurrentPkMember = list.get(firstShowPosition).getPkMember();
                mCurrentName = list.get(firstShowPosition).getName();
                loadCurrentItemData8(mCurrentPkMember);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    // Clears every highlight flag, marks the new page, records it as the page to
                    // restore after reloads, and loads that member's data. notifyDataSetChanged
                    // redraws the avatars because getItemPosition returns POSITION_NONE.
                    @Override
                    public void onPageSelected(int position) {
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setShow(false);
                        }
                        list.get(position).setShow(true);
                        firstShowPosition = position;
                        mCurrentPkMember = list.get(position).getPkMember();
                        mCurrentName = list.get(position).getName();
                        loadCurrentItemData8(mCurrentPkMember);
                        membersAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        } else {
            // A null list means no member response has been parsed yet; only the no-member layout
            // is shown and the dialog is left alone.
            mNoMemberLayout.setVisibility(View.VISIBLE);
            mHaveMemberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches today's sleep result for the selected member, appends a sleep card (type 521) to the
     * six cards from loadCurrentItemData8, filters them by preference and copies them into
     * showHealthInfoList2. Both callbacks close the dialog and the header refresh, so this is the
     * last step of a health load.
     */
    private void sleepQuality(final List<HealthBean> showHealthInfoList) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pkMember", mCurrentPkMember + "");
        // Captured id for the stale check: if the user swipes during the request, mCurrentPkMember
        // changes and the callbacks return without touching the grid.
        final int pkMember = mCurrentPkMember;
        map.put("dateStr", DateUtil.getThisTime());
        IResponseParser listener = new IResponseParser() {

            @Override
            public void onSuccess(String response) {
                if (pkMember != mCurrentPkMember) {
                    return;
                }
                dialog.dismiss();
                viewPager.requestDisallowInterceptTouchEvent(false);
                Log.d(TAG, "=============" + response);
                try {
                    sBean = JsonUtils.getGson().fromJson(response, new TypeToken<SleepBean>() {
                    }.getType());
                    if (sBean.getState() == 0) {//无数据
                        // The sleep card gets date 0 and a null value, so both the value and the
                        // date render as "--".
                        HealthBean bean = new HealthBean(521, 0, null, null);
                        showHealthInfoList.add(bean);
                        // Cleared and refilled in place because the adapter holds this exact list
                        // object; reassigning the field would leave the grid on the old list.
                        showHealthInfoList2.clear();
                        showHealthInfoList2.addAll(getShowHealthInfoList2(showHealthInfoList));
                        // The adapter is created on the first result, since the placeholder
                        // adapter from onCreateView is not stored in the field.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new HealthInfoAdapter2(mContext, showHealthInfoList2, R.layout.layout_health_item, R.layout.layout_health_manage);
                            gridView.setAdapter(adapter);
                        }
                        abpullrefresh_jk.onHeaderRefreshFinish();
                    } else {
                        // The card's date is the leave-bed time and its value the grade as text,
                        // shown with the 分 unit by setHealthInfoByType2.
                        HealthBean bean = new HealthBean(521, sBean.getData().getLeaveBedTime(), sBean.getData().getGrade() + "", null);
                        showHealthInfoList.add(bean);
                        showHealthInfoList2.clear();
                        showHealthInfoList2.addAll(getShowHealthInfoList2(showHealthInfoList));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new HealthInfoAdapter2(mContext, showHealthInfoList2, R.layout.layout_health_item, R.layout.layout_health_manage);
                            gridView.setAdapter(adapter);
                        }
                        abpullrefresh_jk.onHeaderRefreshFinish();
                    }
                } catch (Exception e) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A parse or data error falls back to the error path, which adds a sleep card
                    // dated now with no grade.
                    onError(0, e.getMessage());
                }
                // The listener is set again after each response and reads the fields at click
                // time, so it uses the current showHealthInfoList2 and sBean. Grid positions index
                // the filtered list, so hidden cards shift the positions.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.d(TAG, "onItemClick position==" + position + "mCurrentPkMember:==" + mCurrentPkMember);
                        if (showHealthInfoList2 != null && showHealthInfoList2.size() > 0) {
                            // The sleep card opens SleepTestingActivity with the parsed sleep
                            // response; any other card opens BloodPressureDetailsActivity with the
                            // card, the member id and the member name.
                            if (showHealthInfoList2.get(position).getPkHealthExamDataType() == 521) {
                                Intent intent = new Intent(mContext, SleepTestingActivity.class);
                                intent.putExtra("SleepBean", sBean);
                                intent.putExtra("CurrentPkMember", mCurrentPkMember);
                                startActivity(intent);
                            } else {
                                HealthBean healthInfoBean = showHealthInfoList2.get(position);
                                Intent intent = new Intent(mContext, BloodPressureDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_HEALTH_NEW_INFO_MODEL", healthInfoBean);
                                bundle.putInt("KEY_HEALTH_PKMEMBER", mCurrentPkMember);
                                bundle.putString("KEY_CURRENT_FAMILY_MEMBER_NAME", mCurrentName);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (pkMember != mCurrentPkMember) {
                    return;
                }
                viewPager.requestDisallowInterceptTouchEvent(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Even when the request fails the sleep card still appears, dated with the current
                // time from DateUtil and with no grade.
                HealthBean bean = new HealthBean(521, DateUtil.getTime(DateUtil.getThisTime()), null, null);
                showHealthInfoList.add(bean);
                showHealthInfoList2.clear();
                showHealthInfoList2.addAll(getShowHealthInfoList2(showHealthInfoList));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new HealthInfoAdapter2(mContext, showHealthInfoList2, R.layout.layout_health_item, R.layout.layout_health_manage);
                    gridView.setAdapter(adapter);
                }
                abpullrefresh_jk.onHeaderRefreshFinish();
                Log.d(TAG, "=============" + code);
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(getActivity(), BaseConfig.SLEEPQUALITY(), map, HttpRequest.HttpMethod.GET, listener);
    }

    /**
     * Requests the organization's family members with status Normal and not deleted. The
     * organization key comes from the pkOrg resource when it is non-empty, otherwise from the
     * logged-in user's organization; with neither, the parameter is left out.
     */
    private void loadMember() {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "Normal");
        map.put("deleteFlag", "UnDeleted");
        if (!TextUtils.isEmpty(mContext.getString(R.string.pkOrg))) {
            map.put("pkOrg", mContext.getString(R.string.pkOrg) + "");
        } else {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                map.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
            }
        }

        IResponseParser listener = new IResponseParser() {

            /**
             * 返回成功
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    // An empty body leaves the previous list in place and does not call initData.
                    if (!TextUtils.isEmpty(response)) {
                        Log.d(TAG, "获取家人成功:" + response);
                        list = JsonUtils.getGson().fromJson(response, new TypeToken<List<FamilyMemberModel>>() {
                        }.getType());
                        // The old adapter is notified first because getCount reads the list field
                        // that was just replaced; initData then sets a new adapter anyway.
                        if (null != membersAdapter) {
                            membersAdapter.notifyDataSetChanged();
                        }
                        initData();
                    }
                } catch (JsonSyntaxException e) {
                    // On malformed JSON only the dialog is closed, and the list keeps its previous
                    // value.
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }

            /**
             * 返回失败
             * @param code
             * @param message
             */
            @Override
            public void onError(int code, String message) {
                // A failed member request only closes the dialog; the layouts keep whatever state
                // they had.
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(getActivity(), BaseConfig.GETMEMBERLIST(), map, HttpRequest.HttpMethod.GET, listener);
    }

    /**
     * Requests one member's exam records for a fixed set of item keys and keeps the latest value
     * per card. The result is a fresh list of six cards, every type except sleep, which is passed
     * to sleepQuality to finish the load.
     */
    private void loadCurrentItemData8(final int pkMember) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member", String.valueOf(pkMember));
        // Item keys requested are 3, 1, 31, 8, 20, 2 and 4; key 20 reaches card 6 through its
        // 19–25 range in the mapping below.
        map.put("pkExamDataItem", "3,1,31,8,20,2,4");
        IResponseParser listener = new IResponseParser() {

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "=====================" + response);
                // A response for a member who is no longer selected is dropped so it cannot
                // overwrite the current member's grid.
                if (pkMember != mCurrentPkMember) {
                    return;
                }
                try {
                    List<HealthTwoBean> mlist = JsonUtils.getGson().fromJson(response, new TypeToken<List<HealthTwoBean>>() {
                    }.getType());
                    // Gson yields null for an empty body or a literal null; treating that as an
                    // empty list still shows six blank cards.
                    if (mlist == null) {
                        mlist = new ArrayList<>();
                    }
                    // The six cards start with date 0, so any record with a positive createDate
                    // beats the card's date on its first match.
                    List<HealthBean> showHealthInfoList = new ArrayList<>();
                    HealthBean healthInfoBean5 = new HealthBean(3, 0, "", "");
                    HealthBean healthInfoBean6 = new HealthBean(6, 0, "");
                    HealthBean healthInfoBean7 = new HealthBean(8, 0, "");
                    HealthBean healthInfoBean8 = new HealthBean(-1, 0, "");
                    HealthBean healthInfoBean9 = new HealthBean(2, 0, "");
                    HealthBean healthInfoBean11 = new HealthBean(1, 0, "");
                    showHealthInfoList.add(healthInfoBean5);
                    showHealthInfoList.add(healthInfoBean6);
                    showHealthInfoList.add(healthInfoBean7);
                    showHealthInfoList.add(healthInfoBean8);
                    showHealthInfoList.add(healthInfoBean9);
                    showHealthInfoList.add(healthInfoBean11);
                    // Each record is compared against every card, and a record only updates a card
                    // when its createDate is later than the card's stored date (for item 2, the
                    // latest item-2 date seen so far). Mapping: card 3
                    // takes item 4 as value and item 2 as value1; card 8 takes item 8; card -1
                    // takes item 31; card 2 takes item 1; card 1 takes item 3; card 6 takes item 6
                    // or 19–25.
                    long bpValue1Date = 0;
                    // Worked example: records item 4 "120" at time 100, item 4 "125" at time 200
                    // and item 2 "80" at time 150 give card 3 value "125", date 200 and value1
                    // "80". The item-2 record never changes card 3's date, so the shown date
                    // follows item 4 only.
                    for (int i = 0; i < mlist.size(); i++) {
                        for (int j = 0; j < showHealthInfoList.size(); j++) {
                            if (showHealthInfoList.get(j).getPkHealthExamDataType() == 3) {
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 4) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                } else if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 2) {
                                    // Item 2 has its own date tracker because card 3's date
                                    // already tracks item 4; comparing against that date would
                                    // drop an item-2 reading older than the latest item-4 reading.
                                    if (mlist.get(i).getCreateDate() > bpValue1Date) {
                                        showHealthInfoList.get(j).setValue1(mlist.get(i).getValue());
                                        bpValue1Date = mlist.get(i).getCreateDate();
                                    }
                                }

                            } else if (showHealthInfoList.get(j).getPkHealthExamDataType() == 8) {
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 8) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                }
                            } else if (showHealthInfoList.get(j).getPkHealthExamDataType() == -1) {
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 31) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                }
                            } else if (showHealthInfoList.get(j).getPkHealthExamDataType() == 2) {
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 1) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                }
                            } else if (showHealthInfoList.get(j).getPkHealthExamDataType() == 1) {
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 3) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                }
                            } else if (showHealthInfoList.get(j).getPkHealthExamDataType() == 6) {
                                // Card 6 accepts item 6 and any item from 19 through 25, keeping
                                // whichever of these records has the latest createDate.
                                if (mlist.get(i).getExamDataItem().getPkExamDataItem() == 6 || (mlist.get(i).getExamDataItem().getPkExamDataItem() >= 19 && mlist.get(i).getExamDataItem().getPkExamDataItem() <= 25)) {
                                    if (mlist.get(i).getCreateDate() > showHealthInfoList.get(j).getDate()) {
                                        showHealthInfoList.get(j).setValue(mlist.get(i).getValue());
                                        showHealthInfoList.get(j).setDate(mlist.get(i).getCreateDate());
                                    }
                                }
                            }
                        }
                    }
                    // Hands off to the sleep request; the dialog and refresh indicator are
                    // finished there, not here.
                    sleepQuality(showHealthInfoList);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed body is replaced by an empty array, so the member still gets six
                    // blank cards and the sleep request still runs.
                    onSuccess("[]");
                }

            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "=====================" + code);
                // On failure the grid keeps its previous cards; only the touch lock, the dialog
                // and the refresh indicator are released, with no stale check.
                viewPager.requestDisallowInterceptTouchEvent(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                abpullrefresh_jk.onHeaderRefreshFinish();
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(getActivity(), BaseConfig.GETHEALTHNEWS(), map, HttpRequest.HttpMethod.GET, listener);
    }

    /**
     * Binds the pager, the no-member and member layouts and the pull-to-refresh view, and wires
     * their listeners; it runs from onActivityCreated before onStart starts loading.
     */
    private void initView(View view) {
        viewPager = (ClipViewPager) view.findViewById(R.id.viewPager);
        // Pages shrink toward the edges with ScalePageTransformer, so the centred member stands
        // out.
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        View rl = view.findViewById(R.id.container_rl);
        // Touches on the surrounding container are forwarded to the pager, so swipes on neighbour
        // pages shown outside the pager's own bounds still move it.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        abpullrefresh_jk = (AbPullToRefreshView) view.findViewById(R.id.abpullrefresh_jk);
        mNoMemberLayout = (RelativeLayout) view.findViewById(R.id.nomemberlayout);
        btn_add = (Button) view.findViewById(R.id.btnaddmember);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-member screen through an ARouter path; a newly added member
                // appears after the next onStart reload.
                ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
            }
        });
        mHaveMemberLayout = (LinearLayout) view.findViewById(R.id.have_member_layout);
        abpullrefresh_jk.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Pull-down reload uses the stored member list; it does not refetch members.
                initData();
            }
        });
        abpullrefresh_jk.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // There is no paging here, so a footer load is ended at once.
                abpullrefresh_jk.onFooterLoadFinish();
            }
        });
    }

    /**
     * Turns records for a single item key into cards of the matching type, one card per record,
     * with the same item-to-card mapping as loadCurrentItemData8: 4 to 3, 8 to 8, 31 to -1, 1 to
     * 2, 3 to 1 and any other key to 6. Key 2 instead writes values into value1 of the given list,
     * position by position, and returns that list, or null when it is null or empty.
     */
    public List<HealthBean> getShowHealthInfoList(List<HealthTwoBean> list, List<HealthBean> showHealthInfoList, int pkExamDataItem) {
        List<HealthBean> showHealthInfoList2 = new ArrayList<>();
        if (pkExamDataItem == 4) {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(3, list.get(i).getCreateDate(), list.get(i).getValue(), "");
                showHealthInfoList2.add(healthInfoBean);
            }
        } else if (pkExamDataItem == 2) {
            if (showHealthInfoList != null && showHealthInfoList.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    showHealthInfoList.get(i).setValue1(list.get(i).getValue());
                }
                return showHealthInfoList;
            } else {
                return null;
            }
        } else if (pkExamDataItem == 8) {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(8, list.get(i).getCreateDate(), list.get(i).getValue());
                showHealthInfoList2.add(healthInfoBean);
            }
        } else if (pkExamDataItem == 31) {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(-1, list.get(i).getCreateDate(), list.get(i).getValue());
                showHealthInfoList2.add(healthInfoBean);
            }
        } else if (pkExamDataItem == 1) {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(2, list.get(i).getCreateDate(), list.get(i).getValue());
                showHealthInfoList2.add(healthInfoBean);
            }
        } else if (pkExamDataItem == 3) {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(1, list.get(i).getCreateDate(), list.get(i).getValue());
                showHealthInfoList2.add(healthInfoBean);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                HealthBean healthInfoBean = new HealthBean(6, list.get(i).getCreateDate(), list.get(i).getValue(), "");
                showHealthInfoList2.add(healthInfoBean);
            }
        }
        return showHealthInfoList2;
    }

    /**
     * Grid adapter showing one card per HealthBean plus a trailing tile that opens
     * ManagementHealthActivity. It keeps the list reference it is given, so callers change that
     * list in place and then call notifyDataSetChanged.
     */
    public class HealthInfoAdapter2 extends BaseAdapter {
        private Context context;
        private int healthManageLayoutId;
        private int itemLayoutId;
        private List<HealthBean> list;

        private HealthInfoAdapter2(Context context, List<HealthBean> list, int itemLayoutId, int healthManageLayoutId) {
            this.list = list;
            this.context = context;
            this.healthManageLayoutId = healthManageLayoutId;
            this.itemLayoutId = itemLayoutId;
        }

        @Override
        public int getCount() {
            // One extra slot is reserved for the management tile; seven cards give eight cells.
            return list.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A fresh view is inflated on every call and convertView is not reused. Positions below
         * the list size get a card, and the position equal to the size gets the management tile.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = null;
            ViewHolder viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (position < list.size()) {
                contentView = layoutInflater.inflate(itemLayoutId, null);
                viewHolder.health_info_type_iv = (ImageView) contentView.findViewById(R.id.health_info_type_iv);
                viewHolder.health_info_type_title = (TextView) contentView.findViewById(R.id.health_info_type_title);
                viewHolder.health_info_value_tv = (TextView) contentView.findViewById(R.id.health_info_value_tv);
                viewHolder.health_info_unit_tv = (TextView) contentView.findViewById(R.id.health_info_unit_tv);
                viewHolder.health_info_date_tv = (TextView) contentView.findViewById(R.id.health_info_date_tv);
                HealthBean healthInfoBean = list.get(position);
                setHealthInfoByType2(healthInfoBean.getPkHealthExamDataType(), viewHolder, healthInfoBean);
            } else {
                // The management tile handles its own clicks, opening ManagementHealthActivity,
                // where the display preferences read in onStart can be changed.
                contentView = layoutInflater.inflate(healthManageLayoutId, null);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ManagementHealthActivity.class);
                        startActivity(intent);
                    }
                });
            }

            return contentView;
        }

        /**
         * Fills a card's icon, title, value and unit according to its type. A date of 0 and an
         * empty value both show "--"; types outside the switch leave icon, title, value and unit
         * unset.
         */
        public void setHealthInfoByType2(int pkHealthExamDataType, ViewHolder viewHolder, HealthBean healthInfoBean) {
            if (healthInfoBean.getDate() != 0) {
                viewHolder.health_info_date_tv.setText(DateUtil.getMDHMDate(healthInfoBean.getDate()));
            } else {
                viewHolder.health_info_date_tv.setText("--");
            }
            switch (pkHealthExamDataType) {
                case 1:  //心率

                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.xinlv);
                    viewHolder.health_info_type_title.setText("心率");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("BPM");
                    break;
                case 2://血氧
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.xueyang);
                    viewHolder.health_info_type_title.setText("血氧");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("%");
                    break;
                case 3: //血压
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.xueya_icon_bg);
                    viewHolder.health_info_type_title.setText("血压");
                    // Blood pressure text is value1, then " / ", then value: value1 "80" and value
                    // "125" give "80 / 125", and missing parts show "--" and "-" respectively.
                    viewHolder.health_info_value_tv.setText((TextUtils.isEmpty(healthInfoBean.getValue1()) ? "--" : healthInfoBean.getValue1()) + " / " + (TextUtils.isEmpty(healthInfoBean.getValue()) ? "-" : healthInfoBean.getValue()));
                    viewHolder.health_info_unit_tv.setText("mmHg");

                    break;
                case 6: //血糖
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.xuetang_icon_bg);
                    viewHolder.health_info_type_title.setText("血糖");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("mmol/L");
                    break;
                case 8: // 体重
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.tizhong_icon_bg);
                    viewHolder.health_info_type_title.setText("体重");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("KG");
                    break;
                case -1://体脂
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.tizhi);
                    viewHolder.health_info_type_title.setText("体脂");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("%");
                    break;
                case 521://睡眠
                    viewHolder.health_info_type_iv.setImageResource(R.mipmap.shuimian);
                    viewHolder.health_info_type_title.setText("睡眠");
                    viewHolder.health_info_value_tv.setText(TextUtils.isEmpty(healthInfoBean.getValue()) ? "--" : healthInfoBean.getValue());
                    viewHolder.health_info_unit_tv.setText("分");
                    break;
            }
        }

        class ViewHolder {
            private TextView health_info_date_tv;
            private ImageView health_info_type_iv;
            private TextView health_info_type_title;
            private TextView health_info_unit_tv;
            private TextView health_info_value_tv;
        }
    }

    /**
     * Removes cards whose preference flag from onStart is false, matching by type (3, 6, 8, -1, 2,
     * 1, 521), and returns the same list it was given, now mutated. Callers then copy the result
     * into showHealthInfoList2.
     */
    public List<HealthBean> getShowHealthInfoList2(List<HealthBean> showHealthInfoList) {
        for (int i = 0; i < showHealthInfoList.size(); i++) {
            if (3 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!bp_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (6 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!bs_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (8 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!w_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (-1 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!tz_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (2 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!xy_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (1 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!xl_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
            if (521 == showHealthInfoList.get(i).getPkHealthExamDataType()) {
                if (!sl_boolean) {
                    showHealthInfoList.remove(showHealthInfoList.get(i));
                }
            }
        }
        return showHealthInfoList;
    }

    /**
     * viewPager 家人个人信息页
     */
    public class MembersAdapter extends PagerAdapter {

        private Context context;

        public MembersAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the fragment's list field directly; initData sets this adapter only after the
            // list is known to have entries.
            return list.size();
        }

        /**
         * Builds one avatar page. The nickname is split on ":;" into a relation label and a
         * display name; the label picks the avatar image, deep when the member is selected and
         * light otherwise, and the second part becomes the caption.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_service_person, null);
            view.setTag(position);
            FamilyMemberModel model = list.get(position);

            ImageView person_avata_iv = (ImageView) view.findViewById(R.id.person_avata_iv);
            TextView person_chenwei_tv = (TextView) view.findViewById(R.id.person_chenwei_tv);

            String nickName = model.getNickName();

            if (!TextUtils.isEmpty(nickName)){
                String[] splits = nickName.split(":;");
                // A nickname without the separator yields one part, so neither avatar nor caption
                // is set; an unrecognised label still sets the caption but no avatar.
                if (null != splits && splits.length > 1) {
                    if (splits[0].equals("父亲")) {
                        if (model.isShow()) {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_fuqin_deep);
                        } else {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_fuqin_light);
                        }
                    } else if (splits[0].equals("母亲")) {
                        if (model.isShow()) {
                        person_avata_iv.setBackgroundResource(R.mipmap.jiankang_muqin_deep);
                        } else {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_muqin_light);
                        }
                    } else if (splits[0].equals("爷爷")) {
                        if (model.isShow()) {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_yeye_deep);
                        } else {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_yeye_light);
                        }
                    } else if (splits[0].equals("奶奶")) {
                        if (model.isShow()) {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_nainai_deep);
                        } else {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_nainai_light);
                        }
                    } else if (splits[0].equals("亲友")) {
                        if (model.isShow()) {
                            person_avata_iv.setBackgroundResource(R.mipmap.jiankang_qinyou_deep);
                        } else {
                        person_avata_iv.setBackgroundResource(R.mipmap.jiankang_qinyou_light);
                        }
                    }
                    person_chenwei_tv.setText(splits[1]);
                }
            }else {
                // With no nickname the page falls back to the 亲友 avatar and caption.
                if (model.isShow()) {
                    person_avata_iv.setBackgroundResource(R.mipmap.jiankang_qinyou_deep);
                } else {
                    person_avata_iv.setBackgroundResource(R.mipmap.jiankang_qinyou_light);
                }
                person_chenwei_tv.setText("亲友");
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged,
         * which is how highlight changes reach pages that already exist.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    //实现了ViewPager的缩放
    public class ScalePageTransformer implements ViewPager.PageTransformer {
        /**
         * Scale of the centred page and of a page one full page width away.
         */
        public static final float MAX_SCALE = 1.0f;
        public static final float MIN_SCALE = 0.8f;
        @Override
        public void transformPage(View page, float position) {
            // Positions beyond one page width are clamped, so far pages stay at MIN_SCALE instead
            // of shrinking further.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            // Distance factor that is 1 at the centre and falls linearly to 0 at positions -1 and
            // 1.
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            // Scale is 0.8 plus 0.2 times the factor: position 0.5 gives factor 0.5 and scale 0.9,
            // position -1 gives 0.8 and position 0 gives 1.0.
            float scaleValue = MIN_SCALE + tempScale * slope;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
    }
}
