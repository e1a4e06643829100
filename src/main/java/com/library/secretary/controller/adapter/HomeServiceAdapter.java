/*
 * Shows service classes as tiles. Each tile gets a background image from the server, the service
 * type's name, and the price prefixed with "￥". Every bind sets the tile container's height to
 * half the screen width. The image URL is SERVER_PATH plus the type's icon URL when one is
 * present; otherwise it is GET_SERVICE_BG_URL() plus the type's pkServiceType.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.service.ServiceClassModel;

import java.util.List;

public class HomeServiceAdapter extends BaseAdapter {

    private List<ServiceClassModel> list;
    private Context context;

    public HomeServiceAdapter(List<ServiceClassModel> list, Context context){
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home_service,null);
            holder.home_service_bg = (ImageView) convertView.findViewById(R.id.home_service_bg);
            holder.home_service_title_tv = (TextView) convertView.findViewById(R.id.home_service_title_tv);
            holder.home_service_describe_tv = (TextView) convertView.findViewById(R.id.home_service_describe_tv);
            holder.id_rLayout = (RelativeLayout) convertView.findViewById(R.id.id_rLayout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is reset to the loadingfails drawable before a new URL is requested, so a
        // reused tile starts from that image instead of the last service's picture.
        holder.home_service_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.loadingfails));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕的宽  
        int width = wm.getDefaultDisplay().getWidth();
        // This cast needs id_rLayout's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.id_rLayout.getLayoutParams();
        // On a 1080 px wide screen, le is 540, and it is used as the height. The same number is
        // also written into the layout weight.
        int le = width/2;
        layoutParams.height = le;
        layoutParams.weight = le;
        holder.id_rLayout.setLayoutParams(layoutParams);

        //加载服务背景图片
        ServiceClassModel model = list.get(position);
        String imageUrl = model.getServiceType().getIconUrl();
        // TextUtils.isEmpty treats both null and "" as missing, and either case falls through to
        // the URL built from the type key.
        if(!TextUtils.isEmpty(imageUrl)){
            imageUrl = BaseConfig.SERVER_PATH + imageUrl;
            ImageLoader
                    .with(context)
                    .load(imageUrl)
                    .into(holder.home_service_bg);
        }else {
            imageUrl = BaseConfig.GET_SERVICE_BG_URL() + model.getServiceType().getPkServiceType();
            ImageLoader
                    .with(context)
                    .load(imageUrl)
                    .into(holder.home_service_bg);
        }

        holder.home_service_title_tv.setText(model.getServiceType().getName());
        // String.valueOf prints whatever getPrice returns as it is, with no rounding or currency
        // formatting beyond the "￥" prefix.
        String price = String.valueOf(model.getPrice());
        holder.home_service_describe_tv.setText("￥"+price);

        return convertView;
    }
    public class ViewHolder{
        RelativeLayout id_rLayout;
        ImageView home_service_bg;
        TextView home_service_title_tv;
        TextView  home_service_describe_tv;
    }

}
