/*
 * Feeds an ExpandableListView with a cart grouped by menu day. Each group row shows a day header
 * from groupList, and each child row shows one dish from the matching childList entry with add,
 * reduce and delete buttons. Rows reuse inflated views through holders stored as view tags. Button
 * presses are not applied here; each one goes to the ShoppingCartChangeCall set through
 * setShoppingCartChangeCall, which gets the action call and then complete.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.StringSpanutils;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

public class ShoppingCartActivityAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Package-private and possibly null; while it is null, the child row buttons do nothing.
     */
    ShoppingCartChangeCall shoppingCartChangeCall;
    private List<DiningHallMenusOneWeek.DataBean>  groupList;
    /**
     * Read with the same index as groupList, so it needs an entry for every group position; the
     * children of group i are childList.get(i).getDishes().
     */
    private List<DiningHallMenusOneWeek.DataBean> childList;

    public ShoppingCartActivityAdapter(Context context, List<DiningHallMenusOneWeek.DataBean> groupList, List<DiningHallMenusOneWeek.DataBean>  childList){
        this.context=context;
        this.groupList=groupList;
        this.childList=childList;
    }

    //返回组的数量
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    //返回某组下面子节点的数量
    @Override
    public int getChildrenCount(int i) {
        return childList.get(i).getDishes().size();
    }

    //返回每组的数据信息
    @Override
    public Object getGroup(int i) {
        return groupList.get(i);
    }

    //返回每组下面每个子视图信息
    @Override
    public Object getChild(int i, int i1) {
        return childList.get(i).getDishes().get(i1);
    }

    //返回每个组的ID
    @Override
    public long getGroupId(int i) {
        // Ids are plain positions and shift whenever items are inserted or removed, which matches
        // hasStableIds returning false.
        return i;
    }

    //返回每个组下面子组件的ID
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }


    /**
     * 组和子项的ID是否稳定
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    //该方法是获取组视图对象，即一级条目对象
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder viewHolder;
        // A recycled view already carries its holder as a tag, so only a new view is inflated and
        // bound.
        if(convertView != null){
            viewHolder=(GroupViewHolder) convertView.getTag();
        }else{
            convertView=View.inflate(context, R.layout.activity_shopping_cart_list_group_item,null);
            viewHolder=new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        DiningHallMenusOneWeek.DataBean groupentity=(DiningHallMenusOneWeek.DataBean )getGroup(i);
        String weekName=groupentity.getWeek();
        long date=groupentity.getMenuDate();
        // The header text is the menu status value, two spaces, the week name, then the formatted
        // menu date in parentheses.
        String ss= groupentity.getMenuStatus().getValue()+"  "+weekName+"("+ToolsUtil.getTimeDate(date)+")";
        // Passes start index 4, end ss.length() and color_F7550D. With a two-character status
        // value plus the two spaces filling indices 0 to 3, this range covers exactly the week
        // name and the date.
        SpannableString spannableStr=StringSpanutils.addForeColorSpan(ss,4,ss.length(),viewGroup.getContext().getResources().getColor(R.color.color_F7550D));
        viewHolder.diningType.setText(spannableStr);
        return convertView;
    }

    //该方法是获取子视图对象，即二级条目对象
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        final ChildViewHolder viewHolder;
        if(convertView != null){
            viewHolder=(ChildViewHolder) convertView.getTag();
        }else{
            convertView=View.inflate(context, R.layout.activity_shopping_cart_list_child_item,null);
            viewHolder=new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
      final DiningHallMenusOneWeek.DataBean.DishesBean child= (DiningHallMenusOneWeek.DataBean.DishesBean)getChild(groupPosition,childPosition);
        viewHolder.diningHallMenuName.setText(child.getName());
        viewHolder.diningHallMenuPrice.setText("¥" + child.getPrice() + "/份");
        viewHolder.number.setText(String.valueOf(child.getNumber()));
        // The image address is getImgUrl(imageName, false) with the dish key appended, and it is
        // passed along with the string "signature".
        new GlideImageLoader().displayImage(context , ActivityRiZhaoMainPresenter.getImgUrl(child.getImageName(), false) + child.getPkDish(), viewHolder.diningHallMenuPhotos,"signature");

        // Listeners are set again on every bind because the row may be recycled, and the captured
        // child and positions must belong to the current row.
        viewHolder.add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(shoppingCartChangeCall != null) {
                    // The adapter changes no dish data itself; the number shown only changes once
                    // the callback owner updates the dish and the list is redrawn.
                    shoppingCartChangeCall.add(child, groupPosition,childPosition);
                    shoppingCartChangeCall.complete(child, groupPosition,childPosition);
                }
            }
        });

        viewHolder.reduce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(shoppingCartChangeCall != null) {
                    shoppingCartChangeCall.reduce(child, groupPosition,childPosition);
                    shoppingCartChangeCall.complete(child, groupPosition,childPosition);
                }

            }
        });
       viewHolder.shoppingCartDeletion.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(shoppingCartChangeCall != null) {
                   shoppingCartChangeCall.delete(child, groupPosition,childPosition);
                   shoppingCartChangeCall.complete(child, groupPosition,childPosition);
               }
           }
       });

        return convertView;
    }

    /**
     * 设置子列表是否可选中
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ShoppingCartActivityAdapter$ChildViewHolder_ViewBinding, so each field needs its view id in
     * the child layout.
     */
    static class ChildViewHolder {
        @BindView(R.id.dining_hall_menu_photos)
        ImageView diningHallMenuPhotos;
        @BindView(R.id.dining_hall_menu_name)
        TextView diningHallMenuName;
        @BindView(R.id.dining_hall_menu_price)
        TextView diningHallMenuPrice;
        @BindView(R.id.reduce)
        TextView reduce;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.dining_hall_menu_modify_layout)
        LinearLayout diningHallMenuModifyLayout;
        @BindView(R.id.shopping_cart_deletion)
        TextView shoppingCartDeletion;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {
        @BindView(R.id.dining_type)
        TextView diningType;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 加减删除接口回调
     */
   public interface ShoppingCartChangeCall{
        /**
         * i is the group position and j is the child position within that group, as passed from
         * getChildView.
         */
        void add(DiningHallMenusOneWeek.DataBean.DishesBean dataBean,int i,int j);
        void reduce(DiningHallMenusOneWeek.DataBean.DishesBean dataBean,int i,int j);
        void delete(DiningHallMenusOneWeek.DataBean.DishesBean dataBean,int i,int j);
       void complete(DiningHallMenusOneWeek.DataBean.DishesBean dataBean,int i,int j);
   }

    public void setShoppingCartChangeCall(ShoppingCartChangeCall shoppingCartChangeCall) {
        this.shoppingCartChangeCall = shoppingCartChangeCall;
    }
}
