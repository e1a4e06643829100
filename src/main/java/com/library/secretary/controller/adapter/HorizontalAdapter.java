/*
 * Lists service quantities as rows that each hold a name, a number and a circular progress bar.
 * The kind of item is set once by flag: 0 means package service relations, and 1 means order
 * contents. getView casts each item to the matching type, works out a fraction from 0 to 1, and
 * passes it to animate, which drives the bar's "progress" property over 200 ms and sets the
 * marker. addData replaces the whole list and triggers a redraw. With any other flag, the row is
 * returned as it was inflated or reused.
 */
package com.library.secretary.controller.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.HoloCircularProgressBar;
import com.library.secretary.entity.PurchaseDetailsBean;
import com.library.secretary.entity.ServiceDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter<T> extends BaseAdapter {
    List<T> list;
    Context context;
    LayoutInflater inflater;
    /**
     * The flag is fixed for the adapter's lifetime, and items whose type does not match it fail
     * with ClassCastException in getView.
     */
    int flag;
    public HorizontalAdapter(Context context, int flag) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.flag = flag;
        list = new ArrayList<>();
    }

    /**
     * Clears first, so each call replaces the previous data instead of adding to it.
     */
    public void addData(List<T> datas) {
        list.clear();
        list.addAll(datas);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_servicenum, null);
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.numtext = (TextView) convertView.findViewById(R.id.numtext);
            holder.holoCircularProgressBar = (HoloCircularProgressBar) convertView.findViewById(R.id.holoCircularProgressBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //注意，这里适配器用的是同一个，但是里面的数据用的是不同的两个实体类；
        switch (flag) {
            //套餐详情里的餐内服务消耗列表
            case 0:
                PurchaseDetailsBean.ServicePackageEntity.ServPackServTypeRelationsEntity servPackServTypeRelationsEntity = (PurchaseDetailsBean.ServicePackageEntity.ServPackServTypeRelationsEntity) list.get(position);
                holder.tvname.setText(servPackServTypeRelationsEntity.getServiceType().getName());
                holder.numtext.setText("" + servPackServTypeRelationsEntity.getQuantitys());
                // Package rows show their quantity as the number, and the bar shows only empty (0)
                // or full (1), whatever the size of a nonzero quantity.
                if (servPackServTypeRelationsEntity.getQuantitys() == 0) {
                    animate(holder.holoCircularProgressBar, null, 0, 200);
                }else {
                    animate(holder.holoCircularProgressBar, null, 1, 200);
                }
                break;
            //订单详情里的剩馀数量列表
            case 1:
                ServiceDetailsBean.PreOrderEntity.OrderContentsEntity orderContentsEntity = (ServiceDetailsBean.PreOrderEntity.OrderContentsEntity) list.get(position);
                holder.tvname.setText(orderContentsEntity.getServiceType().getName());
                int allnum = orderContentsEntity.getDays();
                // Remaining count is days minus sent minus queued. For example, days 8, sent 2 and
                // queued 3 leave 3, and 3*100/8 truncates to 37, so the bar goes to 0.37.
                int sendnum = allnum-orderContentsEntity.getSendNum()-orderContentsEntity.getToBeSent();
                if (sendnum==0){
                    holder.numtext.setText(0+"");
                    animate(holder.holoCircularProgressBar, null, 0, 200);
                }else {
                    // Integer percentage: 5*100/10 = 50, and 50 / 100.0f = 0.5. A full 100 gives
                    // 1.0.
                    int percent = sendnum*100/allnum;
                    holder.numtext.setText(""+sendnum);
                    animate(holder.holoCircularProgressBar, null, percent/100.0f, 200);
                    // This runs after animate, which set the marker to the target, so order rows
                    // end with the marker at 0 while package rows keep it at their progress.
                    holder.holoCircularProgressBar.setMarkerProgress(0.0f);
                }
                break;
        }

        return convertView;
    }

    /** 圆圈进度动画 **/
    private void animate(final HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener, final float progress, int formDuration) {
        final float mProgress = progress;
        final int duration = formDuration;

        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        animator.setDuration(duration);

        // The end listener writes the target progress directly, so the bar finishes exactly at
        // that value.
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });

        // An optional caller listener is added after the internal one and gets the same lifecycle
        // events.
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.reverse();//对一段动画进行反转
        // Each frame pushes the animated value into the bar, because the visible progress is
        // redrawn from setProgress.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        // The marker is placed at the target before the animation starts, so it shows the final
        // value right away while the bar moves.
        progressBar.setMarkerProgress(mProgress);
        animator.start();
    }
    class ViewHolder {
        TextView tvname, numtext;
        HoloCircularProgressBar holoCircularProgressBar;
    }
}
