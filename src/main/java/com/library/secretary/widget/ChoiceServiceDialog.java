/*
 * Shows a list of service packages in a title-less dialog, one row per ListBean with its service
 * type name and a count. The constructor keeps the caller's list. onCreate builds the adapter over
 * that same list and attaches a row click handler. A tap passes that row's bean to the registered
 * OnServiceClickListener only when the bean has a service type and a listener is set, and the
 * dialog closes on every tap either way. The listener field is read at tap time, so
 * setOnServiceClickListener works before or after show.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.AppServicePackageViewBean;

import java.util.List;

/**
 * @explain: 选择服务弹框
 */

public class ChoiceServiceDialog extends Dialog {

    private Context mContext;
    private OnServiceClickListener mOnServiceClickListener;
    private List<AppServicePackageViewBean.ListBean> mList;
    private ListView listView_lc;

    public ChoiceServiceDialog(Context context, List<AppServicePackageViewBean.ListBean> mList) {
        super(context);
        // The no-title feature has to be requested before any content is set, so it is done here
        // in the constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        // The list is stored, not copied. The adapter and the click handler both index this same
        // list, so a row position always names the bean drawn in that row.
        this.mList = mList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_service);

        //设置边疆触摸取消
        setCanceledOnTouchOutside(true);

        //设置窗体背景透明
        Window mWindow = getWindow();
        // Swaps the window's default background for a transparent one, so only the inflated layout
        // is drawn.
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        listView_lc = (ListView) findViewById(R.id.listView_service);

        ChoiceServiceAdapter choiceServiceAdapter = new ChoiceServiceAdapter(mList);
        listView_lc.setAdapter(choiceServiceAdapter);

        listView_lc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the position itself, and the list has no header rows, so the
                // clicked position is used directly as the list index.
                AppServicePackageViewBean.ListBean reqLearderServiceBean = mList.get(position);
                if (reqLearderServiceBean.getServiceType()!=null){
                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onTypeClick(reqLearderServiceBean);
                    }
                }
                // Runs for every tap, including rows whose service type is null, so those rows
                // just close the dialog without a callback.
                dismiss();
            }
        });
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.mOnServiceClickListener = listener;
    }

    /**
     * Inner class so it can use the dialog's context to create its inflater; it serves rows
     * straight from the list it is given.
     */
    private class ChoiceServiceAdapter extends BaseAdapter {

        private List<AppServicePackageViewBean.ListBean> mList;
        private LayoutInflater mInflater;

        public ChoiceServiceAdapter(List<AppServicePackageViewBean.ListBean> mList) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_service_choice, null);
            holder.id_tv_service = (TextView) convertView.findViewById(R.id.id_tv_service);
            holder.id_tv_service_number = (TextView) convertView.findViewById(R.id.id_tv_service_number);

            convertView.setTag(holder);

            AppServicePackageViewBean.ListBean reqLearderServiceBean = mList.get(position);
            // When the service type is null, the name view keeps whatever text the layout gives
            // it.
            if (reqLearderServiceBean.getServiceType()!=null){
                String serviceName = reqLearderServiceBean.getServiceType().getName();
                holder.id_tv_service.setText(serviceName);
            }


            // A number of 3 shows "3次"; a null number shows "0次".
            if (reqLearderServiceBean.getNumber()!=null){
                holder.id_tv_service_number.setText(reqLearderServiceBean.getNumber() + "次");
            }else {
                holder.id_tv_service_number.setText("0次");
            }

            return convertView;
        }

        class ViewHolder {
            TextView id_tv_service;
            TextView id_tv_service_number;
        }
    }

    /**
     * 点击某一项的回调
     */
    public interface OnServiceClickListener {
        /**
         * Receives the tapped bean itself, whose service type is known to be non-null at that
         * point.
         */
        void onTypeClick(AppServicePackageViewBean.ListBean serviceType);
    }
}
