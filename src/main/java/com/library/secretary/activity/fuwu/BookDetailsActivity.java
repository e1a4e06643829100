/*
 * Fills a read-only screen with one booking passed as the "bean" extra, with the status line
 * chosen by the "type" extra. init() only sets the layout id, initView() binds and fills the
 * views, and the listener and operation hooks do nothing.
 */
package com.library.secretary.activity.fuwu;

import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.entity.YuyueRecorderBean;
import com.library.secretary.utils.DateUtil;

public class BookDetailsActivity extends BaseActivity {
    TextView bookgdh, bookfuwuname, booktime, bookfuwuuser, bookfuwuphone,
            bookfuwuaddress, bookfuwuid, bookfuwustatus, booktaocanname;
    YuyueRecorderBean yuyueRecorderBean;

    @Override
    protected void init() {
        layoutId = R.layout.activity_book_details;
    }

    @Override
    protected void initView() {
        setTitle(R.string.bookdetails);

        bookgdh = (TextView) findViewById(R.id.bookgdh);
        bookfuwuname = (TextView) findViewById(R.id.bookfuwuname);
        booktime = (TextView) findViewById(R.id.booktime);
        bookfuwuuser = (TextView) findViewById(R.id.bookfuwuuser);
        bookfuwuphone = (TextView) findViewById(R.id.bookfuwuphone);
        bookfuwuaddress = (TextView) findViewById(R.id.bookfuwuaddress);
        bookfuwuid = (TextView) findViewById(R.id.bookfuwuid);
        bookfuwustatus = (TextView) findViewById(R.id.bookfuwustatus);
        booktaocanname = (TextView) findViewById(R.id.booktaocanname);

        // Callers must pass "type": getStringExtra returns null when it is missing and the equals
        // call throws. Only "Completed" gives the finished text and grey colour; any other value
        // shows the in-progress style.
        if (getIntent().getStringExtra("type").equals("Completed")) {
            bookfuwustatus.setText(R.string.fuwuover);
            bookfuwustatus.setTextColor(getResources().getColor(
                    R.color.hintcolor));
        } else {
            bookfuwustatus.setText(R.string.fuwujoining);
            bookfuwustatus.setTextColor(getResources().getColor(
                    R.color.lvcolor));
        }
        yuyueRecorderBean = (YuyueRecorderBean) getIntent().getSerializableExtra("bean");
        // Without a bean, the views keep their layout text. With one, the chained getters expect
        // service type, package, member and personal info all to be present.
        if (yuyueRecorderBean != null) {
            // Concatenating with "" makes the order code text, so a numeric value is shown as-is
            // instead of being taken as a string resource id by setText(int).
            bookgdh.setText("" + yuyueRecorderBean.getOrderCode());
            bookfuwuname.setText(yuyueRecorderBean.getServiceType().getName());
            booktaocanname.setText(yuyueRecorderBean.getServicePackage().getName());
            bookfuwuuser.setText(yuyueRecorderBean.getMember().getPersonalInfo().getName());
            // The start time is formatted through DateUtil.getMMDate before display.
            booktime.setText(DateUtil.getMMDate(yuyueRecorderBean.getStartTime()));
            bookfuwuphone.setText(yuyueRecorderBean.getMember().getPersonalInfo().getPhone());
            bookfuwuid.setText(yuyueRecorderBean.getMember().getPersonalInfo().getIdNumber());
            bookfuwuaddress.setText(yuyueRecorderBean.getImplementation());

        }

    }

    @Override
    protected void addListener() {
    }

    @Override
    public void operation() {
    }
}
