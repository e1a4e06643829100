/*
 * Lists a user's service addresses, each row showing the joined region names, the detail address,
 * and edit and delete actions. Edit opens ServiceAddressActivity with the row's address. Delete
 * asks for confirmation, shows a loading dialog, then sends an asynchronous delete request. Its
 * callbacks close the dialog, show a toast and, on success, pass the key to the listener
 * registered through setOndeleteAddressListener. The default address shows a label and has no
 * delete action.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.ServiceAddressActivity;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceAddressListAdapter extends BaseQuickAdapter<ServiceAddress, BaseViewHolder> {


    /**
     * Receives the key of each address deleted with success; it is set by the adapter's owner.
     */
    private OndeleteAddressListener ondeleteAddressListener;

    public ServiceAddressListAdapter(int layoutResId, @Nullable List<ServiceAddress> data) {
        super(R.layout.activity_service_address_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceAddress item) {
        // Region names are joined from largest to smallest with no separator, skipping any level
        // that is null or has an empty name: a province A, no city and an area C give AC.
        StringBuffer stringBuffer = new StringBuffer("");
        if (item.getProvince() != null && !TextUtils.isEmpty(item.getProvince().getName())){
            stringBuffer.append(item.getProvince().getName());
        }
        if (item.getCity() != null && !TextUtils.isEmpty(item.getCity().getName())){
            stringBuffer.append(item.getCity().getName());
        }
        if (item.getArea() != null && !TextUtils.isEmpty(item.getArea().getName())){
            stringBuffer.append(item.getArea().getName());
        }
        if (item.getTown() != null && !TextUtils.isEmpty(item.getTown().getName())){
            stringBuffer.append(item.getTown().getName());
        }
        if (item.getOffice() != null && !TextUtils.isEmpty(item.getOffice().getName())){
            stringBuffer.append(item.getOffice().getName());
        }
        if (item.getCommunity() != null && !TextUtils.isEmpty(item.getCommunity().getName())){
            stringBuffer.append(item.getCommunity().getName());
        }

        helper.setText(R.id.address_tv, stringBuffer.toString());
        // A null detail address shows only the prefix.
        helper.setText(R.id.address_detail_tv, "详细地址：" + (item.getDetailAddress() != null ? item.getDetailAddress() : ""));
        TextView edtTv = helper.getView(R.id.edt_tv);
        edtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and the row's address in the data extra open the address screen on that
                // address.
                Intent intent = new Intent(mContext, ServiceAddressActivity.class);
                intent.putExtra("title", "服务地址");
                intent.putExtra("type", 1);
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });

        TextView deleteTv = helper.getView(R.id.delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 显示确认对话框
                 */
                CeleryAlertDialog.show(mContext, "提示", "确认要删除当前户籍/服务地址？", new AlertDialogOnclickListener() {
                    @Override
                    public void positiveClick(int n, String editValue) {
                        // The loading dialog opened here is closed in both the response and the
                        // failure callback of deleteAddress.
                        LoadingDialog.show(mContext, "正在删除...");
                        deleteAddress(item.getPkContactAddress());
                    }

                    @Override
                    public void negativeClick(int n, String editValue) {
                    }
                });
            }
        });

        RelativeLayout labelView = helper.getView(R.id.label_view_rl);
        // The default address gets its label and loses the delete action. Other rows hide the
        // label with INVISIBLE, which keeps its space in the layout. getAddressStatus must not be
        // null.
        if (item.getAddressStatus().equals("DefaultAddress")) {
            labelView.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.INVISIBLE);
            deleteTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Deletes the address by its key. Only a successful HTTP response shows the success toast and
     * tells the listener. Any other response, or a network failure, shows the failure toast.
     */
    private void deleteAddress(final int pkContactAddress) {
        // The request sends the address key under pkContactAddress.
        Map<String, Object> map = new HashMap<>();
        map.put("pkContactAddress", pkContactAddress);
        // Retrofit on Android delivers these callbacks on the main thread, so they can show toasts
        // and touch dialogs directly.
        HttpUtils.apiService.deletecontactaddress(map).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                LoadingDialog.dismiss();
                // Only the HTTP status is checked: any 2xx response counts as deleted, whatever
                // its body holds.
                if (response.isSuccessful()) {
                    CeleryToast.showShort(mContext, "删除成功");
                    ondeleteAddressListener.onDelete(pkContactAddress);
                } else {
                    CeleryToast.showShort(mContext, "删除失败");
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                CeleryToast.showShort(mContext, "删除失败");
                L.e(t.getMessage());
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Callback for a completed deletion, given the key of the deleted address.
     */
    public interface OndeleteAddressListener {
        void onDelete(int pkContactAddress);
    }

    public void setOndeleteAddressListener(OndeleteAddressListener ondeleteAddressListener) {
        this.ondeleteAddressListener = ondeleteAddressListener;
    }
}
