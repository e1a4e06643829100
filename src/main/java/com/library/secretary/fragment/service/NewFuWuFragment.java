/*
 * Builds a service screen that shows a banner carousel and a grid of service entries, and sends
 * taps to the matching activities. On the first view creation it requests banners, sorts them by
 * tab page and turns them into image views for a pager. A Handler advances that pager every four
 * seconds, and the pager's page-change callbacks stop, restart and record its position through the
 * same Handler. Each onStart rereads the saved organization pk and the user's service point index,
 * sets the host title, then either fetches service classes from the server or fills a fixed local
 * list. The grid click handler depends on that list's order, with positions 0 and 1 reserved, and
 * on the service point looked up in onStart.
 */
package com.library.secretary.fragment.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.NoScrollViewPager;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.SlideContentActivity;
import com.library.secretary.activity.fuwu.ActivityListActivity;
import com.library.secretary.activity.fuwu.FoodBeverageActivity;
import com.library.secretary.activity.fuwu.ServiceAgenciesActivity;
import com.library.secretary.activity.fuwu.ServiceInfoActivity;
import com.library.secretary.activity.fuwu.homeservice.HomeServiceActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackageActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MyPagerAdapter;
import com.library.secretary.controller.adapter.ServiceTpyeAdapter;
import com.library.secretary.controller.adapter.SlideAdapter;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.entity.FuwuXuanBean;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.DataUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.NoPkOrgDialog;
import com.library.secretary.widget.NoServicePointDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务
 */
public class NewFuWuFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, IResponseParser {

    private Context mContext;

    // 本页面view
    private View view;

    //首页里面轮播控
    private NoScrollViewPager mViewPager;

    private GridView mFuwuGridView;

    private EvvirioProgressDialog dialog;

    // 存储轮播链接
    private List<String> listString = new ArrayList<>();
    /**
     * Banner beans appended by paiXu in the same order as the URLs it returns, so a carousel image
     * index also finds the banner whose detail a click opens.
     */
    private List<BannerBean> lisbanner = new ArrayList<BannerBean>(); // 轮播图

    /**
     * Dot indicator grid: its column count is set to the banner count and its adapter reads
     * dotList.
     */
    private GridView grldViewDot;

    /**
     * Created when banners arrive; onPageSelected calls notifyDataSetChanged on it after moving
     * the selected dot.
     */
    private SlideAdapter slideSdapter;

    private RelativeLayout mServiceInfoRl;

    //所在机构pk
    private String pkOrg;

    // 是否首次创建视图
    private boolean isOneInit = false;

    private MainActivity mMainActivity;

    /**
     * initSP shows this layout and hides mNoMemberLayout once a saved organization pk is found.
     */
    private LinearLayout mHaveMember;
    private RelativeLayout mNoMemberLayout;
    // 健康档案 小图标
    private RelativeLayout mHealthManageRl;

    // 服务点
    private int mPkServicePoint = 0;

    // 服务点
    private ServiceOrgModel mServiceOrgModel;
    /**
     * Service point list taken from the host activity; mDepartPosition indexes into it.
     */
    private List<ServiceOrgModel> mServiceOrgs;

    /**
     * Index into mServiceOrgs saved per user pk through SpUtil, -1 when none was chosen; it is set
     * only in onStart, which also copies the chosen point's pk into mPkServicePoint (0 means no
     * point).
     */
    private int mDepartPosition;

    /**
     * Grid entries: the locally added ones carry a drawable id in pkServiceClass, while fetched
     * ones carry the server's class pk, and onItemClick uses the drawable id to spot the food
     * record entry.
     */
    private List<FuwuXuanBean> listFuWu = new ArrayList<>();

