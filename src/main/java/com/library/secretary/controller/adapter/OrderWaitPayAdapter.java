/*
 * Relabels each pending-payment row's two buttons as delete and pay, storing the row position in
 * each button's tag. Both buttons share the adapter's own onClick, which tells them apart by view
 * id, reads the position back from the tag, and forwards it to the listener; CommonAdapter creates
 * the rows and calls convert.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.CommonAdapter;
import com.library.secretary.base.ViewHolder;
import com.library.secretary.entity.WaitPayModel;

import java.util.List;

/**
 * 待付款
 */
public class OrderWaitPayAdapter extends CommonAdapter<WaitPayModel> implements
		View.OnClickListener {
	private OnItemButtonClickListener mListener;

	public OrderWaitPayAdapter(Context context, List<WaitPayModel> datas,
			int itemLayoutID) {
		super(context, datas, itemLayoutID);
		this.mContext = context;
	}

	public interface OnItemButtonClickListener {
		public void onLeftButtonClick(int location);

		public void onRightButtonClick(int location);
	}

	public void setOnItemButtonClickListener(OnItemButtonClickListener l) {
		this.mListener = l;
	}

	private Context mContext;
	private int mPosition;

	@Override
	public void convert(final ViewHolder holder, WaitPayModel orderFeterls) {
		// mPosition only carries the position within this call; clicks read it back from each
		// button's tag, set on every bind so reused views report their current row.
		mPosition = holder.getPosition();
		final TextView delOrder = (TextView) holder.getView(R.id.pre_order_history);
		delOrder.setText("删除订单");
		delOrder.setOnClickListener(this);
		delOrder.setTag(mPosition);

		final TextView payOrder = (TextView) holder.getView(R.id.wait_pay_order_pre_order);
		payOrder.setText("付款");
		payOrder.setOnClickListener(this);
		payOrder.setTag(mPosition);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int position = (Integer) v.getTag();
		if (id == R.id.pre_order_history) {
			mListener.onLeftButtonClick(position);
		} else if (id == R.id.wait_pay_order_pre_order) {
			mListener.onRightButtonClick(position);
		}
	}

}
