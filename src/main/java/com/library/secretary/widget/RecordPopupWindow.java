/*
 * Shows a full-screen popup form for entering five measurements by hand and passes them to a
 * RecordClick callback. On confirm, judge validates the inputs. The form then builds a map of
 * indexed listsParams fields for the current member from MyApplication.mbean, with one group per
 * input, each carrying source Manual and a fixed examDataItem code. It passes the map to clicksure
 * and clears the inputs. Cancel only calls clickcancel; this class never closes its own window.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.library.secretary.R;
import com.library.secretary.application.MyApplication;

import java.util.HashMap;

public class RecordPopupWindow extends PopupWindow {

	Context context;
	/**
	 * Set by the constructor, and can be replaced later through setRendorClick.
	 */
	RecordClick recordClick;

	EditText editcanshensuo;
	EditText editshuzhang;
	EditText editcanqian;
	EditText editcanhou;
	EditText editweight;

	public RecordPopupWindow(Context context, RecordClick recordClick) {
		this.recordClick = recordClick;
		this.context = context;
		View recordView = LayoutInflater.from(context).inflate(R.layout.layout_recordpop, null);

		TextView poptitle = (TextView) recordView.findViewById(R.id.poptitle);
		poptitle.setText(R.string.inputsubmit);

		TextView tvcancel = (TextView) recordView.findViewById(R.id.tvcancel); // 取消
		TextView tvsure = (TextView) recordView.findViewById(R.id.tvsure); // 确定

		tvcancel.setOnClickListener(onClickListener);
		tvsure.setOnClickListener(onClickListener);

		editcanshensuo = (EditText) recordView.findViewById(R.id.editcanshensuo);
		editshuzhang = (EditText) recordView.findViewById(R.id.editshuzhang);
		editcanqian = (EditText) recordView.findViewById(R.id.editcanqian);
		editcanhou = (EditText) recordView.findViewById(R.id.editcanhou);
		editweight = (EditText) recordView.findViewById(R.id.editweight);

		// The form always starts with empty fields.
		editcanshensuo.setText("");
		editshuzhang.setText("");
		editcanqian.setText("");
		editcanhou.setText("");
		editweight.setText("");

		this.setContentView(recordView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高
		this.setFocusable(true);// 设置弹出窗体可点击
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.tvcancel) {
				recordClick.clickcancel();
			} else if (id == R.id.tvsure) {
				if (!judge())
					return;
				
				// Each index maps to one field: 0 is editcanshensuo, 1 editshuzhang, 2
				// editcanqian, 3 editcanhou and 4 editweight. All five groups are always sent, so
				// a field left empty goes out as an empty value string. The HashMap does not keep
				// insertion order, so only the index inside each key ties a group together.
				HashMap<String, String> map = new HashMap<>();
				// Concatenating the member key with an empty string turns it into a string for the
				// request map.
				map.put("listsParams[0].member", MyApplication.mbean.getPkMember()+"");
				
				map.put("listsParams[0].value", editcanshensuo.getText().toString().trim());
				map.put("listsParams[0].source", "Manual");
				
			
				map.put("listsParams[0].examDataItem", "2");
				
				// 血压
				map.put("listsParams[1].member", MyApplication.mbean.getPkMember()+"");
				map.put("listsParams[1].value", editshuzhang.getText().toString().trim());
				map.put("listsParams[1].source", "Manual");
				
				map.put("listsParams[1].examDataItem", "4");
				
				
				map.put("listsParams[4].member", MyApplication.mbean.getPkMember()+"");
				map.put("listsParams[4].value", editweight.getText().toString().trim());
				map.put("listsParams[4].source", "Manual");
				
				map.put("listsParams[4].examDataItem", "8");
				
				map.put("listsParams[2].member", MyApplication.mbean.getPkMember()+"");
				map.put("listsParams[2].value", editcanqian.getText().toString().trim());
				map.put("listsParams[2].source", "Manual");
					
				map.put("listsParams[2].examDataItem", "19");
				
				map.put("listsParams[3].member", MyApplication.mbean.getPkMember()+"");
				map.put("listsParams[3].value", editcanhou.getText().toString().trim());
				map.put("listsParams[3].source", "Manual");
					
				map.put("listsParams[3].examDataItem", "20");
				
				recordClick.clicksure(map);
				
				// The fields are cleared only after a submission passes validation, so the next
				// entry starts blank. After a failed check the user's input stays in place.
				editcanshensuo.setText("");
				editshuzhang.setText("");
				editcanqian.setText("");
				editcanhou.setText("");
				editweight.setText("");
			}
		}
	};

	public void setRendorClick(RecordClick recordClick) {
		this.recordClick = recordClick;
	}

	public interface RecordClick {
		void clickcancel();

		void clicksure(HashMap<String, String> map);
	}

	/**
	 * Rules are checked in a fixed order: at least one field filled, the first pair given
	 * together, then the ranges. Once one rule fails, ret turns false and gates every later check.
	 * Only one toast is shown and focus moves to the first field at fault.
	 */
	private boolean judge() {

		boolean ret = true;

		// If all five fields are empty, the prompt_noempty message is shown and nothing else is
		// checked.
		if ((TextUtils.isEmpty(editcanshensuo.getText().toString().trim()) && TextUtils.isEmpty(editshuzhang.getText().toString().trim()) && TextUtils.isEmpty(editcanqian.getText().toString().trim()) && TextUtils.isEmpty(editcanhou.getText().toString().trim()) && TextUtils.isEmpty(editweight.getText().toString().trim()))) {
			Toast.makeText(context, context.getString(R.string.prompt_noempty), Toast.LENGTH_SHORT).show();
			ret = false;
		} 

		// editcanshensuo and editshuzhang must be filled together. If only one is given, the same
		// message is shown and focus moves to the missing field.
		if (!TextUtils.isEmpty(editcanshensuo.getText().toString().trim()) && TextUtils.isEmpty(editshuzhang.getText().toString().trim()) && ret) {
			Toast.makeText(context, context.getString(R.string.prompt_shushen), Toast.LENGTH_SHORT).show();
			editshuzhang.requestFocus();
			ret = false;
		}
		if (TextUtils.isEmpty(editcanshensuo.getText().toString().trim()) && !TextUtils.isEmpty(editshuzhang.getText().toString().trim()) && ret) {
			Toast.makeText(context, context.getString(R.string.prompt_shushen), Toast.LENGTH_SHORT).show();
			editcanshensuo.requestFocus();
			ret = false;
		}
		// Both values are parsed as whole numbers and must fall within 60–260 and 30–100,
		// inclusive. For example, 120 and 80 pass, while 270 fails on the first check and the
		// second is never checked.
		if (!TextUtils.isEmpty(editcanshensuo.getText().toString().trim()) && !TextUtils.isEmpty(editshuzhang.getText().toString().trim())) {
			if (ret) {
				int cs = Integer.parseInt(editcanshensuo.getText().toString().trim());
				if (cs < 60 || cs > 260) {
					Toast.makeText(context, context.getString(R.string.prompt_shousuo), Toast.LENGTH_SHORT).show();
					editcanshensuo.requestFocus();
					ret = false;
				}
			}
			if (ret) {
				int cs = Integer.parseInt(editshuzhang.getText().toString().trim());
				if (cs < 30 || cs > 100) {
					Toast.makeText(context, context.getString(R.string.prompt_shenzhang), Toast.LENGTH_SHORT).show();
					editshuzhang.requestFocus();
					ret = false;
				}
			}
			
		}
		// Decimal values are allowed here, within 1–30 inclusive. For example, 5.6 passes and 0.5
		// fails.
		if(!TextUtils.isEmpty(editcanqian.getText().toString().trim()) && ret){
			float a = Float.parseFloat(editcanqian.getText().toString().trim());
			if(a<1||a>30){
				Toast.makeText(context, context.getString(R.string.prompt_canqian), Toast.LENGTH_SHORT).show();
				editcanqian.requestFocus();
				ret = false;
			}
		}
		// Decimal values are allowed, within 2–60 inclusive. For example, 8.2 passes and 1.5
		// fails.
		if(!TextUtils.isEmpty(editcanhou.getText().toString().trim()) && ret){
			float a = Float.parseFloat(editcanhou.getText().toString().trim());
			if(a<2||a>60){
				Toast.makeText(context, context.getString(R.string.prompt_canhou), Toast.LENGTH_SHORT).show();
				editcanhou.requestFocus();
				ret = false;
			}
		}
		// A whole number within 30–100 inclusive. For example, 65 passes and 120 fails.
		if(!TextUtils.isEmpty(editweight.getText().toString().trim()) && ret){
			int cs = Integer.parseInt(editweight.getText().toString().trim());
			if(cs<30||cs>100){
				Toast.makeText(context, context.getString(R.string.prompt_weight), Toast.LENGTH_SHORT).show();
				editweight.requestFocus();
				ret = false;
			}
		}

		return ret;
	}
}
