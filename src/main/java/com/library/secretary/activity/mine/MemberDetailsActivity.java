/*
 * Shows one member's details, passed in as a Serializable "bean" extra, and lets the user edit
 * them. The header button opens AddMemberActivity in edit mode. When that returns OK with a bean,
 * the views are refilled, the shown bean is replaced and an "edit_reciver" broadcast is sent,
 * which ManagerMemberActivity turns into a list reload.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.widget.CircleImageView;

public class MemberDetailsActivity extends BaseActivity {

    MemberBean bean;
    CircleImageView imageView;
    TextView tvname, tvphone, tvsex, tvbirthday,
            tvaddress, tvid, tvheight;
    TextView tvrmk;
    MemberBean bean2;

    @Override
    protected void init() {
        layoutId = R.layout.activity_member_details;
    }

    @Override
    protected void initView() {
        setTitle(R.string.memberdetails);
        // If the extra is missing, bean is null and every view keeps its layout defaults.
        bean = (MemberBean) getIntent().getSerializableExtra("bean");
        imageView = (CircleImageView) findViewById(R.id.detailsicon);
        tvname = (TextView) findViewById(R.id.detailsname);
        tvphone = (TextView) findViewById(R.id.detailsphone);
        tvsex = (TextView) findViewById(R.id.detailssex);
        tvbirthday = (TextView) findViewById(R.id.detailsbrithday);
        tvaddress = (TextView) findViewById(R.id.detailsaddress);
        tvid = (TextView) findViewById(R.id.detailsid);
        tvheight = (TextView) findViewById(R.id.detailsheight);
        tvrmk = (TextView) findViewById(R.id.detailsrmk);
        if (bean != null) {
            tvname.setText(bean.getName());
            tvsex.setText(bean.getSex());
            tvphone.setText(bean.getPhone());
            tvaddress.setText(bean.getAddress());
            tvbirthday.setText(bean.getBirthday());
            tvid.setText(bean.getIdNumber());
            // Height gets a cm suffix unless the stored text already contains cm: 170 becomes
            // 170cm, while 170cm stays as it is.
            if (bean.getHeight().contains("cm")) {
                tvheight.setText(bean.getHeight());
            } else {
                tvheight.setText(bean.getHeight() + "cm");
            }
            // The avatar URL is the icon base address followed by the member's pkMember.
            ImageLoader.with(this).load(BaseConfig.GETICON() + bean.getPkMember()).into(imageView);

        }
    }

    @Override
    protected void addListener() {
        imageadd.setOnClickListener(this);
    }

    @Override
    public void operation() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.imageadd) {
            toEdit();
        }
    }

    private void toEdit() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        // "number" is always 6 for edits started here; request code 5 sends the result to
        // onActivityResult.
        intent.putExtra("number", 6);
        intent.setAction("edit");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 5) {//编辑成功
            if (data == null) {
                return;
            }
            // The edited member comes back in a Bundle stored under "data", with the member under
            // the key "bean".
            Bundle bundle = data.getBundleExtra("data");
            MemberBean bean = (MemberBean) bundle.getSerializable("bean");
            if (bean != null) {
                tvname.setText(bean.getName());
                tvsex.setText(bean.getSex());
                tvphone.setText(bean.getPhone());
                tvaddress.setText(bean.getAddress());
                tvbirthday.setText(bean.getBirthday());
                tvid.setText(bean.getIdNumber());

                if (bean.getHeight().contains("cm")) {
                    tvheight.setText(bean.getHeight());
                } else {
                    tvheight.setText(bean.getHeight() + "cm");
                }

                // The icon is reloaded with the pkMember of the bean shown before the swap below.
                // The previous bean is kept in bean2, and the edited one becomes current.
                ImageLoader.with(this).load(BaseConfig.GETICON() + this.bean.getPkMember()).into(imageView);
                bean2 = this.bean;
                this.bean = bean;
                // ManagerMemberActivity's receiver stays registered until that activity is
                // destroyed, so this broadcast makes it reload its list.
                Intent intent = new Intent();
                intent.setAction("edit_reciver");
                sendBroadcast(intent);
            }
        }
    }
}
