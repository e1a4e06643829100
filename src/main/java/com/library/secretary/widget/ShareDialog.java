/*
 * Full-screen dialog with a transparent background that presents six share targets in a grid.
 * onCreate builds the ShareBean list in a fixed order, hands it to ShareAdapter, and forwards the
 * position of a grid tap to the onShareClick listener. The close button dismisses the dialog
 * directly. The list order is the contract with the listener: positions 0 to 5 map to the entries
 * in the order onCreate adds them.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.library.secretary.R;
import com.library.secretary.controller.adapter.ShareAdapter;
import com.library.secretary.entity.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {


     ImageButton btnClose;
     GridView gridView;
     ShareAdapter adapter;
     /**
      * Used for string lookups and for the adapter, and also passed to the Dialog superclass.
      */
     private Context context;
     /**
      * Optional; with no listener registered, a tap does nothing.
      */
     private onShareClick shareClick;
    public ShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
    }
    public ShareDialog(Context context, int themeResId){
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_share);
        WindowManager m = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        int width = m.getDefaultDisplay().getWidth();
        int heigth =m.getDefaultDisplay().getHeight();

        // The transparent background removes the default dialog frame, so the layout's own drawing
        // fills the full-screen window.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width=width;
        params.height=heigth;
        getWindow().setAttributes(params);
         btnClose=(ImageButton)findViewById(R.id.imageclose);
          btnClose.setOnClickListener(onClickListener);


        gridView=(GridView)findViewById(R.id.sharegrid);
        // Each ShareBean pairs a name string with a mipmap resource id stored through setId; that
        // id is an icon resource, not a position.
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
        // Entry index 5, the last one; adding or reordering entries shifts the positions the
        // listener receives.
        ShareBean bean5=new ShareBean();
        bean5.setName(context.getString(R.string.copylink));
        bean5.setId(R.mipmap.fzljxxhdpi);
        list.add(bean5);
        adapter=new ShareAdapter(context,list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

    }

    /**
     * The close button dismisses here without calling the listener's close method.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.imageclose){
                dismiss();
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           if(shareClick!=null){

               // position is the grid index and matches the order of the list built in onCreate.
               shareClick.click(position);

           }
        }
    };

    public void setShareClick(onShareClick click){
        this.shareClick=click;
    }

    public interface onShareClick{
        void click(int position);
        void close();
    }

}
