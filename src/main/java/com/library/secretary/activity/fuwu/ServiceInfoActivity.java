/*
 * Shows the members of an organization as a swipeable row of avatar cards, with the account
 * figures and service history of the member whose card is centred. Each onStart calls loadMember,
 * which builds one pager page per member and requests the history of the first member. Swiping
 * updates mSelectPkMember and requests that member's history. Replies for a member who is no
 * longer selected are dropped, so only the current card's data reaches updateView and
 * updateRecords. The click targets open account or balance screens for the selected member.
 */
package com.library.secretary.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.ClipViewPager;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MyListViewAdapter;
import com.library.secretary.entity.ServiceInfoBean;
import com.library.secretary.entity.ServiceInfoModel;
import com.library.secretary.entity.service.OrgMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.NoPkOrgDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ServiceInfoActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = ServiceInfoActivity.class.getSimpleName();
    private ClipViewPager mViewPager;
    private TextView mMonthCustum;
    private TextView mWaitPay;
    private TextView mAccoutLeft;
    private ListView mServiceList;
    private Context mContext;
    /**
     * Set to -1 when the intent lacks "KEY_PK_SERVICE_POINT".
     */
    private int pkServicePoint;

    /**
     * Stays null until the first member reply arrives. The pager adapter, the page listener and
     * the balance click all index into it by pager position.
     */
    private List<OrgMemberModel> mOrgMemberList;
    private TextView mNoServiceHistory;
    /**
     * Primary key of the member on the current page, 0 before any load. History replies are
     * matched against it, and both account-detail screens receive it.
     */
    private int mSelectPkMember;
    private List<ServiceInfoModel> infos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, since Android refuses features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_service_info);
        Intent intent = getIntent();
        if (intent != null) {
            pkServicePoint = intent.getIntExtra("KEY_PK_SERVICE_POINT",-1);
        }
        initView();
    }

    /**
     * Because the load runs in onStart, every return to this screen rebuilds the pager and jumps
     * back to the first member.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        loadMember();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        findViewById(R.id.account_detail_tv).setOnClickListener(this);

        mViewPager = (ClipViewPager) findViewById(R.id.viewPager);
        //设置缩放,截取
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Touches on the surrounding container are forwarded to the pager, so a swipe that starts
        // outside the pager's own bounds still turns its pages.
        findViewById(R.id.container_rl).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mMonthCustum = (TextView) findViewById(R.id.per_month_custum_tv);
        mWaitPay = (TextView) findViewById(R.id.id_textWaitPay);
        mAccoutLeft = (TextView) findViewById(R.id.account_left_tv);
        mServiceList = (ListView) findViewById(R.id.service_record_lv);
        mNoServiceHistory = (TextView) findViewById(R.id.no_service_history);

        findViewById(R.id.relativeLayout_ye).setOnClickListener(this);
        //跳转未支付界面
        findViewById(R.id.id_rlWaitPayClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceInfoActivity.this,AccoutDetailActivity.class);
                intent.putExtra("KEY_SERVICE_ACCOUNT_PKMEMBER",mSelectPkMember);
                // The same account-detail screen is opened with this flag set to true; the
                // account_detail_tv click in onClick omits it.
                intent.putExtra("KEY_SERVICE_ACCOUNT_IS_WAITPAY",true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            finish();
        } else if (id == R.id.account_detail_tv) {
            Intent intent = new Intent(this,AccoutDetailActivity.class);
            intent.putExtra("KEY_SERVICE_ACCOUNT_PKMEMBER",mSelectPkMember);
            startActivity(intent);
        } else if (id == R.id.relativeLayout_ye && mOrgMemberList != null) {
            Intent intent = new Intent(this,AccountBalanceAcyivity.class);
            // Pager positions equal list indexes because the adapter makes exactly one page per
            // list entry. The balance is passed as the text already on screen, not as a number.
            intent.putExtra("KEY_SERVICE_INFO_YE_BEAN",mOrgMemberList.get(mViewPager.getCurrentItem()));
            intent.putExtra("KEY_SERVICE_INFO_JE",mAccoutLeft.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * The pkOrg filter comes from the pkOrg string resource when it is non-empty. Otherwise it
     * comes from the logged-in user's organization key. If the user has no organization, the
     * request is sent without pkOrg.
     */
    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String,String> params = new HashMap<>();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else {
            if (MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
                params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization()+"");
            }
        }
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String responseString) {
                // The dialog is dismissed first, so it closes even if parsing fails.
                dialog.dismiss();
                // An empty body or an empty JSON array means the organization has no members, and
                // a dialog prompts the user to add one instead of building the pager.
                if (!TextUtils.isEmpty(responseString) && !responseString.equals("[]")) {
                    Log.d(TAG,"获取机构会员==="+responseString);
                    try {
                        mOrgMemberList = JsonUtils.getGson().fromJson(responseString, new TypeToken<List<OrgMemberModel>>() {
                        }.getType());
                        // Setting the offscreen limit to the member count keeps every card alive;
                        // for example, 3 members gives a limit of 3, so no page is destroyed while
                        // swiping.
                        mViewPager.setOffscreenPageLimit(mOrgMemberList.size());
                        // getDimension returns pixels as a float; the cast drops the fraction
                        // before it is used as the gap between cards.
                        int pageWidth = (int) getResources().getDimension(R.dimen.dp_20);
                        mViewPager.setPageMargin(pageWidth);
                        MyCustomAdapter adapter = new MyCustomAdapter(ServiceInfoActivity.this);
                        mViewPager.setAdapter(adapter);
                        //默认跳去第一张
                        mViewPager.setCurrentItem(0);
                        // The first member's history is requested here directly. The listener is
                        // attached afterwards, so setCurrentItem(0) does not trigger a second
                        // request through onPageSelected.
                        int pkMember = mOrgMemberList.get(0).getPkMember();
                        mSelectPkMember = pkMember;
                        loadServiceHistroy(pkServicePoint,pkMember);

                        MyPageChangedListener listener = new MyPageChangedListener();
                        mViewPager.setOnPageChangeListener(listener);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    new NoPkOrgDialog(ServiceInfoActivity.this,"去添加会员").show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                Log.d(TAG,"code:"+code);
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET,iResponseParser);
    }
    /**
     * Requests one member's payable amount, monthly cost, balance and order list. The
     * pkServicePoint argument is not added to the parameters.
     */
    private void loadServiceHistroy(int pkServicePoint, int pkMember) {
        HashMap<String, String> params = new HashMap<>();
        //会员
        params.put("member.pkMember",String.valueOf(pkMember));
        // Captured as a final copy so the callback can compare the member it asked for with the
        // selection at the time the reply arrives.
        final int requestPkMember = pkMember;
        params.put("fetchProperties","payable,orderList.serviceType.iconUrl,cost,balance,orderList.finishTime,orderList.memberEvaluation,orderList.serviceType.name,orderList.pkOrder,orderList.version");

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String responseString) {
                // A reply for a member that is no longer selected is ignored.
                if (requestPkMember != mSelectPkMember) {
                    return;
                }
                // An empty or "[]" reply leaves the figures and list of the previous member on
                // screen.
                if (!TextUtils.isEmpty(responseString)&&!responseString.equals("[]")) {
                    Log.d(TAG,"获取会员服务记录:"+responseString);
                    try {
                        ServiceInfoBean infos = JsonUtils.getGson().fromJson(responseString, ServiceInfoBean.class);
                        updateView(infos);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG,"code:"+code);
            }
        };

        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.GET_SERVICE_HISTRYO_URL(), params, HttpRequest.HttpMethod.GET,iResponseParser);
    }
    /**
     * Fast swiping can issue several history requests, but only the reply matching the final
     * selection is applied.
     */
    public class MyPageChangedListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int pkMember = mOrgMemberList.get(position).getPkMember();
            mSelectPkMember = pkMember;
            loadServiceHistroy(pkServicePoint,pkMember);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Each page is the inflated view itself, which is why isViewFromObject compares by identity.
     */
    public class MyCustomAdapter extends PagerAdapter {
        private Context mContext;

        public MyCustomAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mOrgMemberList.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * A nickname has the form "A:;B": A picks the avatar and B is the label under it. For
         * example, "母亲:;xx" shows the mother avatar labelled "xx". Without the separator the label
         * is "亲友" and the prefix stays empty, so no avatar background is set. An empty or null
         * nickname uses the "亲友" avatar and label.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = View.inflate(mContext, R.layout.item_service_person, null);
            OrgMemberModel memberModel = mOrgMemberList.get(position);
            TextView chenwei = (TextView) page.findViewById(R.id.person_chenwei_tv);
            if (memberModel.getNickName()!=null&&!memberModel.getNickName().equals("")) {
                String nickName = memberModel.getNickName();
                String[] split = nickName.split(":;");
                String prefix = "";
                if (split!=null&&split.length>1) {
                    prefix = split[0];
                    chenwei.setText(split[1]);
                } else {
                    chenwei.setText("亲友");
                }
                ImageView avata = (ImageView) page.findViewById(R.id.person_avata_iv);
                setAvataByNicName(avata, prefix);
            } else {
                ImageView avata = (ImageView) page.findViewById(R.id.person_avata_iv);
                setAvataByNicName(avata, "亲友");
                chenwei.setText("亲友");
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Scales each card by its distance from the centre. The position is clamped to -1..1, and the
     * scale is 0.8 + (1 - |position|) × 0.2. For example, -0.5 gives 0.9, the centred card gets
     * 1.0, and cards one or more pages away get 0.8.
     */
    public class ScalePageTransformer implements ViewPager.PageTransformer {

        public static final float MIN_SCALE = 0.8f;
        public static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View page, float position) {

            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            float tempScale = position < 0 ? 1 + position : 1 - position;
            float scaleValue = MIN_SCALE + tempScale * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
    }
    /**
     * Only the five listed titles set a background. An empty value or any other text leaves the
     * avatar as inflated.
     */
    private void setAvataByNicName(ImageView avata, String value) {
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "父亲":
                    avata.setBackgroundResource(R.mipmap.jiankang_fuqin_deep);
                    break;
                case "爷爷":
                    avata.setBackgroundResource(R.mipmap.jiankang_yeye_deep);
                    break;
                case "奶奶":
                    avata.setBackgroundResource(R.mipmap.jiankang_nainai_deep);
                    break;
                case "母亲":
                    avata.setBackgroundResource(R.mipmap.jiankang_muqin_deep);
                    break;
                case "亲友":
                    avata.setBackgroundResource(R.mipmap.jiankang_qinyou_deep);
                    break;
            }
        }
    }


    /**
     * The pattern "######0.00" gives two decimals with at least one integer digit, so 12.5 becomes
     * "12.50" and 0.5 becomes "0.50". A value of exactly zero is shown as "0" rather than "0.00".
     */
    private void updateView(ServiceInfoBean infos) {
        if (infos != null) {
            double banlance = infos.getBalance();
            double everymonthCose = infos.getCost();
            double leftPay = infos.getPayable();
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String max_left = decimalFormat.format(banlance);
            String every_month_cost = decimalFormat.format(everymonthCose);
            String left_wait_pay = decimalFormat.format(leftPay);
            mAccoutLeft.setText(banlance==0?"0":""+max_left);
            mMonthCustum.setText(everymonthCose==0?"0":""+every_month_cost);
            mWaitPay.setText(leftPay==0?"0":""+left_wait_pay);
            List<ServiceInfoBean.OrderListBean> orderList = infos.getOrderList();//历史记录
            updateRecords(orderList);
        }
    }
    /**
     * A null list changes nothing. An empty list shows the no-history text and hides the list.
     * Otherwise a new adapter replaces the previous member's records.
     */
    private void updateRecords(List<ServiceInfoBean.OrderListBean> infos) {
        if (infos!=null){
            if (infos.size() == 0) {
                mNoServiceHistory.setVisibility(View.VISIBLE);
                mServiceList.setVisibility(View.GONE);
            } else {
                mNoServiceHistory.setVisibility(View.GONE);
                mServiceList.setVisibility(View.VISIBLE);
                MyListViewAdapter adapter = new MyListViewAdapter(mContext, infos);
                mServiceList.setAdapter(adapter);
            }
        }


    }

}
