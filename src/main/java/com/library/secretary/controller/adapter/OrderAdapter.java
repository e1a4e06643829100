/*
 * Renders one of four record kinds in the same row layout, chosen by the type passed to the
 * constructor: 0 for OrderBean, 1 for FuwuBean, 2 for PingJiaBean and 3 for YuyueRecorderBean.
 * Callers feed items through addData, which replaces or appends them and then refreshes the list.
 * getView casts each item according to type and fills the title, code, price, time, picture and a
 * status badge. The badge's background, text color and text are picked from the item's status. The
 * element class in the list must match type, or the cast in getView fails.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.FuwuBean;
import com.library.secretary.entity.OrderBean;
import com.library.secretary.entity.PingJiaBean;
import com.library.secretary.entity.YuyueRecorderBean;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家 订单界面 adapter
 *
 * @param <T>
 */
public class OrderAdapter<T> extends BaseAdapter {
	Context context;
	LayoutInflater infalter;
	/**
	 * Owned by the adapter: addData copies the caller's items into it rather than keeping the
	 * caller's list.
	 */
	List<T> list;
	/**
	 * Always overwritten by the constructor. A value outside 0 to 3 matches no case, so rows get
	 * only the divider and the default image.
	 */
	int type = -1;

	public OrderAdapter(Context context, int type) {
		this.context = context;
		infalter = LayoutInflater.from(context);
		list = new ArrayList<T>();
		this.type = type;
	}

