/*
 * Binds organizations to a list whose rows are SingleChoiceDepartmentView instances, each showing
 * a logo, name, phone and address. A recycled row is cast back to that view class and refilled.
 * The logo is loaded from a URL built from the server path and the organization key. Missing text
 * fields are set to empty strings, so a recycled row does not keep text from an earlier item.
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
import com.library.secretary.entity.GetOrganizationBean;

import java.util.List;

/**
 * 机构选择列表适配器
 *
 */

public class ServiceDepartment2Adapter extends BaseAdapter {
    private static final String TAG = ServiceDepartmentAdapter.class.getSimpleName();

    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference to the caller's list.
     */
    List<GetOrganizationBean> mDepartmentsList;

    public ServiceDepartment2Adapter(Context context, List<GetOrganizationBean> departmentsList) {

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

        // No ViewHolder is used, because the row is itself the custom view and is reused directly.
        if (convertView == null) {
            departmentView = new SingleChoiceDepartmentView(context);
        } else {
            departmentView = (SingleChoiceDepartmentView) convertView;
        }

        final GetOrganizationBean itemBean = mDepartmentsList.get(position);

        ImageView icon = (ImageView) departmentView.findViewById(R.id.department_logo_iv);

        // For organization key 12 this gives SERVER_PATH followed by
        // api/attachment/agencyphoto/12_logoPhoto.
        String logoPath = BaseConfig.SERVER_PATH + "api/attachment/agencyphoto/" + itemBean.getPkOrganization()
                + "_logoPhoto";
        Log.d(TAG, "机构路径:" + logoPath);
        ImageLoader.with(context).load(logoPath).into(icon);

        // Name, phone and address are cleared when their values are null.
        if (itemBean.getName() != null) {
            departmentView.setDepartmentName(itemBean.getName());
        } else {
            departmentView.setDepartmentName("");
        }


        if (itemBean.getPhone() != null) {
            departmentView.setDepartmentPhone(itemBean.getPhone());
        } else {
            departmentView.setDepartmentPhone("");
        }


        // The address is the registered area's full name, with the street appended directly when
        // present, e.g. "A District" and "5 Road" give "A District5 Road". If the area or its full
        // name is missing, the address is empty even when a street is set.
        if (itemBean.getRegisterAddress() != null && itemBean.getRegisterAddress().getFullName() != null) {
            if (itemBean.getStreet() != null) {
                departmentView.setDepartmentAddress(itemBean.getRegisterAddress()
                        .getFullName() + itemBean.getStreet());
            } else {
                departmentView.setDepartmentAddress(itemBean.getRegisterAddress().getFullName());
            }
        } else {
            departmentView.setDepartmentAddress("");
        }


        return departmentView;
    }


}
