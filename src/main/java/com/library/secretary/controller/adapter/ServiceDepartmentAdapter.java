/*
 * Uses the same row view and logo URL scheme as the organization adapter above, but each item is a
 * service organization model whose logo is keyed by its parent organization's key. Name and phone
 * are passed through unchanged, and the address joins the area's full name and the street.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.View.SingleChoiceDepartmentView;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.service.ServiceOrgModel;

import java.util.List;

/**
 * 机构选择列表适配器
 *
 */

public class ServiceDepartmentAdapter extends BaseAdapter {
    private static final String TAG = "ServiceDepartmentAdapter";

    Context context;
    LayoutInflater inflater;
    List<ServiceOrgModel> mDepartmentsList;

    public ServiceDepartmentAdapter(Context context, List<ServiceOrgModel> departmentsList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        mDepartmentsList = departmentsList;
    }

    @Override
    public int getCount() {
        return mDepartmentsList.size();
    }

    @Override
    public Object getItem(int position) {

        return mDepartmentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SingleChoiceDepartmentView departmentView;

        // A recycled row is reused as the custom view itself.
        if (convertView == null) {
            departmentView = new SingleChoiceDepartmentView(context);
        } else {
            departmentView = (SingleChoiceDepartmentView) convertView;
        }

        final ServiceOrgModel itemBean = mDepartmentsList.get(position);

        ImageView icon = (ImageView) departmentView.findViewById(R.id.department_logo_iv);

        // The logo key comes from getOrganization(), so every item must have an organization.
        String logoPath = BaseConfig.SERVER_PATH + "api/attachment/agencyphoto/" + itemBean.getOrganization().getPkOrganization()
                + "_logoPhoto";
        Log.d(TAG, "机构路径:" + logoPath);
        ImageLoader.with(context).load(logoPath).into(icon);

        // Unlike the adapter above, these values are passed without null checks.
        departmentView.setDepartmentName(itemBean.getName());

        departmentView.setDepartmentPhone(itemBean.getPhone());

        // The parts are joined with no separator, e.g. "A District" and "5 Road" give "A District5
        // Road"; getAddress() must not return null.
        departmentView.setDepartmentAddress(itemBean.getAddress().getFullName() + itemBean.getStreet());

        return departmentView;
    }


}
