/*
 * Shows a list of activities, each row with a server image, theme, name, fee, place, price and
 * status, and lets a row's status area open that activity's detail screen. Rows come in through
 * addData. When the status area is tapped, getData fetches the activity content from the server
 * and, once it parses, starts PrticipateActivity with the row's bean, the content and the index
 * passed to the constructor. That index also decides whether a full activity stays tappable.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.fuwu.PrticipateActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ActivityBean;
import com.library.secretary.entity.ActivityContentBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 活动适配器
 */

public class ActivityAdapter extends BaseAdapter {

    private List<ActivityBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the content bean from the latest response; every request's callback writes into this
     * same field.
     */
    private ActivityContentBean cBean;
    /**
     * Set from the constructor's bid. It is forwarded to the detail screen and, when it is not 1,
     * used to block taps on full activities.
     */
    private int index;
    public ActivityAdapter(Context context,int bid){
        list = new ArrayList<ActivityBean>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.index=bid;
    }

    /**
     * A null list is ignored and leaves the current rows. isAdd true clears before adding, and
     * false appends.
     */
    public void addData(boolean isAdd,List<ActivityBean> list){
        if(list == null)
            return;
        if(isAdd){
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // The image address is the server base path followed by the row's relative path.
        String url = BaseConfig.SERVER_PATH1;
        url = url + list.get(position).getPath();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_activity, null);
            holder.imageview_activity = (ImageView) convertView.findViewById(R.id.imageview_activity);
            holder.tv_activity_name = (TextView) convertView.findViewById(R.id.tv_activity_1);
            holder.tv_jiaoshou = (TextView) convertView.findViewById(R.id.tv_activity_2);
            holder.tv_baoming = (TextView) convertView.findViewById(R.id.tv_activity_3);
            holder.textview_weizhi = (TextView) convertView.findViewById(R.id.textview_weizhi);
            holder.textview_shijian = (TextView) convertView.findViewById(R.id.textview_shijian);
            holder.tv_minge = (TextView) convertView.findViewById(R.id.tv_minge);
            holder.tv_ybm = (TextView) convertView.findViewById(R.id.tv_ybm);
            holder.id_rLayout_status = (RelativeLayout) convertView.findViewById(R.id.id_rLayout_status);
            holder.id_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.id_RelativeLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder is set first so a recycled row does not show the previous item's picture
        // while the new one loads.
        holder.imageview_activity.setImageDrawable(context.getResources().getDrawable(R.drawable.loadingfails));
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.id_RelativeLayout.getLayoutParams();
        // The chained assignment sets height to half the screen width and weight to the same
        // number. On a 1080-pixel-wide display both become 540.
        layoutParams.weight=layoutParams.height=width/2;
        holder.id_RelativeLayout.setLayoutParams(layoutParams);
        ImageLoader.with(context).load(url).into(holder.imageview_activity);
        holder.tv_activity_name.setText(list.get(position).getTheme());
        holder.tv_jiaoshou.setText(list.get(position).getName());
        holder.tv_baoming.setText(list.get(position).getSignUpFee());
        holder.textview_weizhi.setText(list.get(position).getPlace());
        Date date=new Date(list.get(position).getStartTime());
        // 活动当前状态
        if(list.get(position).isAttend()){
            // setOnClickListener makes the view clickable again, so the capacity check below must
            // run after it to keep a full activity disabled.
            holder.id_rLayout_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(list.get(position).getPkActivity(),position);

                }
            });
            if (index!=1){
                // Remaining places are the maximum minus those taken. With a maximum of 20 and 20
                // taken, the result is 0 and the tap is disabled.
                if (list.get(position).getMostActivityNumber()-list.get(position).getActivityNumber()<=0)
                    holder.id_rLayout_status.setClickable(false);
            }
        }else {
            // Rows that cannot be attended keep whatever listener a recycled view had, but the
            // view is not clickable.
            holder.id_rLayout_status.setClickable(false);
        }
        // A null or zero price shows empty text rather than 0.
        if(null!=list.get(position).getPrice()&&0!=list.get(position).getPrice().doubleValue()){
            holder.textview_shijian.setText(list.get(position).getPrice()+"");
        }else {
            holder.textview_shijian.setText("");
        }
        holder.tv_ybm.setText(list.get(position).getActivityStatus().getValue());
        return convertView;
    }
    class ViewHolder {
        ImageView imageview_activity;
        TextView tv_activity_name;
        TextView tv_jiaoshou;
        TextView tv_baoming;
        TextView textview_weizhi;
        TextView textview_shijian;
        TextView tv_minge;
        TextView tv_ybm;
        private RelativeLayout id_RelativeLayout;
        private RelativeLayout id_rLayout_status;
    }
    /**
     * Sends a GET for one activity's content, filtered by its key and status Success, asking for
     * the description, attendant personal info and pks fields. The response goes to the callback
     * below.
     */
    private void getData(int pkActivity,final int position){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fetchProperties","activity.description,activity.attendant.personalInfo,pks");
        map.put("pkActivity",pkActivity+"");
        map.put("status","Success");
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(String jsonResult) {
                Log.d("ActivityListActivity", jsonResult);
                if(!TextUtils.isEmpty(jsonResult)){
                    try {
                        // A malformed response throws JsonSyntaxException, which is caught and
                        // printed, and that response opens no screen.
                        cBean = JsonUtils.getGson().fromJson(jsonResult, new TypeToken<ActivityContentBean>() {}.getType());
                        if(cBean != null){
                            Intent intent = new Intent(context, PrticipateActivity.class);
                            intent.putExtra("index",index);
                            // The row is looked up by position when the response arrives, not when
                            // the tap happened.
                            intent.putExtra("ActivityBean2",(Serializable) list.get(position));
                            intent.putExtra("ActivityContentBean", cBean);
                            context.startActivity(intent);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (cBean != null) {
                        Log.d("ActivityListActivity", cBean.toString());
                    }
                }
            }

            // Request failures are dropped, and the user sees no change.
            @Override
            public void onError(int statusCode, String errorMessage) {
            }
        };
        RequestManager requesManager = new RequestManager();
        requesManager.requestXutils(context,BaseConfig.ACTIVITYCONTENT(), map, HttpRequest.HttpMethod.GET, callback);

    }

}
