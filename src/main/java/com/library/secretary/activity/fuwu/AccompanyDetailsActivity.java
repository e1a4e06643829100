/*
 * Shows the details and order form for an accompany service and moves on to the payment screen.
 * BaseActivity drives the setup: init supplies the layout id, initView looks up the views, and
 * addListener sends clicks on the time field and the pay button to onClick.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.base.BaseActivity;

public class AccompanyDetailsActivity extends BaseActivity {
    @Override
    protected void init() {
        // The ids looked up in initView belong to this layout.
        layoutId = R.layout.activity_accompany_details;
    }

    @Override
    protected void initView() {
        setTitle(R.string.accompanydetails);
        adetailsimage = (ImageView) findViewById(R.id.adetailsimage);
        adetailsprice = (TextView) findViewById(R.id.adetailsprice);
        adetailssellnum = (TextView) findViewById(R.id.adetailssellnum);
        adetailstime = (TextView) findViewById(R.id.adetailstime);
        adetailsperson = (TextView) findViewById(R.id.adetailsperson);
        adetailsphone = (TextView) findViewById(R.id.adetailsphone);
        adetailsaddress = (TextView) findViewById(R.id.adetailsaddress);
        adetailsId = (TextView) findViewById(R.id.adetailsId);
        topayprice = (TextView) findViewById(R.id.topayprice);
        adetailsyiyuan = (EditText) findViewById(R.id.adetailsyiyuan);
        adetailskeshi = (EditText) findViewById(R.id.adetailskeshi);
        topaybutton = (Button) findViewById(R.id.topaybutton);
    }

    TextView adetailsprice, adetailssellnum, adetailstime,
            adetailsperson, adetailsphone, adetailsaddress,
            adetailsId, topayprice;
    EditText adetailsyiyuan, adetailskeshi;
    ImageView adetailsimage;
    Button topaybutton;

    @Override
    protected void addListener() {
        // Both views are assigned in initView, so this depends on initView having run first.
        adetailstime.setOnClickListener(this);
        topaybutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then this screen's own ids are checked.
        super.onClick(v);
        int viewId = v.getId();
        // The time field is registered for clicks but currently does nothing.
        if (viewId == R.id.adetailstime) {
        } else if (viewId == R.id.topaybutton) {
            // The payment screen opens with no extras, so nothing entered here is passed along.
            startActivity(new Intent(this, OrdertopayActivity.class));
        }
    }
    @Override
    public void operation() {

    }
}