    private static final String TAG = "NewFuWuFragment";
    /**
     * Static image used instead of the pager when exactly one banner URL exists.
     */
    private ImageView mImage_one;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The host must be a MainActivity, otherwise this cast throws; its service org list is
        // read here and read again on each grid click.
        mMainActivity = (MainActivity) getActivity();
        mServiceOrgs = mMainActivity.getServiceOrgs();
    }

    // 轮播图适配器
    private MyPagerAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field and reused on later view creations; isOneInit
        // is true only after the first inflation, so onViewCreated requests banners once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_service, null);
            // The progress dialog is shown only for users with an organization; it is dismissed by
            // the getServiceClass callbacks or by setServiceType.
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                dialog = EvvirioProgressDialog.newInstance("");
                dialog.displayDialog(getActivity().getSupportFragmentManager());
            }
            isOneInit = true;
        } else {
            isOneInit = false;
        }
        // 缓存的onCreateView需要判断是否已经被加载过parent,如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) view.getParent();
        // A cached view can still be attached to its old container, and adding a view that has a
        // parent throws, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, looking up views and rebinding listeners on the cached
        // view.
        initView();
        if (isOneInit) {
            // Exceptions while starting the banner request are caught so the view still appears.
            try {
                onSlide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载轮播图
     */
    private void onSlide() {
        HashMap<String, String> map = new HashMap<>();
        // The query asks for service-page banners only and limits the returned fields to those
        // listed.
        map.put("pageType", "ServicePage");
        map.put("fetchProperties", "url,tabPage,detail,title");
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            map.put("organization", "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        } else {
            // Users without an organization get the banners of organization 1.
            map.put("organization", "1");
        }
        RequestManager manager = new RequestManager();
        // The fragment itself is the callback, so the response reaches onSuccess and onError
        // below.
        manager.requestXutils(getActivity(), BaseConfig.QUERYBANNER(), map, HttpRequest.HttpMethod.GET, this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts auto-scroll when the carousel already has pages, because onStop removed every
        // pending message.
        if (mList.size() > 1) {
            handler.sendEmptyMessage(START);
        }

        initSP();

        if (mServiceOrgs != null && mServiceOrgs.size() != 0) {
            // The saved index is keyed by the user pk and defaults to -1; it is used only when it
            // lies within the list, otherwise mServiceOrgModel and mPkServicePoint keep their
            // earlier values.
            mDepartPosition = (int) SpUtil.get(mContext, "" + MyApplication.getUserBean().getCommonUser().getPkUser(), -1);
            if (mDepartPosition != -1 && mDepartPosition < mServiceOrgs.size()) {
                mServiceOrgModel = mServiceOrgs.get(mDepartPosition);
                if (mServiceOrgModel != null) {
                    mPkServicePoint = mServiceOrgModel.getPkServicePoint();
                }
            }
        }

        //设置Title

        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            if (!TextUtils.isEmpty(MyApplication.getUserBean().getCommonUser().getOrganization().getName())) {
                // Names of up to 10 characters show in full; longer ones keep their first 9
                // characters plus "..", so a 12-character name shows 9 characters and two dots.
                if (MyApplication.getUserBean().getCommonUser().getOrganization().getName().length() <= 10) {

                    mMainActivity.setMainActivityTitle(MyApplication.getUserBean().getCommonUser().getOrganization().getName());
                } else {

                    mMainActivity.setMainActivityTitle(MyApplication.getUserBean().getCommonUser().getOrganization().getName().substring(0, 9) + "..");
                }
            } else {
                mMainActivity.setMainActivityTitle(getString(R.string.fuwu));
            }
            // Only users with an organization get the server's service classes; the others get the
            // fixed four-entry list.
            getServiceClass();
        } else {
            setServiceType();
        }


    }


    /**
     * 读取本地保存的机构pk
     */
    private void initSP() {
        // A missing key reads as "-1", which counts as no organization saved and only shows a
        // toast, leaving the layouts as inflated.
        pkOrg = getActivity().getSharedPreferences(BaseConfig.PKORG, Context.MODE_PRIVATE).getString("pkOrg", "-1");
        if (pkOrg == null || pkOrg.equals("-1")) {

            com.library.secretary.toast.T.showMsg(getActivity(), "未添加机构,请进入我的界面添加!");

        } else {
            mNoMemberLayout.setVisibility(View.GONE);
            mHaveMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {

        // Lookups go through the cached view field, which is the same object the framework passes
        // to onViewCreated.
        mHaveMember = (LinearLayout) view.findViewById(R.id.have_member_layout);
        mServiceInfoRl = (RelativeLayout) view.findViewById(R.id.service_info_rl);
        mServiceInfoRl.setOnClickListener(this);
        mHealthManageRl = (RelativeLayout) view.findViewById(R.id.health_manage_rl);
        mHealthManageRl.setOnClickListener(this);
        mFuwuGridView = (GridView) view.findViewById(R.id.fuwugridview);
        mNoMemberLayout = (RelativeLayout) view.findViewById(R.id.nomemberlayout);
        (view.findViewById(R.id.btnaddmember)).setOnClickListener(this);
        mFuwuGridView.setOnItemClickListener(this);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
        grldViewDot = (GridView) view.findViewById(R.id.grldViewDot2);
        mImage_one = (ImageView) view.findViewById(R.id.id_image_one);
        mImage_one.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Must come after the pager lookup, since setListener registers on mViewPager.
        setListener();
    }

    /**
     * Fills the grid for users without an organization with four fixed entries whose
     * pkServiceClass holds a drawable id; the adapter gets 0 as its third argument here and 1 for
     * the fetched list.
     */
    public void setServiceType() {
        listFuWu.clear();
        FuwuXuanBean fuwuXuanBean = new FuwuXuanBean();
        fuwuXuanBean.setName("活动报名");
        fuwuXuanBean.setPkServiceClass(R.mipmap.service_hdbg_bg);
        FuwuXuanBean fuwuXuanBean2 = new FuwuXuanBean();
        fuwuXuanBean2.setName("家政服务");
        fuwuXuanBean2.setPkServiceClass(R.mipmap.service_jtbj_bg);
        FuwuXuanBean fuwuXuanBean3 = new FuwuXuanBean();
        fuwuXuanBean3.setName("陪同服务");
        fuwuXuanBean3.setPkServiceClass(R.mipmap.service_ptfw_bg);
        FuwuXuanBean fuwuXuanBean4 = new FuwuXuanBean();
        fuwuXuanBean4.setName("配餐服务");
        fuwuXuanBean4.setPkServiceClass(R.mipmap.fu_pcfw);
        listFuWu.add(fuwuXuanBean);
        listFuWu.add(fuwuXuanBean2);
        listFuWu.add(fuwuXuanBean3);
        listFuWu.add(fuwuXuanBean4);
        ServiceTpyeAdapter mServiceTpyeAdapter = new ServiceTpyeAdapter(mContext, (List) listFuWu, 0);
        mFuwuGridView.setAdapter(mServiceTpyeAdapter);
        // Closes the dialog opened in onCreateView when the local list is shown instead of a
        // fetched one.
        if (dialog != null){
            dialog.dismiss();
        }
    }


    /**
     * 获取服务类型
     */
    private void getServiceClass() {
        // Parameters depend on the app name: the build whose name matches the literal queries by
        // organization pk on its own endpoint, while the others query by service point when one is
        // set and by organization pk when mPkServicePoint is 0.
        HashMap<String, String> map = new HashMap<>();
        //南海
        if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
            //南海
            map.put("pkOrganization", pkOrg);
            Log.d(TAG, "getServiceClass " + pkOrg + "===pkorg");
            map.put("fetchProperties", "pkServiceClass,name,logoNumber");
        } else {
            //其余城市
            if (mPkServicePoint != 0) {
                map.put("pkServicePoint", "" + mPkServicePoint);
                Log.d(TAG, "getServiceClass " + mPkServicePoint + "===mPkServicePoint");
            } else {
                map.put("organization", pkOrg);
            }
            map.put("fetchProperties", "pkServiceClass,name,logoNumber");
        }

        // The success path rebuilds listFuWu from scratch: activity signup at 0 and service
        // package at 1 come first, because onItemClick routes by those positions, then the
        // optional food record entry, then the server's classes in response order.
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(String s) {
                listFuWu.clear();
                FuwuXuanBean fuwuXuanBean = new FuwuXuanBean();
                fuwuXuanBean.setName("活动报名");
                fuwuXuanBean.setPkServiceClass(R.mipmap.service_hdbg_bg);
                FuwuXuanBean fuwuXuanBean3 = new FuwuXuanBean();
                fuwuXuanBean3.setName("服务套餐");
                fuwuXuanBean3.setPkServiceClass(R.mipmap.taocan);

                listFuWu.add(fuwuXuanBean);
                listFuWu.add(fuwuXuanBean3);

                // The food record entry is added only when the show_food_history string resource
                // is non-empty; onItemClick recognizes it by its drawable id.
                if (!TextUtils.isEmpty(mContext.getResources().getString(R.string.show_food_history))) {
                    FuwuXuanBean fuwuXuanBean4 = new FuwuXuanBean();
                    fuwuXuanBean4.setPkServiceClass(R.mipmap.secretary_restaurant);
                    fuwuXuanBean4.setName("餐饮记录");
                    listFuWu.add(fuwuXuanBean4);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.d(TAG, "getServiceClass " + s);
                try {
                    // An empty body skips the adapter update, and malformed JSON is caught before
                    // the adapter line, so in both cases the grid keeps its previous adapter.
                    if (!TextUtils.isEmpty(s)) {
                        List<FuwuXuanBean> mList = null;
                        if (!TextUtils.isEmpty(s)) {
                            mList = JsonUtils.getGson().fromJson(s,
                                    new TypeToken<List<FuwuXuanBean>>() {
                                    }.getType());

                            listFuWu.addAll(mList);

                        }
                        ServiceTpyeAdapter mServiceTpyeAdapter = new ServiceTpyeAdapter(mContext, (List) listFuWu, 1);
                        mFuwuGridView.setAdapter(mServiceTpyeAdapter);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Failures only close the dialog and log the code; the grid keeps whatever adapter
                // it had.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.d(TAG, "code = " + i);
            }
        };

        // The endpoint choice uses the same app-name test as the parameter choice above.
        if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
            RequestManager requestManager = new RequestManager();
            requestManager.requestXutils(getActivity(), BaseConfig.SERVICECLASS_NANHAI(), map, HttpRequest.HttpMethod.GET, callback);
        } else {
            RequestManager requestManager = new RequestManager();
            requestManager.requestXutils(getActivity(), BaseConfig.SERVICECLASS(), map, HttpRequest.HttpMethod.GET, callback);
        }
    }


    @Override
    public void onClick(View view) {

        Intent intent = null;
        int id = view.getId();
        if (id == R.id.service_info_rl) { //服务点信息
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                intent = new Intent(mContext, ServiceInfoActivity.class);
                // The organization pk is sent under the service point key.
                intent.putExtra("KEY_PK_SERVICE_POINT", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
                startActivity(intent);
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        } else if (id == R.id.health_manage_rl) { //健康档案
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                intent = new Intent(getActivity(), ServiceAgenciesActivity.class);
                intent.putExtra("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
                startActivity(intent);
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        } else if (id == R.id.btnaddmember) {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                // Navigates by route path through ARouter, so the target class is not referenced
                // here.
                ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        }
    }

    @Override
    public void onSuccess(String json) {
        // Handles the banner response requested in onSlide: an empty string or "[]" shows the
        // placeholder background, and so does any exception while parsing or building, such as a
        // banner whose tabPage is null.
        try {
            if (!"".equals(json) && !"[]".equals(json)) {
                mViewPager.setBackgroundColor(mContext.getResources().getColor(R.color.home_color));
                listString.clear();
                // paiXu sorts the banners by tab page and appends them to lisbanner in the same
                // order as the URLs it returns.
                List<String> list = paiXu(JsonUtils.getGson().fromJson(json, new TypeToken<List<BannerBean>>() {
                }.getType()));
                // 点数

                grldViewDot.setNumColumns(list.size());

                // One dot flag per URL, with the first set to match the starting page, which maps
                // to image 0.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        dotList.add(true);
                    } else {
                        dotList.add(false);
                    }
                }
                // 设置点的适配器
                slideSdapter = new SlideAdapter(getActivity(), dotList);
                grldViewDot.setAdapter(slideSdapter);

                if (listString.size() == 0) { // 第一次请求数据时

                    listString.clear();
                    listString.addAll(list);

                    setUrl(listString);

                } else {

                    if (list.size() == listString.size()) { // 判断条目被修改

                        if (DataUtils.compare(list, listString)) { // 判断内容被修改
                            setUrl(listString);
                        } else {

                            listString.clear();
                            listString.addAll(list);
                            setUrl(listString);
                        }
                    }

                }
            } else {
                mViewPager.setBackgroundResource(R.mipmap.pic_664_more);
            }
        } catch (Exception e) {
            mViewPager.setBackgroundResource(R.mipmap.pic_664_more);
        }

    }

    /**
     * Banner failures leave the pager as it was.
     */
    @Override
    public void onError(int i, String s) {
    }

    /**
     * 为轮播设置图片链接
     *
     * @param list
     */
    private void setUrl(List<String> list) {
        // Each URL becomes one ImageView appended to mList, which is the page list handed to the
        // pager adapter.
        for (int i = 0; i < list.size(); i++) {

            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ImageLoader.with(getActivity()).load(list.get(i)).into(imageView); // 加载图片
            mList.add(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // mCount holds the pager position, which can far exceed the image count, so
                    // the modulo maps it back; for example, position 1001 with 3 images gives
                    // index 2.
                    int currentItem = mCount % mList.size();
                    // Only banners with a non-empty detail open the content screen; exceptions
                    // while starting it are swallowed.
                    if (!TextUtils.isEmpty(lisbanner.get(currentItem).getDetail())) {

                        try {
                            Intent intent = new Intent(MyApplication.context, SlideContentActivity.class);
                            intent.putExtra("BANNER", (Serializable) lisbanner.get(currentItem));
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });

        }
        // A single URL is shown in the static image and the pager gets no adapter; two or more get
        // an adapter and auto-scroll.
        if (list.size() == 1) {
            mImage_one.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).load(list.get(0)).into(mImage_one);
        } else {
            mImage_one.setVisibility(View.GONE);
            mAdapter = new MyPagerAdapter(mList);
            mViewPager.setAdapter(mAdapter);

            // 1000 - 1000 % n is the largest multiple of n not above 1000, so the start page maps
            // to the first image: with 3 images, 1000 % 3 = 1 gives 999, and 999 % 3 = 0; the
            // resulting page selection sends RECORD, which stores it in mCount.
            int currentItem = 1000 - 1000 % mList.size();
            mViewPager.setCurrentItem(currentItem);

            // Begins the four-second advance cycle described at the Handler.
            handler.sendEmptyMessage(START);

        }
    }

    /**
     * 对轮播进行排序
     *
     * @param list
     * @return
     */
    private List<String> paiXu(List<BannerBean> list) {
        // Orders banners by tabPage, pageOne through pageSix, with one pass per slot; banners
        // sharing a slot keep their response order, and any other tabPage value is dropped.
        List<String> mListUrl = new ArrayList<>(); // 返回值
        // 第一位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageOne")) {
                // lisbanner is appended in step with mListUrl, so the index of a URL also finds
                // its banner.
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        // 第二位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageTwo")) {
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        // 第三位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageThree")) {
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        // 第四位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageFour")) {
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        // 第五位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageFive")) {
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        // 第六位
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageSix")) {
                lisbanner.add(list.get(i));
                mListUrl.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        return mListUrl;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            listString.removeAll(listString);
            Log.d(TAG, "" + listString.size());
        } catch (Exception e) {
        }

    }

    /**
     * Pager position stored by RECORD and advanced by UPDATE; it is not reduced modulo the image
     * count.
     */
    private int mCount = 0; // count 表示轮播图片的当前item的位置 索引

    /**
     * Message codes for the Handler below: START schedules an advance, STOP cancels it, UPDATE
     * moves one page, RECORD stores a position.
     */
    public static final int START = -0x01;
    public static final int STOP = -0x02;
    public static final int UPDATE = -0x03;
    public static final int RECORD = -0x04;
    private int index = 0;
    /**
     * Carousel pages built by setUrl; onStart and START check whether it holds more than one page
     * before auto-scrolling.
     */
    private List<ImageView> mList = new ArrayList<ImageView>();
    /**
     * Selection flags for the dot indicator; onPageSelected clears them all and sets only the
     * current image's flag.
     */
    private List<Boolean> dotList = new ArrayList<Boolean>();

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    // Each START posts a single UPDATE; the cycle continues because the page
                    // change UPDATE causes ends in SCROLL_STATE_IDLE, which sends START again,
                    // while with one page or none the pager is set to no-scroll instead.
                    if (mList.size() > 1) {
                        handler.sendEmptyMessageDelayed(UPDATE, 4000);
                        mViewPager.setNoScroll(false);
                    } else {
                        mViewPager.setNoScroll(true);
                    }

                    break;
                case STOP:
                    // Cancels the pending advance while the user drags.
                    handler.removeMessages(UPDATE);
                    break;
                case UPDATE:
                    // Moves one page past the last recorded position; the resulting selection
                    // sends RECORD with the same value.
                    mCount = mCount + 1;
                    mViewPager.setCurrentItem(mCount);

                    break;
                case RECORD:
                    // Keeps mCount in step with swipes, so auto-advance continues from the page
                    // the user left it on.
                    mCount = msg.arg1;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 设置监听器;
     */
    private void setListener() {
        // Dragging stops the auto-advance, reaching idle restarts it, and each selection records
        // the position and moves the dot.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_IDLE:    // 滚动结束
                        handler.sendEmptyMessage(START);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:    // 正在拖动
                        handler.sendEmptyMessage(STOP);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                handler.sendMessage(Message.obtain(handler, RECORD, position, 0));

                // Maps the pager position to an image index for the dot flags; for example,
                // position 999 with 3 images selects dot 0.
                int selected = position % mList.size();
                for (int i = 0; i < dotList.size(); i++) {
                    dotList.set(i, false);
                }
                dotList.set(selected, true);
                slideSdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending START and UPDATE so the carousel does not advance while stopped;
        // onStart restarts it.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * 条目点击事件;
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        // Reads the host's current org list again before indexing it with mDepartPosition.
        mServiceOrgs = mMainActivity.getServiceOrgs();
        if (position == 0) { // 活动报名 始终不需要传KEY_SERVICE_CLASS

            // Activity signup needs an organization and a chosen service point, and the point's
            // model is passed to the activity list.
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                if (mDepartPosition != -1) {
                    try {
                        // An out-of-range index or a null list throws here and is caught, leaving
                        // mServiceOrgModel at its earlier value, which decides between opening the
                        // screen and the dialog.
                        mServiceOrgModel = mServiceOrgs.get(mDepartPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mServiceOrgModel != null) {
                        intent = new Intent(getActivity(), ActivityListActivity.class);
                        intent.putExtra("mServiceOrgModel", mServiceOrgModel);
                        startActivity(intent);
                    } else {
                        new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                    }
                } else {
                    new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                }
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        } else if (position == 1) { // 服务套餐

            // When the is_private boolean resource is true, the package screen also opens without
            // a service point, and then KEY_SERVICE_POINT_PK is not sent.
            boolean isPrivate = getResources().getBoolean(R.bool.is_private);
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                if (mDepartPosition != -1) {
                    try{
                        mServiceOrgModel = mServiceOrgs.get(mDepartPosition);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (mServiceOrgModel != null) {
                        intent = new Intent(getActivity(), ServicePackageActivity.class);
                        intent.putExtra("KEY_SERVICE_CLASS", listFuWu.get(position).getPkServiceClass());
                        // mPkServicePoint comes from onStart's lookup of the same saved index.
                        intent.putExtra("KEY_SERVICE_POINT_PK", mPkServicePoint);
                        intent.putExtra("TITLE", listFuWu.get(position).getName());
                        startActivity(intent);
                    } else {

                        if (isPrivate) {
                            intent = new Intent(getActivity(), ServicePackageActivity.class);
                            intent.putExtra("KEY_SERVICE_CLASS", listFuWu.get(position).getPkServiceClass());
                            intent.putExtra("TITLE", listFuWu.get(position).getName());
                            startActivity(intent);
                        } else {
                            new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                        }
                    }
                } else {
                    if (isPrivate) {
                        intent = new Intent(getActivity(), ServicePackageActivity.class);
                        intent.putExtra("KEY_SERVICE_CLASS", listFuWu.get(position).getPkServiceClass());
                        intent.putExtra("TITLE", listFuWu.get(position).getName());
                        startActivity(intent);
                    } else {
                        new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                    }
                }
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }
        } else if (listFuWu.get(position).getPkServiceClass() == R.mipmap.secretary_restaurant) { // 餐饮记录
            startActivity(new Intent(getActivity(), FoodBeverageActivity.class));
        } else {
            // 家政服务 其余
            boolean isPrivate = getResources().getBoolean(R.bool.is_private);
            // Follows the same organization, service point and is_private rules as the package
            // branch, but opens HomeServiceActivity with its own extra keys.
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                if (mDepartPosition != -1) {
                    try {
                        mServiceOrgModel = mServiceOrgs.get(mDepartPosition);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (mServiceOrgModel != null) {
                        intent = new Intent(getActivity(), HomeServiceActivity.class);
                        intent.putExtra("PkServiceClass", listFuWu.get(position).getPkServiceClass());
                        intent.putExtra("KEY_SERVICE_POINT_PK", mPkServicePoint);
                        intent.putExtra("mTitle", listFuWu.get(position).getName());
                        startActivity(intent);
                    } else {

                        if (isPrivate) {
                            intent = new Intent(getActivity(), HomeServiceActivity.class);
                            intent.putExtra("PkServiceClass", listFuWu.get(position).getPkServiceClass());
                            intent.putExtra("mTitle", listFuWu.get(position).getName());
                            startActivity(intent);
                        } else {
                            new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                        }

                    }
                } else {
                    if (isPrivate) {
                        intent = new Intent(getActivity(), HomeServiceActivity.class);
                        intent.putExtra("PkServiceClass", listFuWu.get(position).getPkServiceClass());
                        intent.putExtra("mTitle", listFuWu.get(position).getName());
                        startActivity(intent);
                    } else {
                        new NoServicePointDialog(getActivity(), mServiceOrgs).show();
                    }

                }
            } else {
                new NoPkOrgDialog(getActivity()).show();
            }

        }
    }


}