	/**
	 * A null list returns without refreshing. isClear true replaces the current rows and false
	 * appends them, as for loading a further page.
	 */
	public void addData(boolean isClear, List<T> l) {
		if (l == null) {
			return;
		}
		if (isClear)
			list.clear();
		list.addAll(l);
		notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = infalter.inflate(R.layout.activity_managerorder_item, null);
			holder.pricelayout = (LinearLayout) view
					.findViewById(R.id.pricelayout);
			holder.imageIcon = (NetImageView) view
					.findViewById(R.id.orderitemimageview);
			holder.lefttitle = (TextView) view.findViewById(R.id.lefttitle);
			holder.tvtitle = (TextView) view.findViewById(R.id.orderitemtitle);
			holder.tvordernum = (TextView) view
					.findViewById(R.id.orderitemnum);
			holder.tvorderprice = (TextView) view
					.findViewById(R.id.orderitemprice);
			holder.tvordertime = (TextView) view
					.findViewById(R.id.orderitemtime);
			holder.btnstatus = (TextView) view
					.findViewById(R.id.orderitembtnstatus);
			holder.myline = (TextView) view.findViewById(R.id.myline);
			holder.myline1 = (TextView) view.findViewById(R.id.myline1);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Both dividers are set on every call because row views are recycled. The last row shows
		// myline and every other row shows myline1.
		if (i == list.size() - 1) {
			holder.myline1.setVisibility(View.GONE);
			holder.myline.setVisibility(View.VISIBLE);
		} else {
			holder.myline1.setVisibility(View.VISIBLE);
			holder.myline.setVisibility(View.GONE);
		}
		// The placeholder is set before any URL so it shows while the picture loads, or when no
		// URL is set.
		holder.imageIcon.setDefaultImage(R.mipmap.pic_224);
		switch (type) {
		case 0:
			OrderBean order = (OrderBean) list.get(i);
			// Only type-0 rows that have a preOrder get their text and badge filled.
			if (order.getPreOrder() != null) {
				// A package picture is preferred: its URL is the package base plus the package
				// key. Otherwise the URL is the service-icon base plus the service-type key.
				if (order.getServicePackage() != null)
					holder.imageIcon.setImageUrl(BaseConfig
							.GETTAOCANPICTURE1()
							+ order.getServicePackage().getPkServicePackage());
				else
					holder.imageIcon.setImageUrl(BaseConfig.GETSERVICEICON1()
							+ order.getServiceType().getPkServiceType());
				holder.tvtitle.setText(order.getPreOrder().getRemark());
				// Appending an empty string turns the code into a String, so the CharSequence form
				// of setText is used whatever type getCode returns.
				holder.tvordernum.setText(order.getPreOrder().getCode() + "");
				holder.tvorderprice.setText("￥"
						+ order.getPreOrder().getPrice());
				holder.tvordertime.setText(DateUtil.getMMDate(order
						.getPreOrder().getCreateDate()));
				OrderBean.PreOrderEntity.PayStatusEntity payStatus = order.getPreOrder().getPayStatus();
				// The pay value is compared with localized resource strings, so a match needs the
				// value to equal that text in the current locale. paynone gives btn_44_1 with
				// hintcolor, payover gives btn_44_2 with lvcolor, and any other value gives
				// btn_44_3 with bluecolor.
				if (payStatus.getValue().equals(
						context.getResources().getString(R.string.paynone))) {
					holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_1);
					holder.btnstatus.setTextColor(context.getResources()
							.getColor(R.color.hintcolor));
					holder.btnstatus.setText(context.getResources().getString(
							R.string.nopaid));
				} else if (payStatus.getValue().equals(
						context.getResources().getString(R.string.payover))) {
					holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_2);
					holder.btnstatus.setTextColor(context.getResources()
							.getColor(R.color.lvcolor));
					holder.btnstatus.setText(context.getResources().getString(
							R.string.paied));
				} else {
					holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_3);
					holder.btnstatus.setTextColor(context.getResources()
							.getColor(R.color.bluecolor));
					holder.btnstatus.setText(context.getResources().getString(
							R.string.paytimeover));
				}
			}
			break;
		case 1:
			FuwuBean fuwu = (FuwuBean) list.get(i);
			holder.tvtitle.setText(fuwu.getPreOrder().getRemark());
			holder.tvordernum.setText(fuwu.getPreOrder().getCode() + "");
			holder.tvorderprice.setText("￥" + fuwu.getPreOrder().getPrice());
			holder.tvordertime.setText(DateUtil.getMMDate(fuwu.getPreOrder()
					.getCreateDate()));
			if (fuwu.getServicePackage() != null){
				holder.imageIcon.setImageUrl(BaseConfig
						.GETTAOCANPICTURE1()
						+ fuwu.getServicePackage().getPkServicePackage());
			}else {
				holder.imageIcon.setImageUrl(BaseConfig.GETSERVICEICON1()
						+ fuwu.getServiceType().getPkServiceType());
			}
			// The status key is compared with fixed strings. NoStart and OnGoing get their own
			// styles, and every other key falls into the last branch.
			if (fuwu.getPreOrder().getStatus().getKey().equals("NoStart")) {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_3);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.bluecolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.weikaishi));
			} else if (fuwu.getPreOrder().getStatus().getKey()
					.equals("OnGoing")) {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_2);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.lvcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.jinxingzhong));
			} else {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_1);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.hintcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.yijieshu));
			}
			break;
		case 2:
			// Types 2 and 3 hide the price row.
			holder.pricelayout.setVisibility(View.GONE);
			PingJiaBean pingjia = (PingJiaBean) list.get(i);
			// The left label of the code row is switched to the praisenum text for these rows.
			holder.lefttitle.setText(R.string.praisenum);
			if (pingjia.getServicePackage() == null) {
				holder.imageIcon.setImageUrl(BaseConfig.GETSERVICEICON1()
						+ pingjia.getServiceType().getPkServiceType());
			} else {
				holder.imageIcon.setImageUrl(BaseConfig.GETTAOCANPICTURE1()
						+ pingjia.getServicePackage().getPkServicePackage());
			}
			// The title is set only when both the service type and its name are present.
			if (pingjia.getServiceType() != null) {
				if (pingjia.getServiceType().getName() != null)
					holder.tvtitle
							.setText(pingjia.getServiceType().getName());
			}
			holder.tvordernum.setText(pingjia.getOrderCode());
			// Types 2 and 3 format the time with getDate, while types 0 and 1 use getMMDate.
			holder.tvordertime.setText(DateUtil.getDate(pingjia.getOrderTime()));
			// Only the keys NoEvaluate and Evaluated set the badge here.
			if (pingjia.getEvaluateStatus().getKey().equals("NoEvaluate")) {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_3);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.lvcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.daipingjia));
			} else if (pingjia.getEvaluateStatus().getKey()
					.equals("Evaluated")) {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_1);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.hintcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.yipingjia));
			}
			break;
		case 3:
			holder.pricelayout.setVisibility(View.GONE);
			// Type 3 rows also hide the picture.
			holder.imageIcon.setVisibility(View.GONE);
			YuyueRecorderBean recorder = (YuyueRecorderBean) list.get(i);
			holder.tvtitle.setText(recorder.getServiceType().getName());
			holder.tvordernum.setText(recorder.getOrderCode());
			holder.tvordertime.setText(DateUtil.getDate(recorder.getOrderTime()));
			// Only the Completed key gets the finished style. Any other key shows the in-progress
			// style.
			if (recorder.getOrderStatus().getKey().equals("Completed")) {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_1);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.hintcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.yijieshu));
			} else {
				holder.btnstatus.setBackgroundResource(R.mipmap.btn_44_2);
				holder.btnstatus.setTextColor(context.getResources().getColor(
						R.color.lvcolor));
				holder.btnstatus.setText(context.getResources().getString(
						R.string.jinxingzhong));
			}
			break;
		}
		return view;
	}

	/**
	 * Holds the row's child views once they are found, so recycled rows can be refilled without
	 * looking them up again.
	 */
	class ViewHolder {

		public LinearLayout pricelayout;
		public TextView myline;
		public TextView myline1;
		public TextView tvtitle;
		public TextView lefttitle;
		public TextView tvordernum;
		public TextView tvorderprice;
		public TextView tvordertime;
		public TextView btnstatus;
		public NetImageView imageIcon;

	}
}
