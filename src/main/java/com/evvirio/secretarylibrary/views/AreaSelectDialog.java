/*
 * Shows a sheet anchored to the bottom of the screen that lists the caller's service areas, and
 * reports confirmation through AreaSelectListener only after an area in the list has been tapped.
 * The adapter's item callback sets the static hasSelected flag, and the confirm button reads it.
 * Without a selection, confirm shows a toast and keeps the sheet open; with one, it calls
 * selectedConfirm and then dismiss. Dialog and flag are static, so one sheet exists at a time, and
 * show calls made while it is visible change nothing.
 */
package com.evvirio.secretarylibrary.views;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.LocationAddressMatchAdapter;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;

import java.util.List;

public class AreaSelectDialog {

    /**
     * Single instance shared by show and dismiss, rebuilt only when none is visible.
     */
    private static Dialog dialog;
    /**
     * Set only by the adapter's area callback and reset to false whenever a new sheet is built, so
     * a choice made in an earlier sheet does not carry over.
     */
    private static boolean hasSelected = false;

    public static void show(final Activity context, List<ServiceArea> list, final AreaSelectListener areaSelectListener) {
        if (dialog == null || !dialog.isShowing()) {
            hasSelected = false;

            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_tab_sever_area_select_layout, null);

            dialog = new Dialog(context, R.style.bottomDialog);
            dialog.setContentView(contentView);
            // Back press and outside touches are ignored, so only a confirmed selection or an
            // outside call to dismiss closes the sheet.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // Clearing the decor padding together with MATCH_PARENT width lets the sheet span the
            // full screen width, and BOTTOM gravity pins it to the lower edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);

            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); //新建列表的布局参数
            // Example: on a display 1920 pixels tall, the list is (int)(1920 * 0.5) = 960 pixels
            // tall whatever the number of items, and longer lists scroll inside it.
            linearParams.height = (int)(context.getWindowManager().getDefaultDisplay().getHeight() * 0.5);// 列表高度设为屏幕高度的一半
            recyclerView.setLayoutParams(linearParams); //使设置好的布局参数应用到列表

            // The chosen area object is not kept here; the callback only records that some area
            // was picked, which is all the confirm button checks.
            final LocationAddressMatchAdapter adapter = new LocationAddressMatchAdapter(0, list, new LocationAddressMatchAdapter.OnItemClickServiceArea() {
                @Override
                public void onClick(ServiceArea.ServiceAreaListDTO areaListDTO) {
                    hasSelected = true;
                }
            });
            LinearLayoutManager rlm = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(rlm);
            // Transparent dividers 10dp in size add only spacing between list items.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).colorResId(android.R.color.transparent).size(CeleryDisplayUtils.dip2px(context, 10)).build());
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {

                }
            });

            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returning early keeps the sheet open and skips the listener until an area
                    // has been tapped.
                    if (!hasSelected){
                        CeleryToast.showShort(context, "请选择合适的服务区域！");
                        return;
                    }
                    if (areaSelectListener != null){
                        areaSelectListener.selectedConfirm();
                    }
                    AreaSelectDialog.dismiss();
                }
            });

            // The sheet is not shown for an activity that is finishing, though the built dialog is
            // still stored.
            if (!context.isFinishing()) {
                dialog.show();
            }
        } else {
            if (dialog != null && !dialog.isShowing() && !context.isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void dismiss() {
        // Checking isShowing makes this do nothing when no sheet was ever shown or it is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface AreaSelectListener {
        void selectedConfirm();
    }
}
