/*
 * Presents three linked wheels for choosing a province, city and district from the asset file
 * city.json, and hands the chosen entry to a listener on confirm. onCreate loads the entries and
 * splits them by code length, then fills the province wheel. It then runs updateCities,
 * updateAreas and updateBean in that order to seed the lower wheels and the selection. onChanged
 * repeats the same cascade from whichever wheel moved, so each lower wheel is rebuilt from the one
 * above it. The selected CityBean is kept in bean and read only when the confirm button is tapped.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.wheelview.ArrayWheelAdapter;
import com.library.secretary.View.wheelview.OnWheelChangedListener;
import com.library.secretary.View.wheelview.WheelView1;
import com.library.secretary.entity.CityBean;
import com.library.secretary.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    private CityBean bean;
    private WheelView1 mProvince, mCity, mArea;
    private Context context;
    List<CityBean> listcity;
    private List<CityBean> provincelist, citylist, arealist, selectcitylist, selectarealist;
    private String[] provinceNames, cityNames, areaNames;
    TextView tvTitle, tvSure, tvCancel;

    public AddressDialog(Context context) {
        // 无标题
        super(context);
        // This must be requested here, before onCreate calls setContentView, because window
        // features cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    public AddressDialog(Context context, int defStyle) {
        super(context, defStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);
        setCancelable(true);
        // 宽度与屏幕一致
        getWindow().getAttributes().width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // 获取滚轮
        mProvince = (WheelView1) findViewById(R.id.wheelview);
        mCity = (WheelView1) findViewById(R.id.wheelview1);
        mArea = (WheelView1) findViewById(R.id.wheelview2);
        mProvince.setVisibility(View.VISIBLE);
        mCity.setVisibility(View.VISIBLE);
        mArea.setVisibility(View.VISIBLE);
        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selectaddress);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        initJsonData();
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceNames, 0));
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);

        // 设置可见条目数量
        mProvince.setVisibleItems(5);
        mCity.setVisibleItems(5);
        mArea.setVisibleItems(5);
        // Seed order matters: cities are filtered from the current province, areas from the
        // resulting city list, and bean from the area list.
        updateCities();
        updateAreas();
        updateBean();
    }


    /**
     * 根据当前的市，更新区WheelView信息
     */
    private void updateAreas() {

        // An area belongs to the current city when the first four characters of its code equal the
        // city code, e.g. area 123456 under city 1234.
        int pCurrent = mCity.getCurrentItem();
        // An index past the city list leaves the area wheel and selectarealist as they were.
        if (pCurrent >= selectcitylist.size()) {
            return;
        }
        CityBean city = selectcitylist.get(pCurrent);
        selectarealist = new ArrayList<CityBean>();
        for (CityBean areabean : arealist) {
            String Cityzip = city.getCode();
            String areazip = areabean.getCode();
            if (areazip.substring(0, 4).equals(Cityzip)) {
                selectarealist.add(areabean);
            }
        }
        areaNames = new String[selectarealist.size()];
        for (int i = 0; i < selectarealist.size(); i++) {
            areaNames[i] = selectarealist.get(i).getName();
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(context, areaNames, 0));
        // Resetting to the first area keeps the area index within the new, possibly shorter list.
        mArea.setCurrentItem(0);

    }

    private void updateBean() {
        // Reads the area at the wheel's current index, so it depends on updateAreas having rebuilt
        // selectarealist for the current city.
        int pCurrent = mArea.getCurrentItem();
        bean = selectarealist.get(pCurrent);
    }

    /**
     * 根据当前的省，更新市WheelView信息
     */
    private void updateCities() {
        int pCurrent = mProvince.getCurrentItem();
        if (pCurrent >= provincelist.size()) {
            return;
        }
        CityBean provincebean = provincelist.get(pCurrent);
        selectcitylist = new ArrayList<CityBean>();
        for (CityBean citybean : citylist) {
            String provincezip = provincebean.getCode();
            String cityzip = citybean.getCode();
            // A city belongs to the current province when the first two characters of its code
            // equal the province code, e.g. city 1234 under province 12.
            if (cityzip.substring(0, 2).equals(provincezip)) {
                selectcitylist.add(citybean);
            }
        }
        cityNames = new String[selectcitylist.size()];
        for (int i = 0; i < selectcitylist.size(); i++) {
            cityNames[i] = selectcitylist.get(i).getName();
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cityNames, 0));
        // Starting the city wheel at its first entry gives updateAreas a valid index into the new
        // selectcitylist.
        mCity.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports the selection; both buttons close the dialog.
        if (v.getId() == R.id.tvsure) {
            if (onAddressCListener != null) {
                onAddressCListener.onClick(bean);
            }
        }
        dismiss();
    }

    @Override
    public void onChanged(WheelView1 wheel, int oldValue, int newValue) {
        // A change cascades downward: a new province rebuilds cities, areas and bean; a new city
        // rebuilds areas and bean; a new area only refreshes bean.
        if (wheel == mProvince) {
            updateCities();
            updateAreas();
            updateBean();
        } else if (wheel == mCity) {
            updateAreas();
            updateBean();
        } else if (wheel == mArea) {
            updateBean();
        }
    }

    public interface OnAddressCListener {
        public void onClick(CityBean bean);
    }

    private OnAddressCListener onAddressCListener;

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    private void initJsonData() {


        try {
            // Copies the asset into memory in 1024-byte chunks, then decodes it with toString
            // using the platform default charset before Gson parses the list.
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            InputStream is = context.getAssets().open("city.json");
            int len;
            byte[] buf = new byte[1024];
            while ((len=is.read(buf))!=-1){
                sb.write(buf, 0, len);
            }
            is.close();
            listcity = JsonUtils.getGson()
                    .fromJson(sb.toString(),
                              new TypeToken<List<CityBean>>() {
                              }.getType());
            judgeCity();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sorts every parsed entry by code length: 2 characters is a province, 4 a city and 6 a
     * district; entries of any other length are dropped.
     */
    private void judgeCity() {
        // A null parse result leaves all three lists and provinceNames unset.
        if (listcity == null) {
            return;
        }
        provincelist = new ArrayList<CityBean>();
        citylist = new ArrayList<CityBean>();
        arealist = new ArrayList<CityBean>();
        for (CityBean bean : listcity) {
            switch (bean.getCode().length()) {
                case 2:
                    provincelist.add(bean);
                    break;
                case 4:
                    citylist.add(bean);
                    break;
                case 6:
                    arealist.add(bean);
                    break;
            }
        }

        provinceNames = new String[provincelist.size()];
        for (int i = 0; i < provincelist.size(); i++) {
            provinceNames[i] = provincelist.get(i).getName();
        }
    }


}
