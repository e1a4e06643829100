/*
 * Shows the details of one order using data from the launching Intent. The Intent action sets the
 * colour and text of the payment-status label. A serialized OrderBean extra under "orderbean"
 * fills the price, discount, remark, order code, submit time, delivery address and booker name.
 * init only supplies the layout id, and initView looks up every TextView before filling it, so the
 * views exist before any text is set.
 */
package com.library.secretary.activity.mine;

import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.entity.OrderBean;
import com.library.secretary.utils.DateUtil;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * Fields bound in initView; the trailing comment names them in their layout order, not their
     * declaration order.
     */
    TextView orderdetaisltotalprice, orderdetaisyouhuijuan, orderdetaislpaystatus, orderdetailsname, orderdetailsordernum, orderdetailssubmittime, orderdetailscode,
            orderdetailsversion, orderdetailstype, orderdetailspayway, orderdetailsorderto,orderdetailsaddress;//服务商名称，订单编号，提交时间，预付码，服务类型，服务版本，购买方式，预订人,地址
    OrderBean bean;
    /**
     * Payment state taken from the Intent action; it is only read in initView.
     */
    String action;//支付状态
    @Override
    protected void init() {
        layoutId=R.layout.activity_order_details;
    }

    @Override
    public void operation() {

    }

    @Override
    protected void initView() {
        setTitle(R.string.orderdetails);
        orderdetaisltotalprice = (TextView) findViewById(R.id.orderdetaisltotalprice);
        orderdetaisyouhuijuan = (TextView) findViewById(R.id.orderdetaisyouhuijuan);
        orderdetaislpaystatus = (TextView) findViewById(R.id.orderdetaislpaystatus);
        orderdetailsname = (TextView) findViewById(R.id.orderdetailsname);
        orderdetailsordernum = (TextView) findViewById(R.id.orderdetailsordernum);
        orderdetailssubmittime = (TextView) findViewById(R.id.orderdetailssubmittime);
        orderdetailscode = (TextView) findViewById(R.id.orderdetailscode);
        orderdetailstype = (TextView) findViewById(R.id.orderdetailstype);
        orderdetailsversion = (TextView) findViewById(R.id.orderdetailsversion);
        orderdetailspayway = (TextView) findViewById(R.id.orderdetailspayway);
        orderdetailsorderto = (TextView) findViewById(R.id.orderdetailsorderto);
        orderdetailsaddress= (TextView) findViewById(R.id.orderdetailsaddress);
        // Both values come from the Intent that started this screen; a missing extra gives a null
        // bean, and all order fields then keep their layout defaults.
        action=getIntent().getAction();
        bean= (OrderBean) getIntent().getSerializableExtra("orderbean");
        // A null action means unpaid; any action other than "payno" or "payover" leaves the status
        // label as the layout defines it.
        if(action!=null){
            // "payno" shows the payment-timed-out text, and "payover" shows the paid text in its
            // own colour.
            if(action.equals("payno")){
                orderdetaislpaystatus.setTextColor(getResources().getColor(R.color.mainitemcontent));
                orderdetaislpaystatus.setText(R.string.paytimeover);
            }else if(action.equals("payover")){
                orderdetaislpaystatus.setTextColor(getResources().getColor(R.color.lvcolor));
                orderdetaislpaystatus.setText(R.string.paied);
            }
        }else{
            orderdetaislpaystatus.setTextColor(getResources().getColor(R.color.hintcolor));
            orderdetaislpaystatus.setText(R.string.nopaid);
        }
        if(bean!=null){
            // Without a pre-order, no price, code, time or address is filled; only the booker name
            // may still be set.
            if(bean.getPreOrder()!=null) {
                orderdetaisltotalprice.setText("￥"+bean.getPreOrder().getPrice());
                // The discount line is always shown as zero.
                orderdetaisyouhuijuan.setText("￥0");
                orderdetailsname.setText(bean.getPreOrder().getRemark());
                // The payment-method line repeats the pre-order remark that is used for the name
                // line.
                orderdetailspayway.setText(bean.getPreOrder().getRemark());
                // Appending "" turns the code into a String, so setText takes the text overload
                // rather than reading the value as a resource id.
                orderdetailsordernum.setText(bean.getPreOrder().getCode()+"");
                orderdetailssubmittime.setText(DateUtil.getMMDate(bean.getPreOrder().getCreateDate()));
                if(bean.getPreOrder().getOrders()!=null) {
                    // Only the first order in the list supplies the address; an empty or null list
                    // shows the no-address prompt.
                    if (bean.getPreOrder().getOrders().size()>0){
                        OrderBean.OrdersEntity bean1=bean.getPreOrder().getOrders().get(0);
                        if(bean1!=null) {
                            OrderBean.OrdersEntity.ContactAddressEntity contactAddressEntity = bean1.getContactAddress();
                            if(contactAddressEntity!=null){
                                // Region full name and detail address are joined with no
                                // separator; if the contact address or either part is null, the
                                // address view keeps its layout default rather than showing the
                                // prompt.
                                if(contactAddressEntity.getAddress()!=null&&contactAddressEntity.getDetailAddress()!=null){
                                    orderdetailsaddress.setText(contactAddressEntity.getAddress().getFullName()+contactAddressEntity.getDetailAddress());
                                }
                            }
                        }else{
                            orderdetailsaddress.setText(R.string.prompt_noaddress);
                        }

                    }else{
                        orderdetailsaddress.setText(R.string.prompt_noaddress);
                    }
                }else{
                    orderdetailsaddress.setText(R.string.prompt_noaddress);
                }
            }
            // The booker name is set only when personal info is present.
            if(bean.getMember().getPersonalInfo()!=null) {
                orderdetailsorderto.setText(bean.getMember().getPersonalInfo().getName());
            }
        }
    }

    @Override
    protected void addListener() {

    }
}
