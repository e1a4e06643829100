/*
 * Generic list adapter for a single-line menu row whose binding depends on the type given at
 * construction. Type 6 shows items as strings, with a version status on row 4; type 7 casts items
 * to QuestionBean and numbers them. Rows are recycled through a ViewHolder kept in the view tag,
 * and any type other than 6 or 7 leaves a recycled row as it was. setVersion changes the version
 * state and redraws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.QuestionBean;

import java.util.List;

public class MyItemAdapter<T> extends BaseAdapter {
    LayoutInflater inflater;
    List<T> list;
    Context context;
    boolean isVersion;
    String version;
    int type;


    public MyItemAdapter(Context context, List<T> list, int type) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Stores the flag and text that row 4 reads under type 6, then refreshes the list.
     */
    public void setVersion(boolean isVersion, String version) {
        this.isVersion = isVersion;
        this.version = version;
        notifyDataSetChanged();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_mylayout_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.myitem_name);
            holder.tvImage = (TextView) convertView.findViewById(R.id.myimage);
            holder.rela = (RelativeLayout) convertView.findViewById(R.id.myitem_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items are read straight from the list, so they must match the type. Type 6 shows each
        // item's String.valueOf text. Under type 7 a non-QuestionBean item throws
        // ClassCastException.
        switch (type) {
            case 6:
                String name = String.valueOf(list.get(position));
                holder.tvName.setText(name);
                // Row 4 drops the arrow background. It shows the up-to-date message in nine_color
                // when isVersion is false, or the version text in login_back when it is true.
                if (position == 4) {
                    holder.tvImage.setBackgroundResource(0);
                    if (isVersion == false) {
                        holder.tvImage.setText("当前是最新版本");
                        holder.tvImage.setTextColor(context.getResources().getColor(R.color.nine_color));
                    } else {
                        holder.tvImage.setText(version);
                        holder.tvImage.setTextColor(context.getResources().getColor(R.color.login_back));
                    }
                } else {
                    holder.tvImage.setText("");
                    holder.tvImage.setBackgroundResource(R.mipmap.toback);
                }
                break;
            case 7:
                QuestionBean questionBean = (QuestionBean) list.get(position);
                holder.tvImage.setBackgroundResource(R.mipmap.toback);
                // The number prefix is 1-based and coloured up to and including the first dot. For
                // position 9 the text starts "10.", so indexOf gives 2 and the span covers indexes
                // 0 to 2.
                String question = (position + 1) + "." + questionBean.getQuestion();
                int index = question.indexOf(".");
                SpannableStringBuilder builder = new SpannableStringBuilder(question);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.login_back));
                builder.setSpan(colorSpan, 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(builder);
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvImage;
        RelativeLayout rela;
    }
}
