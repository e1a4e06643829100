/*
 * Lists service areas grouped by district. Each outer row shows a county name and a three-column
 * grid of its streets, backed by a new LocationAddressMatchItemAdapter. Tapping a street makes it
 * the only selected street across all districts. The tap then rebinds the whole outer list so
 * every grid redraws its highlight, stores the street in shared preferences and finally reports it
 * through OnItemClickServiceArea. areaList refers to the list passed to the constructor, so the
 * selection flags are written onto the same objects the rows are bound from.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import java.util.List;

public class LocationAddressMatchAdapter extends BaseQuickAdapter<ServiceArea, BaseViewHolder> {

    private List<ServiceArea> areaList;
    private OnItemClickServiceArea onItemClickServiceArea;

    public LocationAddressMatchAdapter(int layoutResId, @Nullable List<ServiceArea> data, OnItemClickServiceArea onItemClickServiceArea) {
        super(R.layout.activity_loaction_address_match_1, data);
        areaList = data;
        this.onItemClickServiceArea = onItemClickServiceArea;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceArea item) {

        helper.setText(R.id.district_tv, item.getCounty());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List<ServiceArea.ServiceAreaListDTO> serviceAreaList = item.getServiceAreaList();
        // A new inner adapter is built on every bind over this district's own street list, so the
        // grid always reflects the current selected flags.
        LocationAddressMatchItemAdapter adapter = new LocationAddressMatchItemAdapter(0, serviceAreaList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Dividers are added once per inner grid. A rebind of the same row skips them rather than
        // adding another pair.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(mContext)
                    .colorResId(R.color.white)
                    .size(CeleryDisplayUtils.dip2px(mContext, 10))
                    .build());
            recyclerView.addItemDecoration(new VerticalDividerItemDecoration
                    .Builder(mContext)
                    .colorResId(R.color.white)
                    .size(CeleryDisplayUtils.dip2px(mContext, 10))
                    .build());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every street in every district is cleared first, so at most one street stays
                // selected. For example, choosing a street in the second district unselects a
                // street chosen earlier in the first.
                for (ServiceArea serviceArea : areaList) {
                    List<ServiceArea.ServiceAreaListDTO> serviceAreaList = serviceArea.getServiceAreaList();
                    for (ServiceArea.ServiceAreaListDTO dto : serviceAreaList) {
                        dto.setSelected(false);
                    }
                }
                // The district is found by the outer row's position at click time, and the street
                // by the tapped position inside that row's inner grid.
                ServiceArea.ServiceAreaListDTO itemAt = areaList.get(helper.getAdapterPosition()).getServiceAreaList().get(position);
                itemAt.setSelected(true);
                areaList.get(helper.getAdapterPosition()).getServiceAreaList().set(position, itemAt);
                isItemChange = true;
                // Rebinding all rows rebuilds each inner adapter from the updated flags, which
                // moves the highlight.
                LocationAddressMatchAdapter.this.notifyDataSetChanged();
                // These four keys hold the chosen street's name, full name, code and primary key.
                // They are written before the callback, so a listener that reads them sees the new
                // street.
                CelerySpUtils.putString("SP_service_area_name", itemAt.getName());
                CelerySpUtils.putString("SP_service_area_full_name", itemAt.getFullName());
                CelerySpUtils.putString("SP_service_area_code", itemAt.getCode());
                CelerySpUtils.putInt("SP_service_area_pk", itemAt.getPkServiceArea());
                if (onItemClickServiceArea != null)
                    onItemClickServiceArea.onClick(itemAt);
            }
        });
    }

    private boolean isItemChange = false;

    public interface OnItemClickServiceArea {
        /**
         * Called last, after the selection has been changed and stored, with the chosen street.
         */
        void onClick(ServiceArea.ServiceAreaListDTO itemAt);
    }

}
