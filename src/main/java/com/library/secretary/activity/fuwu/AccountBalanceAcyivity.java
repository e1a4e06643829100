/*
 * Shows one member's account: a header with a relation icon, a display name and a partly masked ID
 * number, then the current balance, the total of paid recharges and a month-grouped list of those
 * recharges. The member model and a preliminary balance string arrive in the launching Intent, and
 * initView binds the views and calls initData to fill the header from them. On every onStart and
 * every pull-down refresh, getData queries the recharge records. On success it overwrites the
 * balance, sums the total and installs a new AccountBalanceAdapter. The recharge button passes the
 * same member model on to RechargeConfirmationActivity.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AccountBalanceBean;
import com.library.secretary.entity.service.OrgMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class AccountBalanceAcyivity extends CeleryBaseActivity implements View.OnClickListener{

    private ImageView imageBack;
    private String TAG = AccountBalanceAcyivity.class.getSimpleName();
    private ImageView imageView_icon ;

    private TextView textView_ch;
    private TextView textView_id;

    private TextView textView_YuE;
    private TextView textView_ZongE;
    private ListView listView_ye;
    private Button buttonCZ;
    private AbPullToRefreshView abPullToRefreshView_zf;
    private TextView no_data_layout;

    /**
     * Member passed in by the caller under KEY_SERVICE_INFO_YE_BEAN. initData, getData and the
     * recharge button all read it directly, so the launching Intent must supply it.
     */
    private OrgMemberModel bean;
    /**
     * Balance text from the caller, shown until getData replaces it with the balance returned by
     * the server.
     */
    private String manny = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            // Both extras are read before initView runs, because initData uses them while the
            // views are first filled.
            bean = (OrgMemberModel)intent.getSerializableExtra("KEY_SERVICE_INFO_YE_BEAN");
            manny = intent.getStringExtra("KEY_SERVICE_INFO_JE");
        }
        setContentView(R.layout.activity_ccount_balance);
        initView();

    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.imageBack);
        imageView_icon = (ImageView) findViewById(R.id.imageView_icon);
        buttonCZ = (Button)findViewById(R.id.buttonCZ);
        abPullToRefreshView_zf = (AbPullToRefreshView) findViewById(R.id.abPullToRefreshView_zf);
        no_data_layout = (TextView) findViewById(R.id.no_data_layout);

        textView_ch = (TextView) findViewById(R.id.textView_ch);
        textView_id = (TextView) findViewById(R.id.textView_id);
        textView_YuE = (TextView) findViewById(R.id.textView_YuE);
        textView_ZongE = (TextView) findViewById(R.id.textView_ZongE);
        listView_ye = (ListView) findViewById(R.id.listView_ye);

        imageBack.setOnClickListener(this);
        buttonCZ.setOnClickListener(this);

        // initData needs every view found above, so it runs after the findViewById calls.
        initData();
        abPullToRefreshView_zf.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                //刷新数据
                getData();
                // The header is finished right after getData is called, and the list itself is
                // updated later in the IResponseParser callbacks.
                abPullToRefreshView_zf.onHeaderRefreshFinish();
            }
        });
        abPullToRefreshView_zf.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // A footer pull only closes the footer; no further records are loaded.
                abPullToRefreshView_zf.onFooterLoadFinish();
            }
        });
    }

    private void initData() {
        // The nickname is split on ":;". With two parts, the second is the shown name and the
        // first selects the icon, e.g. "母亲:;Name" shows "Name" with the mother icon. A single part
        // is both the name and the icon key, and three or more parts leave the name unset.
        if(!TextUtils.isEmpty(bean.getNickName())){
            String[] Strings = bean.getNickName().split(":;");
            if(Strings != null && Strings.length > 0){
                if(Strings.length == 2){
                    textView_ch.setText(Strings[1]);
                }else if(Strings.length == 1){
                    textView_ch.setText(Strings[0]);
                }
                // Only these five relation words pick an icon; any other first part keeps the
                // layout's own background.
                if(Strings[0].equals("父亲")){
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_fuqin_deep));
                }else if(Strings[0].equals("母亲")){
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_muqin_deep));
                }else if(Strings[0].equals("爷爷")){
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_yeye_deep));
                }else if(Strings[0].equals("奶奶")){
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_nainai_deep));
                }else if(Strings[0].equals("亲友")){
                    imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_qinyou_deep));
                }

            }
        }else{
            // An empty nickname falls back to the 亲友 icon and label.
            imageView_icon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.jiankang_qinyou_deep));
            textView_ch.setText("亲友");
        }
        // Masks indices 5 through 12 inclusive (eight characters) and keeps the rest, e.g.
        // "ABCDEFGHIJKLMNOPQR" becomes "ABCDE********NOPQR". A shorter string masks only the
        // indices it has, so a 7-character value keeps five characters and shows two stars.
        if(!TextUtils.isEmpty(bean.getIdNumber())){
            StringBuilder idNumber = new StringBuilder();
            for (int i = 0; i< bean.getIdNumber().length(); i++){
                if(i >4 && i<=12){
                    idNumber.append("*");
                }else{
                    idNumber.append(bean.getIdNumber().substring(i,i+1));
                }
            }
            textView_id.setText(idNumber.toString());
        }else{
            textView_id.setText(" ");
        }
        // Provisional value: getData overwrites it with the server balance when a request succeeds
        // with at least one record.
        textView_YuE.setText(manny);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only on creation, so the balance and list reload when the
        // user comes back from the recharge screen.
        getData();

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageBack){
            finish();
        }else if (id == R.id.buttonCZ){
            Intent intent = new Intent(this,RechargeConfirmationActivity.class);
            // The recharge screen receives the same member object under the same key this activity
            // read it from.
            intent.putExtra("KEY_SERVICE_INFO_YE_BEAN",bean);
            startActivity(intent);
        }
    }

    private void getData() {
        // The empty view is hidden first, and each failure path below (error, parse failure, empty
        // list) makes it visible again.
        no_data_layout.setVisibility(View.GONE);
        // Queries this member's paid recharges on the Common account and fetches only the fields
        // that the header and rows display.
        HashMap params = new HashMap<>();
        params.put("account.member.pkMember",bean.getPkMember()+"");
        // Descending time order puts the most recent record at index 0, which the balance lookup
        // below depends on.
        params.put("orderString","operateTime:desc");
        params.put("operateType","Recharge");
        params.put("fetchProperties","money,operateTime,paymentMethod,account.balance");
        params.put("payStatus","Paid");
        params.put("account.accountType","Common");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG,result);
                try {
                    List<AccountBalanceBean> accountBalanceBeens = JsonUtils.getGson().fromJson(result,new TypeToken<List<AccountBalanceBean>>(){}.getType());
                    if(accountBalanceBeens != null && accountBalanceBeens.size() > 0) {
                        // The total is the plain sum of every returned record's money, e.g. 100 +
                        // 50.5 gives 150.5, shown as "150.50". An exact zero sum shows "0" rather
                        // than "0.00".
                        double mo = 0.00;
                        for (int i = 0; i < accountBalanceBeens.size(); i++) {
                            mo = mo + accountBalanceBeens.get(i).getMoney();

                        }
                        if (mo == 0.00) {
                            textView_ZongE.setText("0");
                        } else {
                            // The pattern "######0.00" always prints at least one integer digit
                            // and exactly two decimals, so 7 becomes "7.00" and 0.456 becomes
                            // "0.46".
                            DecimalFormat df = new DecimalFormat("######0.00");
                            String d1 = df.format(mo);
                            textView_ZongE.setText(d1 + "");
                        }

                        // The balance is read from the newest record's account, which is index 0
                        // under the operateTime:desc ordering.
                        if (accountBalanceBeens.get(0).getAccount().getBalance() == 0.00) {
                            textView_YuE.setText("0");
                        } else {
                            DecimalFormat df = new DecimalFormat("######0.00");
                            String d1 = df.format(accountBalanceBeens.get(0).getAccount().getBalance());
                            textView_YuE.setText(d1 + "");
                        }
                        // Every successful load installs a new adapter, so rows from two requests
                        // never mix.
                        AccountBalanceAdapter accountBalanceAdapter = new AccountBalanceAdapter(accountBalanceBeens);
                        listView_ye.setAdapter(accountBalanceAdapter);
                    }else{
                        // An empty result, a JSON parse failure and onError all show the same
                        // empty view. On those paths the balance, total and list keep whatever
                        // they showed before.
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                }catch (JsonSyntaxException e){
                    no_data_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(int statusCode, String responseErrorMessage) {
                Log.d(TAG, statusCode+"");
                no_data_layout.setVisibility(View.VISIBLE);
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.CHONGZHIJILU(), params, HttpRequest.HttpMethod.GET, iResponseParser);
    }


    /**
     * Adapter for recharge rows. It relies on the list being ordered newest first, so that records
     * of one month sit next to each other and only the first of each month carries a month header.
     */
    private class AccountBalanceAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<AccountBalanceBean> list;
        public AccountBalanceAdapter(List<AccountBalanceBean> list){
            inflater = LayoutInflater.from(AccountBalanceAcyivity.this);
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AccountBalanceBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of using convertView, so a header hidden
            // with GONE for one position never carries over to another.
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.adapter_account_balance,null);
            holder.textView_dateBs = (TextView)view.findViewById(R.id.textView_dateBs);
            holder.textView_date = (TextView)view.findViewById(R.id.textView_date);
            holder.textView_time = (TextView)view.findViewById(R.id.textView_time);
            holder.textView_je = (TextView)view.findViewById(R.id.textView_je);
            holder.textView_fk_type = (TextView)view.findViewById(R.id.textView_fk_type);

            view.setTag(holder);

            AccountBalanceBean accountBalanceBean = list.get(position);

            // The first row always has a header: "本月" when its month label equals the current
            // month's label, otherwise the month label itself.
            if(position == 0){
                String date = DateUtil.getTimeM(accountBalanceBean.getOperateTime());
                if(DateUtil.getTimeM().equals(date)){
                    holder.textView_dateBs.setText("本月");
                }else{
                    holder.textView_dateBs.setText(date);
                }
            }else{
                AccountBalanceBean accountBalanceBeanbs = list.get(position-1);
                String date = DateUtil.getTimeM(accountBalanceBean.getOperateTime());
                String dateBs = DateUtil.getTimeM(accountBalanceBeanbs.getOperateTime());
                // Later rows show a header only when their month label differs from the previous
                // row's, so the second of two records in the same month gets no header.
                if(!date.equals(dateBs)){
                    holder.textView_dateBs.setText(date);
                }else{
                    holder.textView_dateBs.setVisibility(View.GONE);
                }
            }
            holder.textView_date.setText(DateUtil.getTimeMD(accountBalanceBean.getOperateTime()));
            holder.textView_time.setText(DateUtil.getTimeHM(accountBalanceBean.getOperateTime()));
            // The amount uses the double's default string form, so 100 shows as "￥100.0" and 50.5
            // as "￥50.5", unlike the two-decimal totals above.
            holder.textView_je.setText("￥"+accountBalanceBean.getMoney());
            // A missing payment method is shown as "--".
            if(accountBalanceBean.getPaymentMethod() != null){
                holder.textView_fk_type.setText(accountBalanceBean.getPaymentMethod().getValue());
            }else{
                holder.textView_fk_type.setText("--");
            }

            // For a record outside the current year, the header text gets its year and "年" in
            // front of the month. A header hidden above stays hidden, because only its text
            // changes.
            if(!DateUtil.getTimeyear().equals(DateUtil.getTimeLongyear(accountBalanceBean.getOperateTime()))){
                int taskYear = Integer.parseInt(DateUtil.getTimeyear(accountBalanceBean.getOperateTime()));
                holder.textView_dateBs.setText(taskYear+"年" + DateUtil.getTimeM(accountBalanceBean.getOperateTime()) );
            }

            return view;
        }
        class ViewHolder{
            private TextView textView_dateBs;
            private TextView textView_date;
            private TextView textView_time;
            private TextView textView_je;
            private TextView textView_fk_type;
        }
    }
}
