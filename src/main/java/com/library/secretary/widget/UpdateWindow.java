/*
 * Full-screen, focusable popup that shows an update's version number and explanation and passes
 * the user's choice to an Updateclick callback. The constructor inflates the layout and attaches
 * one shared click listener to the cancel and confirm views. setData fills the text and stores the
 * UpdateBean, which the listener reads later. The callback must be registered through
 * setUpdateClick before either view is clicked, because the listener dereferences it directly.
 */
package com.library.secretary.widget;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.UpdateBean;

public class UpdateWindow extends PopupWindow
{
    /**
     * Receives both button results; setUpdateClick sets it and onClickListener reads it.
     */
    Updateclick updateclick;
    private View view;
    private Context context;
    /**
     * Last value passed to setData, possibly null; its link is what a confirm click sends.
     */
    UpdateBean bean;
    TextView tvversion;
    TextView tvdescrtion;

    public UpdateWindow(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_updatepop, null);
        TextView tv = (TextView) view.findViewById(R.id.poptitle);
        tv.setText(R.string.versionupdate);
        TextView textView1 = (TextView) view.findViewById(R.id.tvcancel);
        TextView textView2 = (TextView) view.findViewById(R.id.tvsure);
        tvversion = (TextView) view.findViewById(R.id.tvversion);
        tvdescrtion = (TextView) view.findViewById(R.id.tvdescrtion);
        textView1.setOnClickListener(onClickListener);
        textView2.setOnClickListener(onClickListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }


    /**
     * A null b leaves the version and explanation text as they were but still clears bean, so a
     * later confirm click sends nothing.
     */
    public void setData(UpdateBean b)
    {
        if (b != null)
        {
            tvversion.setText(b.getVersionNumber());
            tvdescrtion.setText(b.getUpdateExplain());
        }
        this.bean = b;
    }

    public interface Updateclick
    {
        public void clicksure(String url);

        public void clickcancel();
    }

    public void setUpdateClick(Updateclick in)
    {
        this.updateclick = in;
    }

    /**
     * Dispatches by view id. The confirm branch passes bean's link only when setData stored a
     * non-null bean; otherwise the click does nothing. Neither branch dismisses the popup, so
     * closing it is left to the callback.
     */
    View.OnClickListener onClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.tvcancel)
            {
                updateclick.clickcancel();
            }
            else if (id == R.id.tvsure)
            {
                if (bean != null)
                {
                    updateclick.clicksure(bean.getLink());
                }
            }

        }
    };
}
