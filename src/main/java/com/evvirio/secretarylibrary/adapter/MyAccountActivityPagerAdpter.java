/*
 * Supplies ViewPager pages, one per MemberByPersonal in the list passed to the constructor. Each
 * page is inflated from activity_my_account_viewpager_item and shows the member's name and an
 * avatar chosen from the nick name. instantiateItem creates a page, adds it to the container and
 * returns the page view itself as its key. That is why isViewFromObject can match views by
 * identity and destroyItem can remove the key object directly. The adapter keeps the list
 * reference it was given, so getCount reflects the list's size at the time it is asked.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.example.xsl.corelibrary.widgets.CircleImageView;

import java.util.List;

public class MyAccountActivityPagerAdpter extends PagerAdapter {

    private Context context;
    private List<MemberByPersonal> list;

    public MyAccountActivityPagerAdpter(Context context, List<MemberByPersonal> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read fresh on every call.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and attached by hand below, so the container is not used for
        // the inflated root's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_my_account_viewpager_item, null);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.relative_tv);
        MemberByPersonal bean = list.get(position);
        textView.setText(bean.getName());
        imageView.setImageResource(getImageIdByNickName(bean.getNickName()));
        // The page must be in the container before it is returned, or the pager has nothing to
        // show for this position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Maps the five known relation nick names to avatar images. Any other name, and an empty or
     * null one, gets the same image as 亲友.
     */
    private int getImageIdByNickName(String nickName) {
        int imageId;
        // The empty check comes first because switching on a null String throws a
        // NullPointerException.
        if (!TextUtils.isEmpty(nickName)) {
            switch (nickName) {
                case "爷爷":
                    imageId=R.mipmap.jiankang_yeye_deep;
                    break;
                case "奶奶":
                    imageId=R.mipmap.jiankang_nainai_deep;
                    break;
                case "父亲":
                    imageId=R.mipmap.jiankang_fuqin_deep;
                    break;
                case "母亲":
                    imageId=R.mipmap.jiankang_muqin_deep;
                    break;
                case "亲友":
                    imageId=R.mipmap.jiankang_qinyou_deep;
                    break;
                default:
                    imageId=R.mipmap.jiankang_qinyou_deep;
                    break;
            }
        } else {
            imageId=R.mipmap.jiankang_qinyou_deep;
        }
        return imageId;
    }

}
