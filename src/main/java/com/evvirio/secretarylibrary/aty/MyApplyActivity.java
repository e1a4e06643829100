/*
 * Menu of four application entries, each opening its own list screen. Two of them share
 * MyOrgApplyActivity and tell it which list to show through a type extra. Clicks reach
 * onViewClicked through the generated binding, and the view's id picks the destination.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;

//我的
public class MyApplyActivity extends BaseActivity {


    @BindView(R.id.OrgApply_tv)
    TextView OrgApplyTv;//机构套餐
    @BindView(R.id.xinfuyuan_tv)
    TextView xinfuyuan_tv;//幸福院
    @BindView(R.id.PensionAllowanceApply_tv)
    TextView PensionAllowanceApplyTv;//养老补助
    @BindView(R.id.CharityFundApply_tv)
    TextView CharityFundApplyTv;//慈善基金


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_my_apply);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("预约申请");
        // The charity fund entry is hidden only when the running package is com.evvirio.sdmzapp. The
        // other three entries always show.
        if (getPackageName().equals("com.evvirio.sdmzapp")){
            CharityFundApplyTv.setVisibility(View.GONE);

        }
    }


    /**
     * Organisation packages send type 1 and xinfuyuan sends type 2, so one activity serves both
     * lists. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.OrgApply_tv, R.id.xinfuyuan_tv, R.id.PensionAllowanceApply_tv, R.id.CharityFundApply_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.OrgApply_tv://机构套餐
                intent=new Intent(mContext, MyOrgApplyActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.xinfuyuan_tv://幸福院
                intent=new Intent(mContext, MyOrgApplyActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.PensionAllowanceApply_tv://养老补助
                // No extras are put on these two starts, unlike the two type cases above.
                startActy(MyPensionAllowanceApplyActivity.class);
                break;
            case R.id.CharityFundApply_tv://基金申请
                startActy(MyCharityFundApplyActivity.class);
                break;
        }

    }
}
