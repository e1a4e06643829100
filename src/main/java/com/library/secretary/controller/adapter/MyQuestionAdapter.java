/*
 * Supplies a list view with numbered question rows. Each row's text is the 1-based position, a dot
 * and the question, with the number and dot colored from a resource. A second text view always
 * gets the same background image. Row views are reused through a holder kept in the view's tag.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.QuestionBean;

import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<QuestionBean> list;

	public MyQuestionAdapter(Context context, List<QuestionBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is given, so the findViewById lookups
		// run once per row view and are then read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_myquestion_item,
					null);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.questionitem_name);
			holder.tvImage = (TextView) convertView
					.findViewById(R.id.questionimage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuestionBean questionBean = list.get(position);
		holder.tvImage.setBackgroundResource(R.mipmap.toback);
		// The number is built from position + 1, so the first item shows as 1 and not 0.
		String str = (position+1)+"."+ questionBean.getQuestion();
		// The first dot is always the one just appended after the number, because the number has
		// no dot. For example, position 4 gives "5.How…", so index is 1 and the span covers
		// characters 0 to 2, which is "5.".
		int index = str.indexOf(".");
		// color the leading number and its dot
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(context
				.getResources().getColor(R.color.login_back));
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
		// of the span.
		builder.setSpan(redSpan, 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvName.setText(builder);
		return convertView;
	}

	class ViewHolder {
		TextView tvImage;
		TextView tvName;
	}

}
