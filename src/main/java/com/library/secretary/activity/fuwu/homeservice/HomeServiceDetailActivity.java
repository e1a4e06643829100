/*
 * Shows one service chosen on the list screen. onCreate takes the ServiceClassModel and the
 * service point key from the intent, then initView fills the image, names, price, address and
 * description from the model. The buy button opens OrderConfirmActivity with the same two extras
 * and a preorder action. A static field keeps the latest instance reachable from elsewhere until
 * that instance is destroyed.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.service.ServiceClassModel;

public class HomeServiceDetailActivity extends CeleryBaseActivity {
    private final static String TAG = HomeServiceActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Null when the intent carries no model; initView then leaves every service field empty but
     * still wires both buttons.
     */
    private ServiceClassModel mServiceClassModel;
    private int mServicePointPk;
    private TextView buy_service_tv;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A static handle to the latest instance, which other screens can reach; it is cleared
        // when this instance is destroyed.
        homeServiceDetailActivity = this;
        mContext = this;

        final Intent intent = getIntent();
        if (intent != null) {
            mServiceClassModel = (ServiceClassModel) intent.getSerializableExtra("KEY_SERVICE_CLASS_MODEL");
            // -1 marks a missing point key and is passed on to the order screen as it is.
            mServicePointPk = intent.getIntExtra("KEY_SERVICE_POINT_PK", -1);


        }

        setContentView(R.layout.activity_home_service_detail);


        initView();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        buy_service_tv = (TextView) findViewById(R.id.buy_service_tv);
        buy_service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // OrderConfirmActivity receives the preorder action together with the model and
                // point key as they came in.
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.setAction("ACTION_SERVICE_ENTER_PREORDER");
                intent.putExtra("KEY_SERVICE_CLASS_MODEL", mServiceClassModel);
                intent.putExtra("KEY_SERVICE_POINT_PK", mServicePointPk);

                startActivity(intent);

            }
        });

        ImageView mServiceImage = (ImageView) findViewById(R.id.service_image);
        TextView mHomeServiceName = (TextView) findViewById(R.id.home_service_name);
        TextView mOrgName = (TextView) findViewById(R.id.tv_org_name);
        TextView mHomeServicePrice = (TextView) findViewById(R.id.home_service_price);
        TextView mHomeServiceContent = (TextView) findViewById(R.id.home_service_content);
        TextView mHomeServiceAddress = (TextView) findViewById(R.id.tv_service_name);

        LinearLayout mServicePackages = (LinearLayout) findViewById(R.id.ll_service_packages);
        // The packages section is hidden every time the screen opens.
        mServicePackages.setVisibility(View.GONE);

        if (mServiceClassModel != null) {
            String imgUrl = mServiceClassModel.getServiceType().getPictureUrl();
            // A stored picture path is prefixed with SERVER_PATH. Without one, the image comes
            // from the service background URL with the type key appended, so key 12 loads that URL
            // followed by 12.
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = BaseConfig.SERVER_PATH + imgUrl;
                ImageLoader.with(mContext).load(imgUrl).into(mServiceImage);
            } else {
                imgUrl = BaseConfig.GET_SERVICE_BG_URL() + mServiceClassModel.getServiceType().getPkServiceType();
                ImageLoader.with(mContext).load(imgUrl).into(mServiceImage);
            }

            mHomeServiceName.setText(mServiceClassModel.getServiceType().getName());
            if (!TextUtils.isEmpty(mServiceClassModel.getName())) {
                mOrgName.setText(mServiceClassModel.getName());
            } else {
                // Falls back to the creating organization's content. A null anywhere in that chain
                // throws, is logged and leaves the name empty.
                try {
                    mOrgName.setText(mServiceClassModel.getServiceType().getCreateOrganization().getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The price text joins the double with the unit value, so a price of 30 with unit
            // value "/h" shows as "30.0/h".
            double price = mServiceClassModel.getPrice();
            // Without a unit, no price is shown and the buy button is disabled and greyed.
            // setClickable(false) holds here because it runs after setOnClickListener, which would
            // otherwise make the view clickable again.
            if (mServiceClassModel.getServiceType().getUnit() != null) {
                mHomeServicePrice.setText("" + price + mServiceClassModel.getServiceType().getUnit().getValue());
            } else {
                buy_service_tv.setClickable(false);
                buy_service_tv.setBackgroundColor(getResources().getColor(R.color.service_hui));
            }
            if (mServiceClassModel.getServicePoint() != null) {
                mHomeServiceAddress.setText(mServiceClassModel.getServicePoint().getName());
            }
            mHomeServiceContent.setText(mServiceClassModel.getServiceType().getContent());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only while it still points to this instance, so destroying an
        // older screen does not drop a newer one.
        if (homeServiceDetailActivity == this) {
            homeServiceDetailActivity = null;
        }
        super.onDestroy();
    }

    public static Activity homeServiceDetailActivity;
}
