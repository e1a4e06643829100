/*
 * Full-screen popup with the same six-entry share grid as ShareDialog, built once in the
 * constructor. Both the close button and grid taps go to the onShareClick listener, which owns
 * dismissal. The popup never calls dismiss on itself, so the close button has an effect only if a
 * listener is set.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.library.secretary.R;
import com.library.secretary.controller.adapter.ShareAdapter;
import com.library.secretary.entity.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {

    private Context context;
    private View view;
    ImageButton btnClose;
    GridView gridView;
    ShareAdapter adapter;

    /**
     * May stay null; both click handlers check it before calling.
     */
    private onShareClick shareClick;


    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageclose) {
                    if(shareClick!=null){

                        // Closing is delegated to the listener, so without one the close button
                        // does nothing.
                        shareClick.close();
                    }
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if(shareClick!=null){

                // Reports the tapped grid index; index 0 is the first bean added in the
                // constructor.
                shareClick.click(position);

            }
        }
    };


    public SharePopupWindow(final Context context) {

        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        btnClose=(ImageButton)view.findViewById(R.id.imageclose);
        btnClose.setOnClickListener(onClickListener);
        gridView=(GridView)view.findViewById(R.id.sharegrid);
        // Built in the constructor, unlike ShareDialog, so the grid is ready before the popup is
        // first shown.
        List<ShareBean> list=new ArrayList<>();
        ShareBean bean=new ShareBean();
        bean.setName(context.getString(R.string.wxfriend));
        bean.setId(R.mipmap.wxhyxxhdpi);
        list.add(bean);

        ShareBean bean1=new ShareBean();
        bean1.setName(context.getString(R.string.wxpyq));
        bean1.setId(R.mipmap.pyqxxhdpi);
        list.add(bean1);

        ShareBean bean2=new ShareBean();
        bean2.setName(context.getString(R.string.wb));
        bean2.setId(R.mipmap.wbxxhdpi);
        list.add(bean2);

        ShareBean bean3=new ShareBean();
        bean3.setName(context.getString(R.string.qqzone));
        bean3.setId(R.mipmap.qqkjxxhdpi);
        list.add(bean3);

        ShareBean bean4=new ShareBean();
        bean4.setName(context.getString(R.string.wxsc));
        bean4.setId(R.mipmap.wxscxxhdpi);
        list.add(bean4);

        // The sixth entry, index 5; any change to this order must be matched by the listener's
        // position handling.
        ShareBean bean5=new ShareBean();
        bean5.setName(context.getString(R.string.copylink));
        bean5.setId(R.mipmap.fzljxxhdpi);
        list.add(bean5);
        adapter=new ShareAdapter(context,list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable together lets a touch outside the content, or the
        // back key, dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a background. On older Android versions, a
        // PopupWindow needs one for outside touches and back presses to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

    }


    public void setShareClick(onShareClick click){
        this.shareClick=click;
    }

    public interface onShareClick{
        void click(int position);
        void close();
    }
}
