/*
 * Binds a list of InspectionReportBean records to a ListView, inflating one new row per report.
 * getView fills in the assessment result, the report time and the doctor fields. It then fills six
 * vital-sign readings, each with its value and, when the parsed number falls inside a fixed range,
 * a 正常 label in the getcodecolor colour. Missing values show "--". Two click listeners on each row
 * swap ll_jk, the two text buttons and the xiala/shouqi icons between shown and hidden; that state
 * lives only in the row's views, not in the data list.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.InspectionReportBean;
import com.library.secretary.utils.DateUtil;

import java.util.List;

public class InspectionReportAdapter extends BaseAdapter {

	/**
	 * Kept by reference as given; getCount and getView read it directly, so it must not be null
	 * and every position asked for must exist in it.
	 */
	private List<InspectionReportBean> list;
	private Context context;
	private boolean expanded = true;
	/**
	 * Read only by the expand listener, and only for the last row.
	 */
	private ListView listview;
	private int selectedPosition = -1;

	public InspectionReportAdapter(List<InspectionReportBean> list, Context context, ListView listview) {
		this.list = list;
		this.context = context;
		this.listview = listview;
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
	public View getView(final int position, View convertView, ViewGroup v_group) {
		// A new row is inflated on every call instead of using convertView, so each row starts
		// from the layout's default visibility, texts and background. The listeners below close
		// over the views of this row alone.
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inspection_report, null);
		final TextView pgjg = (TextView) convertView.findViewById(R.id.pgjg);// 评估结果
		final TextView tv_report_time = (TextView) convertView.findViewById(R.id.tv_report_time);
		// 医生信息
		final TextView tv_docter_name = (TextView) convertView.findViewById(R.id.docter_name);
		final TextView tv_docter_jg = (TextView) convertView.findViewById(R.id.docter_jg);
		final TextView tv_docter_yz = (TextView) convertView.findViewById(R.id.docter_yz);

		// 体征信息
		final TextView tv_member_xl = (TextView) convertView.findViewById(R.id.member_xl);
		final TextView tv_member_xy = (TextView) convertView.findViewById(R.id.member_xy);
		final TextView tv_member_ssy = (TextView) convertView.findViewById(R.id.member_ssy);
		final TextView tv_member_sousy = (TextView) convertView.findViewById(R.id.member_sousy);
		final TextView tv_member_tw = (TextView) convertView.findViewById(R.id.member_tw);
		final TextView tv_member_hxl = (TextView) convertView.findViewById(R.id.member_hxl);

		// 体征信息-正常波动范围
		final TextView tv_zhengchangqingkuan1 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan1);
		final TextView tv_zhengchangqingkuan2 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan2);
		final TextView tv_zhengchangqingkuan3 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan3);
		final TextView tv_zhengchangqingkuan4 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan4);
		final TextView tv_zhengchangqingkuan5 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan5);
		final TextView tv_zhengchangqingkuan6 = (TextView) convertView.findViewById(R.id.tv_zhengchangqingkuan6);

		final ImageView xiala = (ImageView) convertView.findViewById(R.id.btn_xiala);
		final ImageView shouqi = (ImageView) convertView.findViewById(R.id.btn_shouqi);
		final TextView tv_tzxx_anniu = (TextView) convertView.findViewById(R.id.tv_tzxx_anniu);
		final TextView tv_tzxx_anniu2 = (TextView) convertView.findViewById(R.id.tv_tzxx_anniu2);
		final LinearLayout ll_jk = (LinearLayout) convertView.findViewById(R.id.ll_jk);

		// Expanding shows ll_jk, hides this button and the xiala icon, and shows tv_tzxx_anniu2
		// and shouqi in their place.
		tv_tzxx_anniu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_jk.setVisibility(View.VISIBLE);
				tv_tzxx_anniu.setVisibility(View.GONE);
				tv_tzxx_anniu2.setVisibility(View.VISIBLE);
				xiala.setVisibility(View.GONE);
				shouqi.setVisibility(View.VISIBLE);
				// Only for the last position, the ListView's setSelection is called with the
				// list's bottom edge value.
				if (position == list.size() - 1) {
					listview.setSelection(listview.getBottom());
				}
			}
		});
		// Collapsing reverses every visibility change made by the expand listener and leaves the
		// ListView alone.
		tv_tzxx_anniu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_jk.setVisibility(View.GONE);
				tv_tzxx_anniu2.setVisibility(View.GONE);
				tv_tzxx_anniu.setVisibility(View.VISIBLE);
				shouqi.setVisibility(View.GONE);
				xiala.setVisibility(View.VISIBLE);
			}
		});

		// 设置名字和评估结论
		if (list.get(position).getName() != null) {
			tv_docter_name.setText(list.get(position).getName());
		} else {
			tv_docter_name.setText("--");
		}
		if (list.get(position).getAdvice() != null) {
			tv_docter_yz.setText(list.get(position).getAdvice());
		} else {
			tv_docter_yz.setText("--");
		}

		// TextUtils.isEmpty treats null and "" alike, so both show "--". Only a status exactly
		// equal to 正常 gets the yibaoming_style background; any other text keeps the layout's
		// background.
		if (!TextUtils.isEmpty(list.get(position).getStatus())) {
			pgjg.setText(list.get(position).getStatus());
			if (list.get(position).getStatus().equals("正常")) {
				pgjg.setBackgroundResource(R.drawable.yibaoming_style);
			}
		} else {
			pgjg.setText("--");
		}
		// Unlike the vital-sign blocks below, this conversion has no try around it.
		tv_report_time.setText(DateUtil.getTimeHealth(Long.valueOf(list.get(position).getDate())));

		// 设置脉搏
		if (list.get(position).getHeartRate() != null) {
			tv_member_xl.setText(list.get(position).getHeartRate());
			try {
				if (Double.parseDouble(list.get(position).getHeartRate()) > 55
						&& Double.parseDouble(list.get(position).getHeartRate()) < 100) {
					tv_zhengchangqingkuan1.setText("正常");
					tv_zhengchangqingkuan1.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			tv_member_xl.setText("--");
			tv_zhengchangqingkuan1.setText("--");
		}
		// 血氧
		if (list.get(position).getOxygen() != null) {
			tv_member_xy.setText(list.get(position).getOxygen());
			try {
				if (Double.parseDouble(list.get(position).getOxygen()) > 95
						&& Double.parseDouble(list.get(position).getOxygen()) < 100) {
					tv_zhengchangqingkuan2.setText("正常");
					tv_zhengchangqingkuan2.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			tv_member_xy.setText("--");
			tv_zhengchangqingkuan2.setText("--");
		}
		// 体温
		if (list.get(position).getTemperature() != null) {
			tv_member_tw.setText(list.get(position).getTemperature());
			try {
				if (Double.parseDouble(list.get(position).getTemperature()) >= 36
						&& Double.parseDouble(list.get(position).getTemperature()) <= 37) {
					tv_zhengchangqingkuan5.setText("正常");
					tv_zhengchangqingkuan5.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			tv_zhengchangqingkuan5.setText("--");
			tv_member_tw.setText("--");
		}
		// 收缩压
		if (list.get(position).getSystolicPressure() != null) {
			tv_member_ssy.setText(list.get(position).getSystolicPressure());
			try {
				if (Double.parseDouble(list.get(position).getSystolicPressure()) >= 90
						&& Double.parseDouble(list.get(position).getSystolicPressure()) <= 130) {
					tv_zhengchangqingkuan3.setText("正常");
					tv_zhengchangqingkuan3.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			tv_zhengchangqingkuan3.setText("--");
			tv_member_ssy.setText("--");
		}
		// 舒张压
		if (list.get(position).getDiastolicPressure() != null) {
			tv_member_sousy.setText(list.get(position).getDiastolicPressure());
			try {
				if (Double.parseDouble(list.get(position).getDiastolicPressure()) >= 60
						&& Double.parseDouble(list.get(position).getDiastolicPressure()) <= 90) {
					tv_zhengchangqingkuan4.setText("正常");
					tv_zhengchangqingkuan4.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			tv_zhengchangqingkuan4.setText("--");
			tv_member_sousy.setText("--");
		}
		// 呼吸率
		if (list.get(position).getBreathingRate() != null) {
			try {
				if (Double.parseDouble(list.get(position).getBreathingRate()) >= 12
						&& Double.parseDouble(list.get(position).getBreathingRate()) <= 20) {
					tv_zhengchangqingkuan6.setText("正常");
					tv_zhengchangqingkuan6.setTextColor(context.getResources().getColor(R.color.getcodecolor));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			tv_member_hxl.setText(list.get(position).getBreathingRate());
		} else {
			tv_zhengchangqingkuan6.setText("--");
			tv_member_hxl.setText("--");
		}
		return convertView;
	}
}
