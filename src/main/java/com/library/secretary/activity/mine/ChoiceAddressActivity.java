/*
 * Lets the user pick one of the member's contact addresses and returns the choice to the calling
 * screen as an activity result. The address list is fetched in onStart, so it reloads after the
 * add-address screen closes, and each response builds a new adapter of AddresssBean rows. The
 * adapter draws the rows, and while drawing the selected row it writes allAddress, mAddress and
 * mCode, which the confirm button reads. A row tap changes the selection flags and mPkAddress and
 * then redraws. A preselected address arrives as the CODE_ADDRESS extra and is matched by
 * pkAddress.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceAddressActivity extends CeleryBaseActivity {

    private static final String TAG = "ChoiceAddressActivity";

    /**
     * 加载进度条
     */
    private EvvirioProgressDialog dialog;
    private ImageView mine_back;
    private TextView mine_save_address;
    private Button button_addAddress;
    private TextView mId_imageAddressNull;//无地址提示

    /**
     * Only tested for being nonzero: when it is set, each row's radio label becomes the service
     * address text.
     */
    private int pkMember;
    /**
     * Primary key of the chosen address. It starts from the CODE_ADDRESS extra (0 means none),
     * follows each row tap, and is returned as PKADDRESS.
     */
    private int mPkAddress;

    private ListView listView;
    /**
     * Detail part of the chosen address. It is filled only when getView draws the selected row,
     * and null means no selection has been drawn yet.
     */
    private String mAddress = null;
    /**
     * Full text of the chosen address: the base address followed directly by the detail part.
     */
    private String allAddress = null;
    /**
     * Address code of the chosen row; -1 means no selection has been drawn yet, and the confirm
     * button rejects that.
     */
    private int mCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_address);
        Intent intent = getIntent();
        if (intent != null) {
            pkMember = intent.getIntExtra("PK_MEMBER", 0);
            mPkAddress = intent.getIntExtra("CODE_ADDRESS", 0);
        }
        // The dialog is shown once per creation; onStart requests on every start, and each
        // response dismisses the dialog.
        dialog = EvvirioProgressDialog.newInstance(getString(R.string.data_get_loading));
        dialog.displayDialog(getSupportFragmentManager());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so an address added in ToAddAddressActivity appears when the user
        // comes back.
        getAddressHttp();
    }

    private void initView() {
        mId_imageAddressNull = (TextView) findViewById(R.id.id_imageAddressNull);
        button_addAddress = (Button) findViewById(R.id.button_addAddress);
        listView = (ListView) findViewById(R.id.listview_address);
        mine_back = (ImageView) findViewById(R.id.mine_back);
        mine_save_address = (TextView) findViewById(R.id.mine_save_address);

        //返回
        mine_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确定
        mine_save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only after the adapter has drawn a selected row; otherwise a
                // message asks the user to choose an address.
                if (mAddress != null && mCode != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("ALLADDRESS", allAddress);
                    intent.putExtra("ADDRESS", mAddress);
                    intent.putExtra("CODE", mCode);
                    intent.putExtra("PKADDRESS", mPkAddress);
                    // Result extras: ALLADDRESS is the full text, ADDRESS the detail part, CODE
                    // the address code and PKADDRESS the key.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    T.showMsg(ChoiceAddressActivity.this, getString(R.string.null_address));
                }
            }
        });
        //添加地址
        button_addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without expecting a result; the new address is picked up by the reload
                // in onStart.
                Intent intent = new Intent(ChoiceAddressActivity.this, ToAddAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 网络请求
     */
    private void getAddressHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fetchProperties", "pkContactAddress,version,communityData.pkCommunityData,communityData.name,address.code,address.fullName,buildingNumber,unitNumber,detailAddress,longitude,latitude,addressStatus,deleteFlag");
        // pkOrg is added only when the logged-in user has an organization.
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            map.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String json) {
               if (dialog != null) {
                    dialog.dismiss();
                }
                Log.d(TAG, json);
                try {
                    // An empty body or an empty JSON array shows the no-address hint and leaves
                    // any previous adapter in place.
                    if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, "[]")) {
                        mId_imageAddressNull.setVisibility(View.GONE);
                        List<AddressBean> datas = JsonUtils.getGson().fromJson(
                                json, new TypeToken<List<AddressBean>>() {
                                }.getType());
                        // Each server entry becomes a flat row with its selection flag cleared;
                        // preselection is applied later in getView from mPkAddress.
                        List<AddresssBean> list = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            AddresssBean addresssBean = new AddresssBean();
                            addresssBean.code = datas.get(i).getAddress().getCode();
                            addresssBean.isClicked = false;
                            addresssBean.address = datas.get(i).getAddress().getFullName();
                            addresssBean.pkAddress = datas.get(i).getPkContactAddress();
                            // A missing detail part becomes an empty string so the joined text
                            // does not end in the word null; for example, base "X" plus null would
                            // print "Xnull".
                            if (datas.get(i).getDetailAddress() != null) {
                                addresssBean.detailAddress = datas.get(i).getDetailAddress();
                            } else {
                                addresssBean.detailAddress = "";
                            }
                            list.add(addresssBean);
                        }
                        AddressAdapter addressAdapter = new AddressAdapter(list);
                        listView.setAdapter(addressAdapter);
                    } else {
                        mId_imageAddressNull.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or mapping, such as an entry without an address
                    // object, shows the no-address hint.
                    mId_imageAddressNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed request also shows the no-address hint and leaves the list as it was.
                mId_imageAddressNull.setVisibility(View.VISIBLE);
                Log.d(TAG, code + "");
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(ChoiceAddressActivity.this, BaseConfig.ADDRESSAll(),
                map, HttpRequest.HttpMethod.GET, parser);

    }

    /**
     * One display row; isClicked marks the selected row, and after a tap at most one row has it
     * set.
     */
    class AddresssBean implements Serializable {
        public boolean isClicked;
        public String address;
        public String detailAddress;
        public int code;
        public int pkAddress;
    }

    private class AddressAdapter extends BaseAdapter {
        private List<AddresssBean> list;
        private LayoutInflater layoutInflater;

        public AddressAdapter(List<AddresssBean> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(ChoiceAddressActivity.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Recycled row views keep their child views in a ViewHolder tag, so findViewById runs
            // only when a row view is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.adapter_address_addmember, null);
                viewHolder.rb_merendz2 = (RadioButton) convertView.findViewById(R.id.rb_merendz2);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.rl_address_member = (RelativeLayout) convertView.findViewById(R.id.rl_address_member);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The row text joins the base address and the detail part with no separator.
            viewHolder.tv_address.setText(list.get(position).address + list.get(position).detailAddress);
            viewHolder.rb_merendz2.setChecked(list.get(position).isClicked);
            if (pkMember != 0) {
                viewHolder.rb_merendz2.setText(getString(R.string.service_address));
            }
            // Drawing the selected row also copies its values into the fields that the confirm
            // button returns.
            if (list.get(position).isClicked) {
                viewHolder.rb_merendz2.setTextColor(getResources().getColor(R.color.service_bg));
                allAddress = list.get(position).address + list.get(position).detailAddress;
                mAddress = list.get(position).detailAddress;
                mCode = list.get(position).code;
            } else {
                viewHolder.rb_merendz2.setTextColor(getResources().getColor(R.color.black));
            }
            //读取已经选择好的地址
            if (mPkAddress != 0 && mPkAddress == list.get(position).pkAddress) {
                // Setting the flag keeps this row selected when it is redrawn.
                list.get(position).isClicked = true;
                viewHolder.rb_merendz2.setChecked(true);
                viewHolder.rb_merendz2.setTextColor(getResources().getColor(R.color.service_bg));
                allAddress = list.get(position).address + list.get(position).detailAddress;
                mAddress = list.get(position).detailAddress;
                mCode = list.get(position).code;
            }
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.rl_address_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row that is already checked does nothing; otherwise every flag is
                    // cleared first so that only the tapped row stays selected.
                    if (!finalViewHolder.rb_merendz2.isChecked()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isClicked = false;
                        }
                        list.get(position).isClicked = true;
                        mPkAddress = list.get(position).pkAddress;
                        // The redraw calls getView, which writes the new row's values into
                        // allAddress, mAddress and mCode.
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private RadioButton rb_merendz2;
            private TextView tv_address;
            private RelativeLayout rl_address_member;
        }
    }

    //重新计算ListView的高度
    public void setListViewHeight(ListView listView) {
        // Sets the list height to the sum of its row heights plus the dividers between rows; for
        // example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItme = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes the unspecified mode on both axes, so each row reports its
            // natural height.
            listItme.measure(0, 0);
            totalHeight += listItme.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count − 1 dividers, one between each pair of adjacent rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
