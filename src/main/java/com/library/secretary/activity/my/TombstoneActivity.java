/*
 * Shows a swipeable set of memorial tombstones loaded from the server, with the selected
 * tombstone's three counters and its eulogy list underneath. onCreate wires the buttons, then
 * initTombstone posts a query, parses a list of TombstoneBean, and feeds FragMentAdapter (the
 * ViewPager pages) and EulogyAdapter (the list). The fields mPkMemberMemorial, mCount and
 * mMemObituarySet track the tombstone on screen. The page listener, the WorshipActivity launchers
 * and saveMemorialobituary all read or write them. A child activity returning request code 1 with
 * result 1 reloads the whole list, and request code 0 with result 0 posts a new eulogy.
 */
package com.library.secretary.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.ScrollViewWithListView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.FamilyTombstonesActivity;
import com.library.secretary.activity.mine.WorshipActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.EulogyBean;
import com.library.secretary.entity.TombstoneBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TombstoneActivity extends CeleryBaseActivity {
    /**
     * Created on the first successful load only; later loads swap its list and call
     * notifyDataSetChanged instead of setting a new adapter.
     */
    private FragMentAdapter mAdapter;
    private EulogyAdapter mTombstoneAdapter;
    private List<Fragment> mFragList = new ArrayList<Fragment>();
    private String TAG = TombstoneActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private Context mContext;
    private TextView mFlowerCounts, mWorshipCounts, mCliffordCounts;
    /**
     * Latest list parsed from the server, indexed by ViewPager position. After a reload
     * FragMentAdapter holds this same list object, so a removal there also shifts these indexes.
     */
    private List<TombstoneBean> mTobstones;
    /**
     * Eulogies of the tombstone on screen. It is the same list object that mTombstoneAdapter
     * displays, so appending to it and notifying redraws the rows.
     */
    private List<EulogyBean> mMemObituarySet;
    private ScrollViewWithListView mListView_id_jd;
    /**
     * Primary key of the tombstone on screen, sent to WorshipActivity and with a saved eulogy; it
     * stays 0 until the first load succeeds.
     */
    private int mPkMemberMemorial;
    /**
     * Index of the selected page, so a reload fills the counters from the tombstone the user was
     * viewing rather than from index 0.
     */
    private int mCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tombstone);
        mContext = this;
        initView();
    }

    private void initView() {
        TextView mAddText = (TextView) findViewById(R.id.id_ChuangJan);
        Button mButton = (Button) findViewById(R.id.id_button);
        ImageView mButton_Back = (ImageView) findViewById(R.id.id_back_btn_iv);
        LinearLayout mflower = (LinearLayout) findViewById(R.id.id_ll_flowers);//献花
        LinearLayout mWorship = (LinearLayout) findViewById(R.id.id_ll_worship);//拜祭
        LinearLayout mClifford = (LinearLayout) findViewById(R.id.id_ll_clifford);//告慰
        mFlowerCounts = (TextView) findViewById(R.id.flowerCounts);
        mWorshipCounts = (TextView) findViewById(R.id.worshipCounts);
        mCliffordCounts = (TextView) findViewById(R.id.cliffordCounts);
        mListView_id_jd = (ScrollViewWithListView) findViewById(R.id.listView_id_jd);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TombstoneActivity.this, FamilyTombstonesActivity.class);
                startActivity(intent);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TombstoneActivity.this, ReleaseCommemorativeActivity.class);
                // Request code 0 is the one onActivityResult treats as "a eulogy was written".
                startActivityForResult(intent, 0);
            }
        });
        mflower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three counter buttons open WorshipActivity and differ only in the action
                // string. Each sends the key read at click time, so it follows page swipes.
                Intent intent = new Intent(mContext, WorshipActivity.class);
                intent.setAction("com.evvirio.secretary.flowers");
                intent.putExtra("KEY_TOMBSTONE", mPkMemberMemorial);
                // Request code 1, with result 1, makes onActivityResult reload the tombstones so
                // the updated counts appear.
                startActivityForResult(intent, 1);
            }
        });
        mWorship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorshipActivity.class);
                intent.setAction("com.evvirio.secretary.worship");
                intent.putExtra("KEY_TOMBSTONE", mPkMemberMemorial);
                startActivityForResult(intent, 1);
            }
        });
        mClifford.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorshipActivity.class);
                intent.setAction("com.evvirio.secretary.clifford");
                intent.putExtra("KEY_TOMBSTONE", mPkMemberMemorial);
                startActivityForResult(intent, 1);
            }
        });
        mButton_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the listeners are set, so the views are wired before any data arrives.
        initTombstone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 has the same value as Activity.RESULT_CANCELED, so the null check keeps a
        // return that carries no data from posting an empty eulogy.
        if (requestCode == 0 && resultCode == 0) {//编辑成功
            if (data != null) {
                saveMemorialobituary(data.getStringExtra("EDITCONTENT"));
            }
        } else if (requestCode == 1 && resultCode == 1) {
            //重新绘制墓碑
            initTombstone();
        }
    }

    /**
     * Fetches every tombstone for the organization and redraws the pager, counters and eulogy
     * list; called on start and after each request-code-1 result.
     */
    private void initTombstone() {
        // The dialog stays up until either callback dismisses it, so both onSuccess and onError
        // must call dismiss.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        // The organization comes from the pkOrg string resource when it is non-empty, otherwise
        // from the logged-in user's organization. If neither exists the filter is left out.
        if (!TextUtils.isEmpty(getResources().getString(R.string.pkOrg))) {
            params.put("member.organization", getString(R.string.pkOrg));
        } else {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null)
                params.put("member.organization", "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }
        // Newest first, so page 0 is the most recently created tombstone.
        params.put("orderString", "createDate:desc");
        // Asks for the nested personal info and eulogy fields that instantiateItem and
        // EulogyAdapter read. Without them those fields would be absent from the response.
        params.put("fetchProperties", "*,member.personalInfo.*,memObituarySet.personalInfo.*,memObituarySet.memorialDate,memObituarySet.content");
        IResponseParser mIResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String responseString) {
                Log.d(TAG, responseString);
                dialog.dismiss();
                // No tombstones yet: the user is sent to FamilyTombstonesActivity to create one,
                // and this screen closes.
                if (TextUtils.isEmpty(responseString) || TextUtils.equals(responseString, "[]")) {
                    Intent intent = new Intent(mContext, FamilyTombstonesActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        mTobstones = JsonUtils.getGson().fromJson(responseString, (new TypeToken<List<TombstoneBean>>() {
                        }).getType());
                        // mCount keeps the previously selected page across reloads, e.g. viewing
                        // page 2 then returning from WorshipActivity refills the counters from
                        // item 2 of the new list.
                        mPkMemberMemorial = mTobstones.get(mCount).getPkMemberMemorial();
                        mFlowerCounts.setText(String.valueOf(mTobstones.get(mCount).getFlowerCounts()));
                        mWorshipCounts.setText(String.valueOf(mTobstones.get(mCount).getWorshipCounts()));
                        mCliffordCounts.setText(String.valueOf(mTobstones.get(mCount).getCliffordCounts()));
                        mMemObituarySet = mTobstones.get(mCount).getMemObituarySet();
                        // Each load sets a new adapter, as the reloaded list is a new object.
                        mTombstoneAdapter = new EulogyAdapter(mMemObituarySet);
                        mListView_id_jd.setAdapter(mTombstoneAdapter);
                        // The pager's current page is kept by reusing the adapter. Its
                        // getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds
                        // every page from the new list.
                        if (mAdapter == null) {
                            mAdapter = new FragMentAdapter(mTobstones);
                            mViewPager.setAdapter(mAdapter);
                        } else {
                            mAdapter.mTombstones = mTobstones;
                            mAdapter.notifyDataSetChanged();
                        }
                        // A fresh listener is set on each load. It reads the mTobstones field when
                        // a page is selected, so it always indexes the latest list.
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                TombstoneBean bean = mTobstones.get(position);
                                mPkMemberMemorial = bean.getPkMemberMemorial();
                                mFlowerCounts.setText(String.valueOf(bean.getFlowerCounts()));
                                mWorshipCounts.setText(String.valueOf(bean.getWorshipCounts()));
                                mCliffordCounts.setText(String.valueOf(bean.getCliffordCounts()));
                                mMemObituarySet = bean.getMemObituarySet();
                                mTombstoneAdapter = new EulogyAdapter(mMemObituarySet);
                                mListView_id_jd.setAdapter(mTombstoneAdapter);
                                // Remembered so the next reload of initTombstone shows this same
                                // tombstone's counters and eulogies.
                                mCount = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    } catch (JsonSyntaxException e) {
                        // On malformed JSON the screen keeps whatever it showed before; the dialog
                        // was already dismissed above.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(final int errorNo, String strMsg) {
                // On failure only the dialog is closed and the code logged; the previous content
                // stays on screen.
                dialog.dismiss();
                Log.d(TAG, errorNo + "====");
            }
        };
        RequestManager mRequestManager = new RequestManager();
        mRequestManager.requestXutils(mContext, BaseConfig.MEMBERMEMORIAL(), params, HttpRequest.HttpMethod.POST, mIResponseParser);
    }

    //保存悼念文章
    private void saveMemorialobituary(String str) {
        // Posts one eulogy text against the tombstone currently on screen and, on success, appends
        // the server's returned entry to the visible list.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberMemorial", String.valueOf(mPkMemberMemorial));
        params.put("content", str);
        IResponseParser mIResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    EulogyBean bean = JsonUtils.getGson().fromJson(responseString, (new TypeToken<EulogyBean>() {
                    }).getType());
                    // The new entry goes to the end of the list regardless of the order the server
                    // used when loading it.
                    mMemObituarySet.add(bean);
                    mTombstoneAdapter.notifyDataSetChanged();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, responseString);
            }

            @Override
            public void onError(final int errorNo, String strMsg) {
                Log.d(TAG, errorNo + "===");
                // The failure message reads "save failed"; the typed text is not kept.
                T.showMsg(mContext, "保存失败");
            }
        };
        RequestManager mRequestManager = new RequestManager();
        mRequestManager.requestXutils(mContext, BaseConfig.MEMORIALOBITUARY(), params, HttpRequest.HttpMethod.POST, mIResponseParser);
    }

    /**
     * Builds one page per TombstoneBean. Each page's root view is itself the key object, which is
     * why isViewFromObject compares by identity.
     */
    public class FragMentAdapter extends PagerAdapter {
        private List<TombstoneBean> mTombstones;

        public FragMentAdapter(List<TombstoneBean> tobstones) {
            this.mTombstones = tobstones;
        }

        @Override
        public int getCount() {
            return mTombstones.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Every call inflates a new page and loads the font from assets again; nothing is recycled
         * between pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(mContext, R.layout.tombstone_fragment, null);
            view.setTag(position);
            final TombstoneBean bean = mTombstones.get(position);
            Button mBtn_edit = (Button) view.findViewById(R.id.id_btn_edit);
            Button mBtn_delete = (Button) view.findViewById(R.id.id_btn_delete);
            ImageView mImageView = (ImageView) view.findViewById(R.id.id_image);
            TextView mName = (TextView) view.findViewById(R.id.id_tv_tombstone);
            TextView mTextLeft = (TextView) view.findViewById(R.id.id_tv_tombstone_left);
            TextView mTextRight = (TextView) view.findViewById(R.id.id_tv_tombstone_right);
            Typeface mface = Typeface.createFromAsset(getAssets(), "fonts/Baoli-SC-Regular.ttf");
            mName.setTypeface(mface);
            mTextLeft.setTypeface(mface);
            mTextRight.setTypeface(mface);
            // Name and dates are filled only when both member and personalInfo are present;
            // otherwise those texts keep their layout defaults.
            if (bean.getMember() != null && bean.getMember().getPersonalInfo() != null) {
                mName.setText(bean.getMember().getPersonalInfo().getName() + "之墓");
                long birthdayTime = bean.getMember().getPersonalInfo().getBirthday();//出生
                long deathdayTime = bean.getMember().getPersonalInfo().getDeathday();//去世
                String Birthday = DateUtil.getTimeyear(birthdayTime);
                String deathday = DateUtil.getTimeyear(deathdayTime);
                String Birthday_month = DateUtil.getMonth(birthdayTime);
                String deathday_month = DateUtil.getMonth(deathdayTime);
                String deathday_day = DateUtil.getDay(deathdayTime);
                String Birthday_day = DateUtil.getDay(birthdayTime);
                // Left text is the death date and right text the birth date, each assembled as
                // year, 年, month, 月, day, 日 from the DateUtil helpers.
                mTextLeft.setText("终于" + DateUtil.getYearStr(deathday) + "年" + DateUtil.getDayStr(deathday_month) + "月" + DateUtil.getDayStr(deathday_day) + "日");
                mTextRight.setText("生于" + DateUtil.getYearStr(Birthday) + "年" + DateUtil.getDayStr(Birthday_month) + "月" + DateUtil.getDayStr(Birthday_day) + "日");
            }
            // The image URL is the server root joined directly to the attachment name, with no
            // separator added here.
            ImageLoader.with(mContext).load(BaseConfig.SERVER_PATH + bean.getAttachName()).into(mImageView);
            mBtn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the page is built. That stays correct because
                    // POSITION_NONE forces all pages to be rebuilt after each removal.
                    deleteTombstone(position, bean.getPkMemberMemorial());
                }
            });
            mBtn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TombstoneActivity.this, NewAddActivity.class);
                    intent.putExtra("KEY_FAMILY_TOMBSTONE_MODEL", bean);
                    // Request code 1: when NewAddActivity returns result 1, onActivityResult
                    // reloads the list with the edits.
                    startActivityForResult(intent, 1);
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Sends the delete with no parameters, the key being part of the URL. On success it drops
         * the entry at the captured position and redraws the pages.
         */
        private void deleteTombstone(final int position, int pkMemberMemorial) {
            IResponseParser mIResponseParser = new IResponseParser() {
                @Override
                public void onSuccess(String responseString) {
                    // Removes from the shared list, so onPageSelected indexes the shortened list
                    // afterwards.
                    mTombstones.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(final int errorNo, String strMsg) {
                    // The message reads "delete failed"; the page and list stay unchanged.
                    T.showMsg(mContext, "删除失败");
                }
            };
            RequestManager mRequestManager = new RequestManager();
            mRequestManager.requestXutils(mContext, BaseConfig.DELETE_TOMBSTONE(pkMemberMemorial), null, HttpRequest.HttpMethod.POST, mIResponseParser);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone, so each notifyDataSetChanged destroys and
            // re-instantiates all visible pages. Delete handlers therefore never keep a stale
            // position.
            return POSITION_NONE;
        }
    }

    /**
     * Lists the eulogies of one tombstone, one row per EulogyBean. It holds the caller's list
     * object directly rather than a copy.
     */
    private class EulogyAdapter extends BaseAdapter {
        private List<EulogyBean> mList;
        private LayoutInflater mInflater;

        public EulogyAdapter(List<EulogyBean> mList) {
            this.mList = mList;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index is used as the id, so ids shift when entries are inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so scrolling never
            // reuses rows.
            ViewHolder mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_tombstone, null);
            mHolder.id_tv_date = (TextView) convertView.findViewById(R.id.id_tv_date);
            mHolder.id_tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            mHolder.id_tv_con = (TextView) convertView.findViewById(R.id.id_tv_con);
            convertView.setTag(mHolder);
            EulogyBean bean = mList.get(position);
            mHolder.id_tv_date.setText(DateUtil.getDate(bean.getMemorialDate()));
            // When the entry has no personal info or an empty name, the logged-in user's name is
            // shown instead.
            if (bean.getPersonalInfo() != null && !TextUtils.isEmpty(bean.getPersonalInfo().getName()))
                mHolder.id_tv_name.setText(bean.getPersonalInfo().getName());
            else {
                mHolder.id_tv_name.setText(MyApplication.getUserBean().getCommonUser().getName());
            }
            mHolder.id_tv_con.setText(bean.getContent());
            return convertView;
        }

        class ViewHolder {
            TextView id_tv_date, id_tv_name, id_tv_con;
        }
    }
}
