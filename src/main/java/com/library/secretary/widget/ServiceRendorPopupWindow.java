/*
 * Full-screen popup holding a WheelView picker. setData loads the strings, and the two text
 * buttons report either a cancel or the selected wheel index to the Rendorclick listener. The
 * popup never dismisses itself, so the listener decides when it closes. As an IResponseParser, it
 * routes error codes to T.show.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.WheelView;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.toast.T;

import java.util.ArrayList;
import java.util.List;

public class ServiceRendorPopupWindow extends PopupWindow implements IResponseParser {


    private List<String> listData=new ArrayList<String>();
    Context context;
    View view;

    WheelView wheelview;
    Rendorclick rendorclikc;
    /**
     * Shared by both buttons and dispatched on view id, so a Rendorclick must be registered before
     * either button is tapped.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvcancel) {
                rendorclikc.clickcancel();
            } else if (id == R.id.tvsure) {
                rendorclikc.clicksure(wheelview.getSeletedIndex());
            }
        }
    };

    public ServiceRendorPopupWindow(Context context, List<String> list) {

        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.layout_servicevendor,null);
        TextView poptitle=(TextView)view.findViewById(R.id.poptitle);
        poptitle.setText(R.string.choicefuwushang);
        TextView tvcancel=(TextView)view.findViewById(R.id.tvcancel);
        final TextView tvsure=(TextView)view.findViewById(R.id.tvsure);
        wheelview=(WheelView)view.findViewById(R.id.wheelview);
        tvcancel.setOnClickListener(onClickListener);
        tvsure.setOnClickListener(onClickListener);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable, so the popup receives key and touch input while it is shown.
        setFocusable(true);
    }



    /**
     * Replaces rather than appends. Earlier items are cleared from both the backing list and the
     * wheel, then the wheel is refilled with offset 1 and the first item selected. For example,
     * loading three names after two leaves three entries, with index 0 selected.
     */
    public void setData(List<String> list){
        if(listData.size()>0){
            listData.clear();
            wheelview.clear();
        }
        listData.addAll(list);

        wheelview.setOffset(1);
        wheelview.setItems(listData);
        wheelview.setSeletion(0);
    }

    public void setRendorClick(Rendorclick rendorclick){
        this.rendorclikc=rendorclick;
    }

    public interface Rendorclick{
        void clickcancel();
        void clicksure(int position);

    }

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(int code, String result) {
        T.show(code, context);
    }
}
